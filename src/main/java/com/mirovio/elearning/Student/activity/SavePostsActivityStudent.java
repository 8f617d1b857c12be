/*
 * Shows the signed-in user's saved posts in a video-capable list and lets the user like, un-save,
 * share or open a poster's profile from it. loadFirstPage runs on create, on retry and on
 * swipe-refresh, and replaces both the adapter's items and the recycler's own post list.
 * loadNextPage is started by the pagination scroll listener and appends to both. The paging fields
 * currentPage, isLoading, isLastPage and the static TOTAL_PAGES are shared by the two loaders and
 * the listener. List requests are held in a CompositeDisposable that onDestroy clears, and the
 * stored user type picks between a student endpoint and the other endpoint.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.Model.clsSavedPost;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsSocialPostLikeSave;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.TimelinePostAdapter;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementing PaginationAdapterCallback lets retryPageLoad rerun loadNextPage after a failed
 * next-page request.
 */
public class SavePostsActivityStudent extends BaseActivity implements PaginationAdapterCallback{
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
    private View view;

    private static final int PAGE_START = 1;
    /**
     * Static, so the value outlives one instance of the screen; every successful load and
     * doRefresh set it back to 1.
     */
    private static int TOTAL_PAGES = 1;
    // indicates if currently loading Page and its data.
    private boolean isLoading = false;
    /**
     * Read by the scroll listener through isLastPage(); set true once a first page arrives,
     * because currentPage 1 is not below TOTAL_PAGES 1.
     */
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    private TimelinePostAdapter postAdapter;
    LinearLayoutManager linearLayoutManager;
    private ProgressHUD mProgressHUD = null;
    private AlertMessages messages;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adapter position last handed to setPlayVideo; -1 means none has been chosen yet.
     */
    int itemCrntPosition = -1;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_save_posts_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar();
        // The Glide manager built by initGlide is passed in, so images loaded through it get the
        // white placeholder and error drawable.
        postAdapter = new TimelinePostAdapter(this, SavePostsActivityStudent.this, initGlide());
        messages = new AlertMessages(SavePostsActivityStudent.this);
        linearLayoutManager = new LinearLayoutManager(SavePostsActivityStudent.this, LinearLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(linearLayoutManager);

        mainRecycler.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mainRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mainRecycler.setNestedScrollingEnabled(false);
        mainRecycler.setAdapter(postAdapter);
        mainRecycler.releasePlayer();

        mainRecycler.setAdapter(postAdapter);
        // isLoading is set before the page number is bumped so the listener, which reads
        // isLoading(), does not ask for another page while this one is pending; the success branch
        // of loadNextPage clears it.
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

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Every scroll re-evaluates which row should play video.
                setVideoPlayer(true);

            }
        });

        loadFirstPage();

        // set listener for retry button
        errorBtnRetry.setOnClickListener(view -> loadFirstPage());

        // on SwipeRefresh view called
        mainSwiperefresh.setOnRefreshListener(this::doRefresh);
    }


    /**
     * Picks the row to play from the last visible position: if it is p > 0 and differs from
     * itemCrntPosition, the row above it (p - 1) is used, so last visible 5 selects row 4. If p is
     * 0, row 0 is used. A video row gets isPlay, any other row gets false. When the list is empty
     * findLastVisibleItemPosition returns -1 and neither branch runs.
     */
    public void setVideoPlayer(Boolean isPlay) {

        if (postAdapter != null) {
            int scrollPosition = linearLayoutManager.findLastVisibleItemPosition();
            // here we assume that it is linearLayoutManager
            if (itemCrntPosition != scrollPosition && scrollPosition > 0) {
                itemCrntPosition = scrollPosition - 1;
                if (postAdapter.getItem(itemCrntPosition).post_type.equals(Constant.S_TYPE_VIDEO)) {
                    postAdapter.setPlayVideo(isPlay, itemCrntPosition);
                } else {
                    postAdapter.setPlayVideo(false, itemCrntPosition);
                }
            } else if (scrollPosition == 0) {
                itemCrntPosition = scrollPosition;
                if (postAdapter.getItem(itemCrntPosition).post_type.equals(Constant.S_TYPE_VIDEO)) {
                    postAdapter.setPlayVideo(isPlay, itemCrntPosition);
                } else {
                    postAdapter.setPlayVideo(false, itemCrntPosition);
                }
            }
        }
    }

    /**
     * These default options apply to every request made through the returned manager.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.white_background)
                .error(R.drawable.white_background);
        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    public void onDestroy() {
        // The player is released before the activity is torn down so playback stops with the
        // screen.
        if (mainRecycler != null) mainRecycler.releasePlayer();
        super.onDestroy();
        // A saved-post request still running is dropped, with its dialog.
        disposables.clear();
        // Dismisses a loading dialog that a dropped request would have closed.
        showDialog(false);
    }

    @Override
    public void onResume() {
        // When MainStudentActivity's static flag is set, the stored comment count is copied into
        // the item at the stored position; all three statics are then reset so the update is
        // applied only once.
        if (MainStudentActivity.ApplayCommentHomePost) {
            if (postAdapter != null) {
                postAdapter.getItem(MainStudentActivity.ApplayCommentHomePostCommentPosition).comment_count = MainStudentActivity.ApplayCommentHomePostCommentCount;
                postAdapter.notifyDataSetChanged();
                MainStudentActivity.ApplayCommentHomePost = false;
                MainStudentActivity.ApplayCommentHomePostCommentPosition = 0;
                MainStudentActivity.ApplayCommentHomePostCommentCount = 0;

            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Callers started for a result get Constant.SAVE_POST_ACTIVITY whichever way the screen is
        // left, since the toolbar arrow also routes here.
        setResult(Constant.SAVE_POST_ACTIVITY);
        super.onBackPressed();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_saved_post_student));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // back icon color
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Online, clears the list and every paging field before reloading from page 1; offline, keeps
     * the current list and shows a toast. The swipe spinner is stopped at once in both cases, and
     * loadFirstPage hides the progress bar again and shows its own dialog.
     */
    private void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(SavePostsActivityStudent.this)) {
            postAdapter.getPosts().clear();
            postAdapter.notifyDataSetChanged();
            isLoading = false;
            isLastPage = false;
            currentPage = PAGE_START;
            TOTAL_PAGES = 1;
            loadFirstPage();
        } else {
            mainProgress.setVisibility(View.GONE);
            Toast.makeText(this, "Check network connection", Toast.LENGTH_SHORT).show();
        }
        mainSwiperefresh.setRefreshing(false);
    }

    /**
     * <p>
     * This method performs the actual API call
     * RxJava Subscriber.onNext will be the callback function once the network call is success.
     * Subscriber.onError will be the callback function once the network call is failure.
     */
    private void loadNextPage() {
        // The request sends only the user id, with no page number; currentPage is used only to
        // decide whether a footer follows.
        Debug.d("HomeStudentFragment", "loadNextPage: " + currentPage);

        InterfaceApiStudent apiService = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSavedPost> call = null;
        // The stored user type chooses the endpoint: students use studentSavedPost, every other
        // type uses savedPost.
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            call = apiService.studentSavedPost(Constant.currentUser.id);
        } else {
            call = apiService.savedPost(Constant.currentUser.id);
        }


        // Work runs on a new thread and results are delivered on the main thread so the adapter
        // can be touched; holding the subscription in disposables lets onDestroy drop it.
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responsePost -> {
                            if (responsePost.ResponseSuccess) {
                                // The loading footer is removed before items are appended so it
                                // does not end up between them.
                                postAdapter.removeLoadingFooter();
                                isLoading = false;
                                postAdapter.isPostByProfile(true);

                                TOTAL_PAGES = 1;

                                postAdapter.addAll(responsePost.ResponseResult);
                                mainRecycler.addAllPost(responsePost.ResponseResult);

                                // currentPage has already been bumped to at least 2, so with
                                // TOTAL_PAGES 1 the test is true: a footer is added again and
                                // isLastPage stays false.
                                if (currentPage != TOTAL_PAGES)
                                    postAdapter.addLoadingFooter();
                                else isLastPage = true;

                            }
                        },
                        throwable -> postAdapter.showRetry(true, Utils.fetchErrorMessage(throwable, SavePostsActivityStudent.this))
                ));
    }

    /**
     * Resets to page 1 and shows the dialog; the check below is always true after that reset, so
     * the inline progress bar is hidden.
     */
    private void loadFirstPage() {
        Debug.d("HomeStudentFragment", "loadFirstPage: ");
        hideErrorView();
        currentPage = PAGE_START;

        if (currentPage == PAGE_START) {
            mainProgress.setVisibility(View.GONE);
        }

        InterfaceApiStudent apiService = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSavedPost> call = null;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            call = apiService.studentSavedPost(Constant.currentUser.id);
        } else {
            call = apiService.savedPost(Constant.currentUser.id);
        }

        showDialog(true);
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responsePost -> {
                            if (responsePost.ResponseSuccess) {
                                hideErrorView();
                                mainProgress.setVisibility(View.GONE);
                                TOTAL_PAGES = 1;

                                // Clearing the adapter and the recycler's own post list first
                                // makes a refresh or retry replace the items rather than append,
                                // and keeps both lists holding the same posts.
                                postAdapter.clear();
                                postAdapter.addAll(responsePost.ResponseResult);
                                postAdapter.isPostByProfile(true);
                                mainRecycler.removeAllPost();
                                mainRecycler.addAllPost(responsePost.ResponseResult);

                                // With currentPage 1 and TOTAL_PAGES 1 the test is false, so
                                // isLastPage becomes true and no footer is added.
                                if (currentPage < TOTAL_PAGES)
                                    postAdapter.addLoadingFooter();
                                else isLastPage = true;

                            } else {
                                // A response the server marks unsuccessful swaps the list for the
                                // error layout; the "" + concatenation turns a null message into
                                // the text "null".
                                errorLayout.setVisibility(View.VISIBLE);
                                mainProgress.setVisibility(View.GONE);
                                mainRecycler.setVisibility(View.GONE);
                                errorTxtCause.setText("" + responsePost.ResponseMessage);
                            }
                            // Runs after both branches so the dialog closes whether or not the
                            // server reported success; network failures close it in
                            // handleFetchStudentPostError.
                            showDialog(false);
                        },
                        throwable -> handleFetchStudentPostError(throwable)
                ));
    }

    private void handleFetchStudentPostError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }


    /**
     * Any visible dialog is dismissed first, so at most one is shown and a false argument only
     * closes it.
     */
    private void showDialog(Boolean isShow) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();

        if (isShow)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    /**
     * @param throwable to identify the type of error
     */
    private void showErrorView(Throwable throwable) {

        // Only the first error is written while the layout is visible; later errors leave the
        // shown message as is.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            mainRecycler.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, SavePostsActivityStudent.this));
        }
    }

    private void hideErrorView() {
        // Only acts when the error layout is showing, bringing back the progress bar and the list.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            mainRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retries loading the next page after a failed request.
     */
    @Override
    public void retryPageLoad() {
        // currentPage was already bumped by the scroll listener, so the same page number is
        // requested again.
        loadNextPage();

    }

    /**
     * Sends a like or save change for one post. On success, an un-save removes the post from the
     * list; any other type copies the returned like count, like status and save status into the
     * item at position and redraws that row only. Position is the adapter index passed in, so it
     * must still point at the same post when the response arrives.
     */
    public void apiCallSocialPostLikeSave(clsSocialPost.Post_data post_data, String saveType, int position) {
        InterfaceApiStudent apiService = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSocialPostLikeSave> call = null;
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            call = apiService.studentSocialPostLikeSave(Constant.currentUser.id,  post_data.post_id, saveType);
        } else {
            call = apiService.socialPostLikeSave(Constant.currentUser.id,  post_data.post_id, saveType);
        }


        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responsePost -> {
                            if (responsePost.ResponseSuccess) {
                                if (saveType.equals(Constant.S_TYPE_UN_SAVE)) {
                                    postAdapter.remove(post_data);
                                } else {
                                    postAdapter.getItem(position).like_count = responsePost.ResponseResult.like_count;
                                    postAdapter.getItem(position).like_status = responsePost.ResponseResult.like_status;
                                    postAdapter.getItem(position).save_status = responsePost.ResponseResult.save_status;

                                    postAdapter.notifyItemChanged(position);
                                }
                            }
                        },
                        throwable -> {
                            // A failed request leaves the row unchanged and only shows a long
                            // toast with the error text.
                            Toast.makeText(SavePostsActivityStudent.this, ""+Utils.fetchErrorMessage(throwable, SavePostsActivityStudent.this), Toast.LENGTH_LONG).show();
                        }
                );
    }

    /**
     * Opens PostByProfileActivityStudent with the given id under "teacher_id" and the fetch type
     * set to profile posts.
     */
    public void callTeacherProfile(String userid) {
        Intent intent = new Intent(this, PostByProfileActivityStudent.class);
        intent.putExtra("teacher_id", userid);
        intent.putExtra(Constant.FETCH_POST_TYPE, Constant.FETCH_POST_TYPE_PROFILE);
        startActivity(intent);
    }


    /**
     * Hands the URL as plain text to a system chooser so the user picks the app that sends it.
     */
    public void sharePost(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
