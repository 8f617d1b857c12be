/*
 * Shows a paged list of question-and-answer entries fetched from the student API, filtered by the
 * static standard and subject ids and by the search string held on MainStudentActivity.
 * loadFirstPage fetches page 1 and replaces the adapter's contents, while the scroll listener
 * advances currentPage and calls loadNextPage, which appends results and manages the loading
 * footer. currentPage, TOTAL_PAGES, isLoading and isLastPage are shared between the fetch
 * callbacks and the scroll listener, which reads them through its overrides. Reloads come from
 * view creation, swipe refresh, the error retry button and a one-shot flag checked in onResume.
 * Pending requests live in one CompositeDisposable that is cleared when the view goes away.
 */
package com.mirovio.elearning.Student.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.FAB.FloatingActionButton;
import com.mirovio.elearning.Student.FAB.FloatingActionMenu;
import com.mirovio.elearning.Student.activity.AskDoubtsActivity;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.MyDoubtsActivity;
import com.mirovio.elearning.Student.adapter.AskAndAnsAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AskAndAnsFragmentStudent extends Fragment implements PaginationAdapterCallback {
    AskAndAnsAdapter adapter;
    private final int PAGE_START = 1;
    /**
     * Starts at 1 and is overwritten with total_page from every successful response.
     */
    private int TOTAL_PAGES = 1;
    private View view;
    LinearLayoutManager linearLayoutManager;

    private ProgressHUD mProgressHUD = null;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    @BindView(R.id.fab_my_doubts_ask_and_ans)
    FloatingActionButton fabMyDoubtsAskAndAns;
    @BindView(R.id.fab_ask_doubts_ask_and_ans)
    FloatingActionButton fabAskDoubtsAskAndAns;
    @BindView(R.id.fab_menu_ask_and_ans)
    FloatingActionMenu fabMenuAskAndAns;
    @BindView(R.id.askAndAnsRecyclerView)
    RecyclerView askAndAnsRecyclerView;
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
     * Static, so the filter values are shared by every instance of this fragment and can be set
     * without one; QA_StdID and QA_SubID are sent with each fetch and default to
     * Constant.PARAM_ALL.
     */
    public static String QA_Std = "", QA_Sub = "";
    public static String QA_StdID = Constant.PARAM_ALL, QA_SubID = Constant.PARAM_ALL;
    private AlertMessages messages;
    /**
     * Holds every in-flight request so onDestroyView can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, whereas onCreateView can run again and re-attaches
        // this same adapter. The fragment is passed as the PaginationAdapterCallback, so the
        // adapter's footer retry ends up in retryPageLoad.
        adapter = new AskAndAnsAdapter(getActivity(), this);
    }

    @Override
    public void onResume() {
        // The flag is static on MainStudentActivity and is reset after the reload, so each setting
        // triggers exactly one first-page fetch.
        if (MainStudentActivity.ApplyAskAndAnsFilter) {
            TOTAL_PAGES = 1;
            isLoading = false;
            isLastPage = false;
            loadFirstPage();
            MainStudentActivity.ApplyAskAndAnsFilter = false;


        }
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.student_ask_and_ans_layout, container, false);
        ButterKnife.bind(this, view);

        messages = new AlertMessages(getActivity());

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        askAndAnsRecyclerView.setLayoutManager(linearLayoutManager);
        askAndAnsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        askAndAnsRecyclerView.setAdapter(adapter);
        // loadMoreItems marks isLoading and advances currentPage before fetching. For example,
        // with page 2 of 3 loaded, a scroll sets currentPage to 3; the response then fails the 3 <
        // 3 test and sets isLastPage.
        askAndAnsRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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

        // Runs on every view creation, so a recreated view is refilled from page 1.
        loadFirstPage();
        errorBtnRetry.setOnClickListener(v -> loadFirstPage());

        fabMenuAskAndAns.setClosedOnTouchOutside(true);
        mainSwiperefresh.setOnRefreshListener(this::doRefresh);


        return view;
    }

    /**
     * Empties the list and resets all paging state before reloading. When offline, the existing
     * list and paging state are kept. The swipe spinner is stopped straight away in both cases
     * rather than when the fetch finishes.
     */
    public void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(getActivity())) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending requests so their callbacks cannot reach views that are being
        // torn down. Unlike dispose, it leaves the container usable for the next view.
        disposables.clear();
    }

    private void loadNextPage() {
        Debug.d("AskAndAnsFragment", "loadNextPage: " + currentPage);

        // Fetches whatever currentPage the caller has set. The network call runs on a new thread
        // and the result is delivered on the main thread, so the adapter is only changed from the
        // UI thread.
        disposables.add(ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchAskAns(Constant.currentUser.id, currentPage,
                QA_StdID, QA_SubID, MainStudentActivity.strAskAndAnsSearch)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.ResponseSuccess) {
                        // The old footer is removed before the new items are appended, so a footer
                        // added afterwards always ends up last.
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES = result.ResponseResult.total_page;
                        adapter.addAll(result.ResponseResult.ask_ans_data);
                        // Reaching or passing the reported page total marks the last page.
                        if (currentPage < TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // On a failure response the footer offers a retry, as for a failed request.
                        Toast.makeText(getActivity(), "" + result.ResponseMessage, Toast.LENGTH_SHORT).show();
                        adapter.showRetry(true, "" + result.ResponseMessage);
                    }
                }, throwable -> {
                    // A failed request turns the footer into a retry row. retryPageLoad then
                    // fetches the same currentPage again.
                    adapter.showRetry(true, Utils.fetchErrorMessage(throwable, getActivity()));
                }));
    }

    /**
     * Used only for first-page failures: it closes the HUD and replaces the list with the
     * full-screen error layout.
     */
    private void handleFetchAskAnsError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);

    }

    /**
     * Any HUD that is showing is dismissed first, so at most one is open at a time. Passing false
     * only dismisses it.
     */
    private void showDialog(Boolean value) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (value) mProgressHUD = ProgressHUD.show(getActivity(),
                "Loading", true, false, null);
    }

    private void loadFirstPage() {
        Debug.d("AskAndAnsFragment", "loadFirstPage: ");

        hideErrorView();
        // Paging always restarts at page 1 here; isLastPage is reset only by callers that do so
        // themselves.
        currentPage = 1;
        mainProgress.setVisibility(View.GONE);
        Observable<AskAnsModel> observable = ApiClientStudent.getClient().create(InterfaceApiStudent.class).fetchAskAns(Constant.currentUser.id, currentPage,
                QA_StdID, QA_SubID, MainStudentActivity.strAskAndAnsSearch);
        // The blocking HUD is shown only when the search string equals Constant.PARAM_ALL. Any
        // other search fetches without it.
        if (MainStudentActivity.strAskAndAnsSearch.equals(Constant.PARAM_ALL))
            showDialog(true);

        disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (result.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);
                        TOTAL_PAGES = result.ResponseResult.total_page;
                        // Clearing before addAll makes a first-page load replace the list instead
                        // of appending to it.
                        adapter.clear();
                        adapter.addAll(result.ResponseResult.ask_ans_data);
                        // A total of 0 or 1 ends paging at once.
                        if (currentPage < TOTAL_PAGES)
                            adapter.addLoadingFooter();
                        else isLastPage = true;

                    } else {
                        // A failure response swaps the list for the error layout but keeps the FAB
                        // menu visible.
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                        askAndAnsRecyclerView.setVisibility(View.GONE);
                        fabMenuAskAndAns.setVisibility(View.VISIBLE);
                        errorTxtCause.setText("" + result.ResponseMessage);
                    }
                    // Runs for both success and failure responses, while handleFetchAskAnsError
                    // dismisses the HUD on a thrown error.
                    showDialog(false);
                }, throwable -> {
                    handleFetchAskAnsError(throwable);
                }));
    }

    /**
     * Acts only when the error layout is showing. The progress bar it reveals is hidden again
     * right away by loadFirstPage and by the success path.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            askAndAnsRecyclerView.setVisibility(View.VISIBLE);
            fabMenuAskAndAns.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Acts only when the error layout is GONE, so a message that is already shown is not replaced.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {

            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            askAndAnsRecyclerView.setVisibility(View.GONE);
            fabMenuAskAndAns.setVisibility(View.VISIBLE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, getActivity()));
        }
    }

    @Override
    public void retryPageLoad() {
        loadNextPage();
    }

    @OnClick({R.id.fab_my_doubts_ask_and_ans, R.id.fab_ask_doubts_ask_and_ans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_my_doubts_ask_and_ans:
                startActivity(new Intent(getActivity(), MyDoubtsActivity.class));
                break;
            case R.id.fab_ask_doubts_ask_and_ans:
                startActivity(new Intent(getActivity(), AskDoubtsActivity.class));
                break;
        }
    }
}
