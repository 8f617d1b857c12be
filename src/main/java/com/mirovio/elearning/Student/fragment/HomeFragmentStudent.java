/*
 * Shows a paged, pull-to-refresh feed of social posts, loading pages from a service interface
 * obtained through ApiClient with an RxJava observable chosen by user type and a shared search
 * string. loadFirstPage resets to page 1 and replaces the list. The scroll listener advances
 * currentPage and calls loadNextPage, which appends. isLoading, isLastPage and the static
 * TOTAL_PAGES decide when more can be requested. When a response flags an ad, one advertise item
 * is appended to that page. onResume reads static flags on MainStudentActivity to patch one
 * comment count or force a full refresh, then clears them so each change is applied once.
 */
package com.mirovio.elearning.Student.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.MainActivity;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsSocialPostLikeSave;
import com.mirovio.elearning.NewSocialPostActivity;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.FAB.FloatingActionButton;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.PlanActivityStudent;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.adapter.TimelinePostAdapter;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerRecyclerView;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements PaginationAdapterCallback so the adapter's retry control can call back into
 * retryPageLoad.
 */
public class HomeFragmentStudent extends Fragment implements PaginationAdapterCallback {
    private static final int PAGE_START = 1;

    /**
     * Set to true before a next page is requested and cleared only in the success branch of
     * loadNextPage; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Becomes true once the page just loaded is the last one, and is reset by doRefresh.
     */
    private boolean isLastPage = false;
    /**
     * Static, so it is shared by every instance of this fragment. It is overwritten by total_page
     * on each successful response and reset to 1 by doRefresh.
     */
    private static int TOTAL_PAGES = 1;

    /**
     * 1-based page number sent with each fetch.
     */
    private int currentPage = 1;
    private TimelinePostAdapter postAdapter;
    /**
     * Dialog currently shown by showDialog, or null before the first one. showDialog dismisses it
     * before opening another, so this field holds at most one open dialog.
     */
    private ProgressHUD mProgressHUD = null;

    public HomeFragmentStudent() {
    }

