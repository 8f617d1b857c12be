/*
 * Lists the signed-in student's doubts, requested from myAskAns with Constant.PARAM_ALL, as a
 * paged vertical list. loadFirstPage fetches page 1 and replaces the adapter contents, and the
 * scroll listener increments currentPage and calls loadNextPage to append more. doRefresh resets
 * the shared paging fields before reloading. No modal dialog is shown here; the error layout and
 * the adapter's retry row carry failures. A static flag lets other code ask for a reload that runs
 * the next time this screen resumes.
 */
package com.mirovio.elearning.Student.activity;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.MyDoubtsAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.MyDoubtsModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyDoubtsActivity extends BaseActivity implements PaginationAdapterCallback {
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerViewMyDoubts)
    RecyclerView recyclerViewMyDoubts;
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
    private AlertMessages messages;
    MyDoubtsAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    private final int PAGE_START = 1;
    private int TOTAL_PAGES = 1;
    private ProgressHUD mProgressHUD = null;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;

    /**
     * Static, so it is shared by all instances and survives this one; onResume consumes it with a
     * single refresh and then clears it.
     */
    public static boolean changeDoubtStatus = false;

    /*Override Methods*/
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_doubts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setToolBar();

        adapter = new MyDoubtsAdapter(this);
        messages = new AlertMessages(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewMyDoubts.setLayoutManager(linearLayoutManager);
        recyclerViewMyDoubts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMyDoubts.setAdapter(adapter);
        // Paging state is read by the listener only through these overrides. Marking loading and
        // bumping the page before the fetch keeps a second scroll event from requesting the same
        // page.
        recyclerViewMyDoubts.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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

        loadFirstPage();

        errorBtnRetry.setOnClickListener((View view) -> {
            loadFirstPage();
        });

        mainSwiperefresh.setOnRefreshListener(() -> {
            doRefresh();
        });
    }


    @Override
    protected void onResume() {
        // A pending request from elsewhere triggers exactly one reload, since the flag is cleared
        // right after doRefresh.
        if (changeDoubtStatus) {
            doRefresh();
            changeDoubtStatus = false;
        }

        super.onResume();
    }

    /**
     * Clears the list and resets paging to page 1 before reloading; when offline it keeps the
     * current rows and shows a toast.
     */
    private void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(MyDoubtsActivity.this)) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();

            isLoading = false;
            isLastPage = false;
            currentPage = 1;
            TOTAL_PAGES = 1;

            loadFirstPage();
        } else {
            mainProgress.setVisibility(View.GONE);
            Toast.makeText(MyDoubtsActivity.this, "Check network connection", Toast.LENGTH_SHORT).show();
        }
        // The reload is asynchronous, so the swipe spinner is stopped immediately whichever branch
        // ran.
        mainSwiperefresh.setRefreshing(false);
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_my_doubts));

        // This must precede the tint below, since it creates the navigation icon that
        // getNavigationIcon returns.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Appends page currentPage. With total_page 2, page 2 arrives, 2 == 2 sets isLastPage, and no
     * footer is added back.
     */
    private void loadNextPage() {
        Debug.d("AskAndAnsFragment", "loadNextPage: " + currentPage);

        ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .myAskAns(Constant.currentUser.id, currentPage, Constant.PARAM_ALL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myDoubtsModel -> {
                    if (myDoubtsModel.ResponseSuccess) {
                        // The old footer is removed before appending, so it ends up after the new
                        // rows again.
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES = myDoubtsModel.ResponseResult.total_page;
                        adapter.addAll(myDoubtsModel.ResponseResult.ask_ans_data);

                        if (currentPage != TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        Toast.makeText(MyDoubtsActivity.this, "" + myDoubtsModel.ResponseMessage, Toast.LENGTH_SHORT).show();
                        // A refused page also turns the footer into a retry row, as an error does.
                        adapter.showRetry(true, "" + myDoubtsModel.ResponseMessage);
                    }
                }, throwable -> {
                    // Turns the footer into a retry row; currentPage keeps its value, so
                    // retryPageLoad asks for the same page again.
                    adapter.showRetry(true, Utils.fetchErrorMessage(throwable, MyDoubtsActivity.this));
                });
    }

    private void handleMyAskAnsError(Throwable throwable) {
        showErrorView(throwable);
    }

    /**
     * Loads page 1 and replaces any rows already held. With total_page 1, 1 < 1 is false, so
     * isLastPage is set immediately and scrolling fetches nothing more.
     */
    private void loadFirstPage() {
        Debug.d("MyDoubtsActivity", "loadFirstPage: ");

        // hideErrorView reveals the progress bar when restoring the list, which is why the bar is
        // hidden again just after.
        hideErrorView();

        currentPage = PAGE_START;
        mainProgress.setVisibility(View.GONE);
        Observable<MyDoubtsModel> observable_ask_ans = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .myAskAns(Constant.currentUser.id, currentPage, Constant.PARAM_ALL);

        observable_ask_ans.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myDoubtsModel -> {
                    if (myDoubtsModel.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);

                        TOTAL_PAGES = myDoubtsModel.ResponseResult.total_page;
                        // clear before addAll keeps retries and refreshes from duplicating rows.
                        adapter.clear();
                        adapter.addAll(myDoubtsModel.ResponseResult.ask_ans_data);

                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // Server-side failure writes the response message straight into the error
                        // layout, so it always replaces any earlier text, unlike showErrorView.
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        recyclerViewMyDoubts.setVisibility(View.GONE);

                        errorTxtCause.setText("" + myDoubtsModel.ResponseMessage);
                    }
                }, throwable -> {
                    // Transport or parsing errors on the first page replace the list with the
                    // error layout.
                    handleMyAskAnsError(throwable);
                });
    }

    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            recyclerViewMyDoubts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only acts while the error layout is hidden, so the first failure's message stays until the
     * layout is dismissed.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            recyclerViewMyDoubts.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }
}
