/*
 * Shows a paged list of social posts: either one teacher's posts with that teacher's details, or
 * the current user's own posts, chosen by the fetch-type extra in the launching intent. onCreate
 * binds views, sets up the toolbar and the recycler, and starts loadFirstPage. After that, a
 * PaginationScrollListener drives loadNextPage by advancing currentPage, while isLoading and
 * isLastPage gate further requests. Both loaders pick the same endpoint by fetch type, run the
 * call on a new thread and apply the result on the main thread, feeding the posts to both the
 * adapter and the video recycler. Swipe-to-refresh and the retry button reset paging and reload
 * page one.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsSocialPostLikeSave;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.TimelinePostAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.FetchPostByProfileModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerRecyclerView;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * PaginationAdapterCallback contributes retryPageLoad, which reloads the current page without
 * advancing it.
 */
public class PostByProfileActivityStudent extends BaseActivity implements PaginationAdapterCallback {

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_recycler)
    VideoPlayerRecyclerView mainRecycler;
    @BindView(R.id.main_swiperefresh)
    SwipeRefreshLayout mainSwiperefresh;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    /**
     * These header views are filled only by setProfile, which runs only in profile mode after a
     * successful first page.
     */
    @BindView(R.id.imgTeacherProfile)
    CircleImageView imgTeacherProfile;
    @BindView(R.id.txtTeacherName)
    TextView txtTeacherName;
    @BindView(R.id.txtTeacherSchoolName)
    TextView txtTeacherSchoolName;
    @BindView(R.id.txtTeacherDBO)
    TextView txtTeacherDBO;
    @BindView(R.id.txtTeacherMobile)
    TextView txtTeacherMobile;
    @BindView(R.id.txtTeacherEmail)
    TextView txtTeacherEmail;
    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.actionNotification)
    ImageView actionNotification;
    @BindView(R.id.notification_badge)
    TextView notificationBadge;
    @BindView(R.id.notificationFrameLayout)
    FrameLayout notificationFrameLayout;
    @BindView(R.id.actionReadAllNotification)
    ImageView actionReadAllNotification;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.llProfileDetail)
    LinearLayout llProfileDetail;
    private View view;
    /**
     * Pages are numbered from 1, and loadFirstPage always resets currentPage to this value before
     * requesting.
     */
    private static final int PAGE_START = 1;
    /**
     * isLoading is set by the scroll listener before a next-page request and cleared when that
     * request succeeds. isLastPage is set once the server's last page has arrived.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * Static, so one value is shared by every instance of this activity. It is overwritten from
     * total_page on each successful response and reset to 1 by doRefresh.
     */
    private static int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    /**
     * Holds the loading dialog so that showDialog can dismiss it before showing another or when
     * asked to hide it.
     */
    private ProgressHUD mProgressHUD = null;
    private AlertMessages messages;
    /**
     * teacherID is sent to both endpoints. fetchPostType selects profile mode when it equals
     * FETCH_POST_TYPE_PROFILE ignoring case, and my-posts mode otherwise.
     */
    private String teacherID = "0", fetchPostType = "";

    private TimelinePostAdapter postAdapter;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_post_by_profile_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Replaces the default "0"; getStringExtra returns null when the extra is absent.
        teacherID = getIntent().getStringExtra("teacher_id");
        // The launching intent must carry this extra, since setToolBar and both loaders call
        // equalsIgnoreCase on it.
        fetchPostType = getIntent().getStringExtra(Constant.FETCH_POST_TYPE);

        // setToolBar runs after the extras are read because it branches on fetchPostType.
        setToolBar();

        postAdapter = new TimelinePostAdapter(this, this, initGlide());

        messages = new AlertMessages(this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(linearLayoutManager);
        mainRecycler.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mainRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mainRecycler.setAdapter(postAdapter);

        // The listener reads TOTAL_PAGES, isLastPage and isLoading through these overrides.
        // loadMoreItems marks a load in progress and advances currentPage before loadNextPage
        // requests that page number.
        mainRecycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The first page loads at once. The retry button and swipe-refresh set up next also end in
        // loadFirstPage.
        loadFirstPage();

        errorBtnRetry.setOnClickListener(view -> loadFirstPage());
        mainSwiperefresh.setOnRefreshListener(() -> doRefresh());

    }

    /**
     * Builds a Glide request manager tied to this activity whose default options show
     * white_background while an image loads and when it fails; the adapter uses it for post
     * images.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.white_background)
                .error(R.drawable.white_background);

        return Glide.with(this)
                .setDefaultRequestOptions(options);

    }

    @Override
    public void onResume() {
        // MainStudentActivity's static fields carry a comment count back from another screen. When
        // the flag is set, the count is written into the post at the saved adapter position and
        // the list is redrawn. The fields are then reset so the update applies only once.
        if (MainStudentActivity.ApplayCommentHomePost && postAdapter != null) {
            postAdapter.getItem(MainStudentActivity.ApplayCommentHomePostCommentPosition).comment_count = MainStudentActivity.ApplayCommentHomePostCommentCount;
            postAdapter.notifyDataSetChanged();
            MainStudentActivity.ApplayCommentHomePost = false;
            MainStudentActivity.ApplayCommentHomePostCommentPosition = 0;
            MainStudentActivity.ApplayCommentHomePostCommentCount = 0;
        }
        super.onResume();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);

        // Profile mode shows the teacher detail block with the profile title; any other fetch type
        // hides the block and uses the my-post title.
        if (fetchPostType.equalsIgnoreCase(Constant.FETCH_POST_TYPE_PROFILE)) {
            llProfileDetail.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.title_activity_post_by_profile_student));
        } else {
            llProfileDetail.setVisibility(View.GONE);
            titleText.setText(getString(R.string.title_activity_my_post));
        }

        // The action bar is available here because setSupportActionBar was just given the toolbar;
        // the up arrow it enables is then tinted with colorPrimary.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When connected, empties the adapter and resets every paging field, including the static
     * TOTAL_PAGES, before reloading page one; offline it only shows a toast. mainProgress is made
     * visible here, but loadFirstPage, or the offline branch, hides it again. The swipe spinner is
     * stopped at once either way.
     */
    private void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(PostByProfileActivityStudent.this)) {
            postAdapter.getPosts().clear();
            postAdapter.notifyDataSetChanged();

            isLoading = false;
            isLastPage = false;
            currentPage = 1;
            TOTAL_PAGES = 1;

            loadFirstPage();
        } else {
            mainProgress.setVisibility(View.GONE);
            Toast.makeText(PostByProfileActivityStudent.this, "Check network connection", Toast.LENGTH_SHORT).show();
        }
        mainSwiperefresh.setRefreshing(false);
    }

    /**
     * Fetches currentPage, which the scroll listener has already advanced, and appends the
     * results. On success it removes the loading footer, clears isLoading, refreshes TOTAL_PAGES
     * and stamps each post with the poster's photo and id, as loadFirstPage does. A footer is
     * re-added unless currentPage equals TOTAL_PAGES, which instead sets isLastPage: with
     * total_page 3, page 2 adds a footer and page 3 sets isLastPage. A response with
     * ResponseSuccess false, like a thrown error, shows the adapter's retry row.
     */
    private void loadNextPage() {
        Debug.d("HomeStudentFragment", "loadNextPage: " + currentPage);

        Observable<FetchPostByProfileModel> call = fetchPostType.equalsIgnoreCase(Constant.FETCH_POST_TYPE_PROFILE) ?
                ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchPostByProfile(teacherID, currentPage) :
                ApiClient.getClient().create(InterfaceApiStudent.class).fetchMyPost(teacherID, currentPage);
        // The request runs on a fresh thread and the result is handled on the main thread, where
        // the adapter and views may be touched.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result.ResponseSuccess) {
                        postAdapter.removeLoadingFooter();
                        isLoading = false;

                        TOTAL_PAGES = result.ResponseResult.total_page;

                        if (fetchPostType.equalsIgnoreCase(Constant.FETCH_POST_TYPE_PROFILE)) {
                            postAdapter.isPostByProfile(true);
                            for (int i = 0; i < result.ResponseResult.post_data.size(); i++) {
                                result.ResponseResult.post_data.get(i).post_by_profile_picture = result.ResponseResult.profile_data.profile_photo;
                                result.ResponseResult.post_data.get(i).post_by_id = result.ResponseResult.profile_data.id;
                            }
                        } else {
                            postAdapter.isPostByProfile(false);
                            for (int i = 0; i < result.ResponseResult.post_data.size(); i++) {
                                result.ResponseResult.post_data.get(i).post_by_profile_picture = Constant.currentUser.profile_photo;
                                result.ResponseResult.post_data.get(i).post_by_id = Constant.currentUser.id;
                            }
                        }

                        postAdapter.addAll(result.ResponseResult.post_data);
                        // The video recycler keeps its own post list, so each batch goes to both
                        // it and the adapter.
                        mainRecycler.addAllPost(result.ResponseResult.post_data);

                        if (currentPage != TOTAL_PAGES)
                            postAdapter.addLoadingFooter();
                        else
                            isLastPage = true;
                    } else {
                        postAdapter.showRetry(true, result.ResponseMessage + "");
                    }
                }, throwable -> {
                    postAdapter.showRetry(true, Utils.fetchErrorMessage(throwable, PostByProfileActivityStudent.this));
                });
    }

    /**
     * Always requests PAGE_START and shows the modal dialog until a response or error arrives. On
     * success it clears and refills the adapter, replaces the video recycler's list and, in
     * profile mode, fills the header. Each post is stamped with the poster's photo and id, taken
     * from profile_data in profile mode or from Constant.currentUser otherwise. An unsuccessful
     * response shows the error layout with ResponseMessage; a thrown error goes to
     * handleFetchStudentPostError.
     */
    private void loadFirstPage() {
        Debug.d("HomeStudentFragment", "loadFirstPage: ");

        // hideErrorView makes the recycler visible again if an earlier failure hid it; it also
        // shows mainProgress, which the next lines hide.
        hideErrorView();
        currentPage = PAGE_START;
        mainProgress.setVisibility(View.GONE);

        Observable<FetchPostByProfileModel> call = fetchPostType.equalsIgnoreCase(Constant.FETCH_POST_TYPE_PROFILE) ?
                ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchPostByProfile(teacherID, currentPage) :
                ApiClient.getClient().create(InterfaceApiStudent.class).fetchMyPost(teacherID, currentPage);

        showDialog(true);

        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);

                        TOTAL_PAGES = result.ResponseResult.total_page;

                        // Clearing on arrival rather than before the request keeps the old list on
                        // screen until new data replaces it.
                        postAdapter.clear();
                        String profile_photo;
                        String id;
                        if (fetchPostType.equalsIgnoreCase(Constant.FETCH_POST_TYPE_PROFILE)) {
                            setProfile(result.ResponseResult.profile_data);
                            profile_photo = result.ResponseResult.profile_data.profile_photo;
                            id = result.ResponseResult.profile_data.id;
                            for (int i = 0; i < result.ResponseResult.post_data.size(); i++) {
                                result.ResponseResult.post_data.get(i).post_by_profile_picture = result.ResponseResult.profile_data.profile_photo;
                                result.ResponseResult.post_data.get(i).post_by_id = result.ResponseResult.profile_data.id;
                            }
                            postAdapter.isPostByProfile(true);
                        } else {
                            profile_photo = Constant.currentUser.profile_photo;
                            id = Constant.currentUser.id;
                            postAdapter.isPostByProfile(false);
                        }

                        for (int i = 0; i < result.ResponseResult.post_data.size(); i++) {
                            result.ResponseResult.post_data.get(i).post_by_profile_picture = profile_photo;
                            result.ResponseResult.post_data.get(i).post_by_id = id;
                        }
                        postAdapter.addAll(result.ResponseResult.post_data);
                        mainRecycler.removeAllPost();
                        mainRecycler.addAllPost(result.ResponseResult.post_data);
                        // With total_page 1, currentPage 1 is not below it, so isLastPage is set
                        // and no footer appears. With total_page 4, a footer is added and the
                        // scroll listener can ask for page 2.
                        if (currentPage < TOTAL_PAGES)
                            postAdapter.addLoadingFooter();
                        else
                            isLastPage = true;

                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        mainRecycler.setVisibility(View.GONE);
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of failing.
                        errorTxtCause.setText(result.ResponseMessage + "");
                    }
                    // Closes the dialog after both success and a server-reported failure; the
                    // thrown-error path closes it in handleFetchStudentPostError.
                    showDialog(false);
                }, throwable -> {
                    handleFetchStudentPostError(throwable);
                });
    }

    /**
     * Fills the header from profile_data, with surname before name; Glide loads the photo into the
     * circular image.
     */
    private void setProfile(clsUser.UserInfoEntity userInfoEntity) {
        Glide.with(this)
                .load(userInfoEntity.profile_photo)
                .into(imgTeacherProfile);

        txtTeacherName.setText(userInfoEntity.surname + " " + userInfoEntity.name);
        txtTeacherSchoolName.setText(userInfoEntity.school);
        txtTeacherDBO.setText(userInfoEntity.dob);
        txtTeacherMobile.setText(userInfoEntity.mobile);
        txtTeacherEmail.setText(userInfoEntity.email);
    }

    private void handleFetchStudentPostError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }

    /**
     * Any showing dialog is dismissed first, so true replaces the current dialog with a new one
     * and false only dismisses.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();

        if (show)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    /**
     * Acts only while the error layout is hidden, so a second error while it is showing keeps the
     * first message.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            mainRecycler.setVisibility(View.GONE);

            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    /**
     * Reverses showErrorView only when the error layout is visible; otherwise it leaves visibility
     * alone.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            mainRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls loadNextPage without advancing currentPage, so the page that failed is requested
     * again.
     */
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }


    /**
     * Sends a like or save action for the post, using the student endpoint when the stored user
     * type is USER_STUDENT and the other endpoint otherwise. On success the server's like_count,
     * like_status and save_status are copied into the adapter item at position, and only that row
     * is redrawn. position must still point at the same post when the response arrives. Failures
     * show a long toast.
     */
    public void apiCallSocialPostLikeSave(clsSocialPost.Post_data post_data, String isLikeOrSave, int position) {
        InterfaceApiStudent apiInterface = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSocialPostLikeSave> call = PreferenceManager.getUserType().equals(Constant.USER_STUDENT) ?
                apiInterface.studentSocialPostLikeSave(Constant.currentUser.id, post_data.post_id, isLikeOrSave) :
                apiInterface.socialPostLikeSave(Constant.currentUser.id, post_data.post_id, isLikeOrSave);

        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {

                    if (res.ResponseSuccess) {
                        postAdapter.getItem(position).like_count = res.ResponseResult.like_count;
                        postAdapter.getItem(position).like_status = res.ResponseResult.like_status;
                        postAdapter.getItem(position).save_status = res.ResponseResult.save_status;
                        postAdapter.notifyItemChanged(position);
                    }

                }, throwable -> {
                    Toast.makeText(this, "" + Utils.fetchErrorMessage(throwable, this), Toast.LENGTH_LONG).show();

                });
    }

    /**
     * Releases the video player held by the recycler before the activity is destroyed; the null
     * check guards against the field being unset.
     */
    @Override
    protected void onDestroy() {
        if (mainRecycler != null)
            mainRecycler.releasePlayer();
        super.onDestroy();
    }

    /**
     * Sets POST_BY_PROFILE_ACTIVITY as the result code on back; the Up button path finishes
     * without setting a result.
     */
    @Override
    public void onBackPressed() {
        setResult(Constant.POST_BY_PROFILE_ACTIVITY);
        super.onBackPressed();
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND intent carrying the post description.
     */
    public void sharePost(String sharePostDesc) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharePostDesc);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