    /**
     * Keeps the given activity in the activity field; the no-argument constructor leaves that
     * field null.
     */
    public HomeFragmentStudent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance, before onCreateView attaches it in initView. It
        // receives this fragment as its pagination callback and a Glide manager tied to this
        // fragment.
        postAdapter = new TimelinePostAdapter(getActivity(), this, initGlide());
    }

    @Override
    public void onResume() {
        // The comment flag wins: if it and a refresh flag are both set, only the comment count is
        // patched, and the refresh flags stay set until a later resume.
        if (MainStudentActivity.ApplayCommentHomePost &&
                postAdapter != null) {

            // The write goes by index, so the stored position must still point at the commented
            // post. For example, position 3 with count 5 sets item 3's comment_count to 5 and
            // redraws only row 3.
            postAdapter.getItem(MainStudentActivity.ApplayCommentHomePostCommentPosition)
                    .comment_count = MainStudentActivity.ApplayCommentHomePostCommentCount;

            postAdapter.notifyItemChanged
                    (MainStudentActivity.ApplayCommentHomePostCommentPosition);

            // Clearing the flags prevents the same patch from being reapplied on the next resume.
            MainStudentActivity.ApplayCommentHomePost = false;
            MainStudentActivity.ApplayCommentHomePostCommentPosition = 0;
            MainStudentActivity.ApplayCommentHomePostCommentCount = 0;

        } else if (
                (MainStudentActivity.ApplyChangeInSavedPost
                        || MainStudentActivity.ApplyChangeInPostByProfileActivityStudent)) {
            // Flags are cleared before the reload so one change triggers one refresh.
            MainStudentActivity.ApplyChangeInSavedPost = false;
            MainStudentActivity.ApplyChangeInPostByProfileActivityStudent = false;

            doRefresh();
        }
        super.onResume();
    }

    /**
     * Glide manager bound to this fragment's lifecycle. The white background drawable serves as
     * both the placeholder and the error image, so pending or failed images appear as plain white.
     */
    private RequestManager initGlide() {
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.white_background)
                        .error(R.drawable.white_background);

        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its views were bound.
        if (mainRecycler != null) {
            mainRecycler.releasePlayer();
        }
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home_student, container, false);
        ButterKnife.bind(this, v);
        // Converts 56dp to pixels, rounded to nearest. At density 2.0 this is 56 * 2 + 0.5 =
        // 112.5, cast to 112. At density 1.5 it is 84.5, cast to 84.
        int px = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        // Students get the bottom padding, no new-post button, and the purchase-plan banner unless
        // premium is the string "true". Any other user type gets no padding, no banner and a
        // visible new-post button.
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            mainRecycler.setPadding(0, 0, 0, px);
            fabNewPost.setVisibility(View.GONE);
            if (Constant.currentUser.premium.equals("true")) {
                llPurchasePlan.setVisibility(View.GONE);
            } else {
                llPurchasePlan.setVisibility(View.VISIBLE);
            }
        } else {
            mainRecycler.setPadding(0, 0, 0, 0);
            llPurchasePlan.setVisibility(View.GONE);
            fabNewPost.setVisibility(View.VISIBLE);
        }
        initView();

        return v;
    }

    LinearLayoutManager linearLayoutManager;

    /**
     * Order matters here: the layout manager and adapter must be set before the scroll listener
     * and the first load use them.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(linearLayoutManager);
        mainRecycler.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mainRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mainRecycler.setNestedScrollingEnabled(false);
        mainRecycler.setAdapter(postAdapter);
        mainRecycler.releasePlayer();

        // The listener learns paging state only through these overrides, which read this
        // fragment's fields.
        mainRecycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a load in flight before the request starts; only a successful response
                // clears it.
                isLoading = true;

                // The page is advanced before loading, so loadNextPage, and any later
                // retryPageLoad, both request this new page number.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll re-runs the video selection with playback allowed.
                setVideoPlayer(true);
            }
        });

        loadFirstPage();

        // Retry restarts from page 1 rather than repeating the failed page.
        errorBtnRetry.setOnClickListener(v -> loadFirstPage());

        mainSwiperefresh.setOnRefreshListener(this::doRefresh);
    }

    /**
     * Row last chosen for video playback, or -1 before any choice.
     */
    private int itemCrntPosition = -1;

    /**
     * Picks one row from the last visible position and plays it if its post_type is the video
     * type; otherwise it stops that row. With 10 rows and last visible 9: if more pages exist the
     * choice is row 8, else row 9. If last visible is 5 and differs from the stored choice, row 4
     * is chosen. If last visible is 0, row 0 is chosen. With an empty list both sides of the first
     * test are -1, and the >= 0 guard then skips playback.
     */
    public void setVideoPlayer(Boolean playVideo) {

        if (postAdapter != null) {
            int currentVideoPlay = linearLayoutManager.findLastVisibleItemPosition();

            if (currentVideoPlay
                    == postAdapter.getItemCount() - 1) {
                if (!isLastPage) {
                    itemCrntPosition = currentVideoPlay - 1;
                } else {
                    itemCrntPosition = currentVideoPlay;
                }
                if (itemCrntPosition >= 0 && itemCrntPosition <= postAdapter.getItemCount()) {
                    if (postAdapter.getItem(itemCrntPosition).post_type.equals(Constant.S_TYPE_VIDEO)) {
                        postAdapter.setPlayVideo(playVideo, itemCrntPosition);
                    } else {
                        postAdapter.setPlayVideo(false, itemCrntPosition);
                    }
                }
            } else if (itemCrntPosition != currentVideoPlay && currentVideoPlay > 0) {
                itemCrntPosition = currentVideoPlay - 1;

                if (postAdapter.getItem(itemCrntPosition).post_type.equals(Constant.S_TYPE_VIDEO)) {
                    postAdapter.setPlayVideo(playVideo, itemCrntPosition);
                } else {
                    postAdapter.setPlayVideo(false, itemCrntPosition);
                }
            } else if (currentVideoPlay == 0) {
                itemCrntPosition = currentVideoPlay;

                if (postAdapter.getItem(itemCrntPosition).post_type.equals(Constant.S_TYPE_VIDEO)) {
                    postAdapter.setPlayVideo(playVideo, itemCrntPosition);
                } else {
                    postAdapter.setPlayVideo(false, itemCrntPosition);
                }
            }
        }
    }

    /**
     * The swipe indicator is stopped whether or not the network check passes. Offline, the
     * existing posts stay and only a toast is shown.
     */
    public void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(getActivity())) {
            // The old rows are dropped before the request, so stale posts are not shown while page
            // 1 loads.
            postAdapter.getPosts().clear();
            postAdapter.notifyDataSetChanged();

            // Paging state returns to its starting values so the scroll listener can load pages
            // again after the refresh.
            isLoading = false;
            isLastPage = false;
            currentPage = 1;
            TOTAL_PAGES = 1;
            loadFirstPage();
        } else {
            Toast.makeText(getActivity(), "Check network connection", Toast.LENGTH_SHORT).show();

        }
        mainSwiperefresh.setRefreshing(false);

    }

    /**
     * Appends page currentPage to the list. Students use the student endpoint with
     * MainStudentActivity's search string; other users use the general endpoint with
     * MainActivity's search string.
     */
    private void loadNextPage() {
        Debug.d("HomeStudentFragment", "loadNextPage: " + currentPage);

        InterfaceApiStudent apiService =
                ApiClient.getClient().create(InterfaceApiStudent.class);

        Observable<clsSocialPost> socialPost;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            // student
            socialPost = apiService.studentFetchSocialPost(
                    Constant.currentUser.id, currentPage, MainStudentActivity.strHomeSearch);
        } else {
            socialPost = apiService.fetchSocialPost(
                    Constant.currentUser.id, currentPage, MainActivity.strHomeSearch);
        }

        // The request runs on a new thread and results are delivered on the main thread, so the
        // callbacks can touch views directly.
        socialPost.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resSocialPost -> {

                    if (resSocialPost.ResponseSuccess) {
                        // The footer is removed before appending, so new posts follow the previous
                        // last post rather than the footer.
                        postAdapter.removeLoadingFooter();
                        isLoading = false;
                        // Turns the response's advertiseDataModel into a feed item flagged
                        // isAdvertise and appends it at the end of this page. post_type comes from
                        // the ad file type, so a video ad passes the same video check in
                        // setVideoPlayer.
                        if (resSocialPost.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {

                            clsSocialPost.Post_data post_data = new clsSocialPost.Post_data();
                            post_data.isAdvertise = true;
                            post_data.post_type = resSocialPost.ResponseResult.advertiseDataModel.ad_file_type;
                            post_data.post_body = resSocialPost.ResponseResult.advertiseDataModel.description;
                            post_data.title = resSocialPost.ResponseResult.advertiseDataModel.ad_name;
                            post_data.post_file = resSocialPost.ResponseResult.advertiseDataModel.ad_file_url;
                            post_data.ad_link = resSocialPost.ResponseResult.advertiseDataModel.ad_link;
                            post_data.ad_link_text = resSocialPost.ResponseResult.advertiseDataModel.ad_link_text;

                            post_data.description = resSocialPost.ResponseResult.advertiseDataModel.description;
                            post_data.ad_name = resSocialPost.ResponseResult.advertiseDataModel.ad_name;
                            resSocialPost.ResponseResult.post_data.add(post_data);

                        }
                        // Taken from every page's response, so the page count can change between
                        // pages.
                        TOTAL_PAGES = resSocialPost.ResponseResult.total_page;
                        postAdapter.addAll(resSocialPost.ResponseResult.post_data);
                        postAdapter.isPostByProfile(true);
                        // mainRecycler receives the same posts in the same order as the adapter,
                        // keeping positions matched for video playback.
                        mainRecycler.addAllPost(resSocialPost.ResponseResult.post_data);

                        // For example, on page 2 of 3 a footer is added; on page 3 of 3 isLastPage
                        // becomes true and no footer is added.
                        if (currentPage != TOTAL_PAGES) {
                            postAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    } else {
                        // The retry shown here calls retryPageLoad, which requests the same
                        // currentPage again.
                        postAdapter.showRetry(true, resSocialPost.ResponseMessage);
                    }
                }, throwable -> {
                    postAdapter.showRetry(true, Utils.fetchErrorMessage(throwable, getActivity()));
                });
    }

    /**
     * Replaces the whole list with page 1. A blocking "Loading" dialog is shown only when the
     * active search string equals PARAM_ALL, and it is dismissed on both success and error.
     */
    private void loadFirstPage() {
        Debug.d("HomeStudentFragment", "loadFirstPage: ");
        hideErrorView();
        currentPage = 1;
        // This hides the progress bar even if hideErrorView just showed it, so the dialog is the
        // only loading indicator here.
        mainProgress.setVisibility(View.GONE);
        InterfaceApiStudent apiService =
                ApiClient.getClient().create(InterfaceApiStudent.class);

        Observable<clsSocialPost> responseSocialPostObservable;

        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            // student
            responseSocialPostObservable = apiService.studentFetchSocialPost(
                    Constant.currentUser.id, currentPage, MainStudentActivity.strHomeSearch);
            if (MainStudentActivity.strHomeSearch.equals(Constant.PARAM_ALL)) {
                showDialog(true);
            }

        } else {
            responseSocialPostObservable = apiService.fetchSocialPost(
                    Constant.currentUser.id, currentPage, MainActivity.strHomeSearch);
            if (MainActivity.strHomeSearch.equals(Constant.PARAM_ALL)) {
                showDialog(true);
            }
        }

        responseSocialPostObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resSocialPost -> {

                    if (resSocialPost.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);

                        // Read before the ad item is appended, so the ad does not affect the page
                        // count.
                        TOTAL_PAGES = resSocialPost.ResponseResult.total_page;
                        if (resSocialPost.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {

                            clsSocialPost.Post_data post_data = new clsSocialPost.Post_data();
                            post_data.isAdvertise = true;
                            post_data.post_type = resSocialPost.ResponseResult.advertiseDataModel.ad_file_type;
                            post_data.post_body = resSocialPost.ResponseResult.advertiseDataModel.description;
                            post_data.title = resSocialPost.ResponseResult.advertiseDataModel.ad_name;
                            post_data.post_file = resSocialPost.ResponseResult.advertiseDataModel.ad_file_url;
                            post_data.ad_link = resSocialPost.ResponseResult.advertiseDataModel.ad_link;
                            post_data.ad_link_text = resSocialPost.ResponseResult.advertiseDataModel.ad_link_text;

                            post_data.description = resSocialPost.ResponseResult.advertiseDataModel.description;
                            post_data.ad_name = resSocialPost.ResponseResult.advertiseDataModel.ad_name;
                            resSocialPost.ResponseResult.post_data.add(post_data);
                        }
                        // Both the adapter and mainRecycler are emptied before filling, so a
                        // repeat first-page load replaces rows instead of duplicating them.
                        postAdapter.clear();
                        postAdapter.addAll(resSocialPost.ResponseResult.post_data);
                        postAdapter.isPostByProfile(true);

                        mainRecycler.removeAllPost();
                        mainRecycler.addAllPost(resSocialPost.ResponseResult.post_data);


                        // With total_page 1, 1 < 1 is false, so isLastPage becomes true and no
                        // footer is added. With total_page 4, a footer is added for the next page.
                        if (currentPage < TOTAL_PAGES) {
                            postAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }

                    } else {
                        // A failed response swaps the list for the error layout. Appending ""
                        // turns a null message into the text "null".
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        mainRecycler.setVisibility(View.GONE);

                        errorTxtCause.setText(resSocialPost.ResponseMessage + "");
                    }

                    // Runs after either branch of a delivered response; transport errors close the
                    // dialog through handleFetchStudentPostError.
                    showDialog(false);

                }, throwable -> {

                    handleFetchStudentPostError(throwable);

                });

    }


    /**
     * Any open dialog is closed first, so calling this twice with true still leaves only one
     * dialog.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        if (show) {
            mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        }

    }

    private void handleFetchStudentPostError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }

    /**
     * Acts only while the error layout is hidden, so a second error keeps the first message on
     * screen.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            mainRecycler.setVisibility(View.GONE);

            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, getActivity()));
        }
    }

    /**
     * Acts only while the error layout is visible. It restores the list and progress bar that
     * showErrorView hid.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            mainRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * currentPage was already advanced by the scroll listener, so this re-requests the failed
     * page, not the one after it.
     */
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * type is passed through to the like/save endpoint unchanged. position must still point at the
     * same post when the response comes back, because the update is written by index.
     */
    public void apiCallSocialPostLikeSave(clsSocialPost.Post_data post_data, String type, int position) {
        // The student and general endpoints take the same arguments: the current user id, the post
        // id and type.
        InterfaceApiStudent apiService =
                ApiClient.getClient().create(InterfaceApiStudent.class);

        Observable<clsSocialPostLikeSave> socialPostLikeSave;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            socialPostLikeSave = apiService.studentSocialPostLikeSave(
                    Constant.currentUser.id, post_data.post_id, type);
        } else {
            socialPostLikeSave = apiService.socialPostLikeSave(
                    Constant.currentUser.id, post_data.post_id, type);
        }

        socialPostLikeSave.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resSocialPostLikeSave -> {
                            // On success, the server's like count, like status and save status
                            // replace the item's values and only that row is redrawn. A
                            // non-success response changes nothing and shows nothing.
                            if (resSocialPostLikeSave.ResponseSuccess) {

                                postAdapter.getItem(position).like_count = resSocialPostLikeSave.ResponseResult.like_count;
                                postAdapter.getItem(position).like_status = resSocialPostLikeSave.ResponseResult.like_status;
                                postAdapter.getItem(position).save_status = resSocialPostLikeSave.ResponseResult.save_status;
                                postAdapter.notifyItemChanged(position);
                            }

                        },
                        throwable -> {
                            Toast.makeText(getActivity(),
                                    "" + Utils.fetchErrorMessage(throwable, getActivity()),
                                    Toast.LENGTH_LONG).
                                    show();
                        });
    }

    /**
     * Opens the profile feed for one teacher, passing the id and the profile fetch type as extras.
     */
    public void callTeacherProfile(String teacher_id) {
        Intent intent = new Intent(getActivity(), PostByProfileActivityStudent.class);
        intent.putExtra("teacher_id", teacher_id);
        intent.putExtra(Constant.FETCH_POST_TYPE, Constant.FETCH_POST_TYPE_PROFILE);
        startActivity(intent);
    }

    /**
     * Sends the given text as a plain-text share through the system chooser.
     */
    public void sharePost(String shareParams) {
        final Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareParams);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Both views are wired to this handler by the binding class; the handler branches on view id.
     */
    @OnClick({R.id.txtPurchasePlan, R.id.fabNewPost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtPurchasePlan:
                startActivity(new Intent(getActivity(), PlanActivityStudent.class));
                break;
            case R.id.fabNewPost:
                startActivity(new Intent(getActivity(), NewSocialPostActivity.class));
                break;
        }
    }


    /**
     * The bound fields are filled during ButterKnife.bind in onCreateView. They are
     * package-private so the binding class in this package can assign and clear them.
     */
    @BindView(R.id.fabNewPost)
    FloatingActionButton fabNewPost;
    /**
     * Set only by the one-argument constructor.
     */
    private Activity activity;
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
    @BindView(R.id.txtPurchasePlan)
    TextView txtPurchasePlan;
    @BindView(R.id.llPurchasePlan)
    LinearLayout llPurchasePlan;
}
