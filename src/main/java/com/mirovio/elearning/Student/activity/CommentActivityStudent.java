/*
 * Shows one social post with its comments in a paged list, and lets the user add a comment. The
 * post header comes from the Post_data parcelable passed in the intent. Comments come page by page
 * from a single-post endpoint chosen by user type. loadFirstPage resets to page 1 and replaces the
 * list; the scroll listener raises currentPage and calls loadNextPage, which appends. isLoading,
 * isLastPage and TOTAL_PAGES are shared between the listener and these callbacks. A posted comment
 * triggers a reload from page 1 and stores the new comment count in static fields of
 * MainStudentActivity.
 */
package com.mirovio.elearning.Student.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.Model.clsSingleSocialPost;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsSocialPostComment;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.CommentAdapter;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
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

public class CommentActivityStudent extends BaseActivity implements PaginationAdapterCallback {

    /**
     * Pages are numbered from 1, so the first request always asks for page 1.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgPostByProfilePhoto)
    CircleImageView imgPostByProfilePhoto;
    @BindView(R.id.txtPostBody)
    TextView txtPostBody;
    @BindView(R.id.txtPostDate)
    TextView txtPostDate;
    @BindView(R.id.recyclerViewComment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.linearLayoutPostComment)
    LinearLayout linearLayoutPostComment;
    @BindView(R.id.panelAddress)
    LinearLayout panelAddress;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    LinearLayoutManager linearLayoutManager;
    private InputMethodManager mIMM;
    private ProgressHUD mProgressHUD = null;
    private CommentAdapter adapter;
    private AlertMessages messages;
    private clsSocialPost.Post_data postData;
    /**
     * Static, so it outlives this screen: a new instance starts with the last screen's total until
     * its first response overwrites it with comment_total_page.
     */
    private static int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    /**
     * Set true by the scroll listener before a request and cleared only when a next page loads
     * successfully, which keeps the listener from firing again while a page is in flight.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setToolBar();

        // The intent must carry a "PostData" parcelable; without it postData is null and initView
        // fails on its first use.
        postData = getIntent().getExtras().getParcelable("PostData");

        initView();

        adapter = new CommentAdapter(CommentActivityStudent.this);
        linearLayoutManager = new LinearLayoutManager(CommentActivityStudent.this, LinearLayout.VERTICAL, false);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
        recyclerViewComment.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerViewComment.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewComment.setAdapter(adapter);
        recyclerViewComment.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag and page number are updated before loadNextPage reads currentPage;
                // after page 1 of 3 has loaded, reaching the end requests page 2.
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

        // The same full reload is used for the first load and for the error view's retry button.
        loadFirstPage();
        errorBtnRetry.setOnClickListener(view -> loadFirstPage());

    }

    private void initView() {
        Glide.with(this).load(Constant.currentUser.profile_photo).into(imgUser);
        Glide.with(this).load(postData.post_by_profile_picture).into(imgPostByProfilePhoto);
        // Shows the poster's name in bold, two spaces, then the post body; the body is also parsed
        // as HTML.
        txtPostBody.setText(Html.fromHtml("<b>" + postData.post_by + "</b>  " + postData.post_body));
    }

    //region "TOOLBAR"
    private void setToolBar() {

        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_comment));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    private void loadNextPage() {

        Debug.d("CommentActivity", "loadNextPage: " + currentPage);

        InterfaceApiStudent apiStudent = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSingleSocialPost> call;

        // Students use a separate endpoint; both endpoints take the same user id, post id and
        // page.
        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            call = apiStudent.studentSingleSocialPost(Constant.currentUser.id, postData.post_id, currentPage);
        } else {
            call = apiStudent.singleSocialPost(Constant.currentUser.id, postData.post_id, currentPage);
        }
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleSocialPost -> {
                    // The footer and the flags change only on a successful response; a refusal
                    // turns the footer into a retry row, as an error does.
                    if (singleSocialPost.ResponseSuccess) {
                        adapter.removeLoadingFooter();
                        isLoading = false;

                        // Only the first element of ResponseResult is read; it carries both the
                        // page count and this page's comments.
                        TOTAL_PAGES = singleSocialPost.ResponseResult.get(0).comment_total_page;

                        adapter.addAll(singleSocialPost.ResponseResult.get(0).post_comment);

                        // With TOTAL_PAGES 3, page 2 adds a loading footer for the next scroll,
                        // and page 3 sets isLastPage so the listener stops.
                        if (currentPage != TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else
                            isLastPage = true;

                    } else {
                        adapter.showRetry(true, "" + singleSocialPost.ResponseMessage);
                    }
                }, throwable -> adapter.showRetry(true, Utils.fetchErrorMessage(throwable, this)));


    }

    private void loadFirstPage() {
        Debug.d("CommentActivity", "loadFirstPage: ");

        // Hiding the error view first brings back the spinner and the list while the retry request
        // runs.
        hideErrorView();

        // isLastPage is not reset here; socialPostCommentResp resets it before calling this
        // method.
        currentPage = 1;

        InterfaceApiStudent apiStudent = ApiClient.getClient().create(InterfaceApiStudent.class);
        Observable<clsSingleSocialPost> call;

        if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
            call = apiStudent.studentSingleSocialPost(Constant.currentUser.id, postData.post_id, currentPage);
        } else {
            call = apiStudent.singleSocialPost(Constant.currentUser.id, postData.post_id, currentPage);
        }
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleSocialPost -> {
                    if (singleSocialPost.ResponseSuccess) {

                        hideErrorView();

                        mainProgress.setVisibility(View.GONE);

                        TOTAL_PAGES = singleSocialPost.ResponseResult.get(0).comment_total_page;

                        // Clearing before adding replaces the list, so a reload after a new
                        // comment does not duplicate earlier comments.
                        adapter.clear();
                        adapter.addAll(singleSocialPost.ResponseResult.get(0).post_comment);

                        // With TOTAL_PAGES 1, 1 < 1 is false, so no footer is added and paging
                        // stops at once.
                        if (currentPage < TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else
                            isLastPage = true;
                    } else {
                        // A refusal shows the error view with the server's message.
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        recyclerViewComment.setVisibility(View.INVISIBLE);
                        errorTxtCause.setText("" + singleSocialPost.ResponseMessage);
                    }
                }, this::handleStudentSingleSocialPostError);


    }

    private void handleStudentSingleSocialPostError(Throwable error) {
        showErrorView(error);
    }

    private void showErrorView(Throwable throwable) {
        // The guard means only the first error's cause is written while the error view stays up.
        // The list becomes INVISIBLE, not GONE, so it keeps its place in the layout.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            recyclerViewComment.setVisibility(View.INVISIBLE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    private void hideErrorView() {
        // Does nothing unless the error view is showing; otherwise it also brings the main spinner
        // back.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            recyclerViewComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    @OnClick(R.id.linearLayoutPostComment)
    @SuppressLint("CheckResult")
    public void onLinearLayoutPostCommentClicked() {

        // An empty comment is ignored without any message to the user.
        if (Utils.isNotEmpty(editTextComment.getText().toString())) {
            InterfaceApiStudent api = ApiClient.getClient().create(InterfaceApiStudent.class);

            // The user type is lower-cased for this endpoint, while the load methods compare it
            // unchanged with Constant.USER_STUDENT.
            api.socialPostComment(
                    PreferenceManager.getUserType().toLowerCase(),
                    Constant.currentUser.id,
                    postData.post_id,
                    editTextComment.getText().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::socialPostCommentResp, throwable -> Toast.makeText(this, "" + Utils.fetchErrorMessage(throwable, this), Toast.LENGTH_LONG).show());
        }
    }

    private void socialPostCommentResp(clsSocialPostComment response) {

        if (response.responsesuccess) {

            editTextComment.setText("");

            // Paging state is reset before the reload so the new comment appears, and later pages
            // can load again even if the last page had been reached.
            TOTAL_PAGES = 1;
            isLoading = false;
            isLastPage = false;

            loadFirstPage();

            // Static fields pass the post's list position and its new comment count to
            // MainStudentActivity, which this screen does not otherwise hold.
            MainStudentActivity.ApplayCommentHomePost = true;
            MainStudentActivity.ApplayCommentHomePostCommentPosition = postData.post_position;
            MainStudentActivity.ApplayCommentHomePostCommentCount = response.responseresult.comment_count;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_comment_student;
    }
}
