/*
 * Shows a student's learning points as a paged, pull-to-refresh list, fetched from the student API
 * with RxJava and filtered by the static standard and subject IDs. loadFirstPage fetches page 1
 * behind a progress dialog and replaces the adapter's contents with it. The scroll listener
 * advances currentPage and calls loadNextPage, which appends rows. isLoading, isLastPage,
 * currentPage and TOTAL_PAGES are the paging state these paths share, and doRefresh and onResume
 * reset it before reloading. When a response flags an advert, one advert row is appended to that
 * page, and scrolling plays or stops its video.
 */
package com.mirovio.elearning.Student.fragment;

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

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.adapter.LearningPointAdapter;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.LearningPointModel;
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

public class LearningPointFragmentStudent extends Fragment implements PaginationAdapterCallback {
    /**
     * Public and static, so other classes can change them; every fetch reads them, so a change
     * takes effect on the next load.
     */
    public static String LP_StdID=Constant.PARAM_ALL,LP_SubID=Constant.PARAM_ALL;
    public static String LP_Std="",LP_Sub="";
    private View view;
    private AlertMessages messages;
    private final int PAGE_START = 1;
    /**
     * Starts at 1 and is overwritten by total_page from each successful response; the scroll
     * listener reads it through getTotalPageCount.
     */
    private int TOTAL_PAGES = 1;
    private ProgressHUD mProgressHUD = null;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * 1-based page number sent to the API; loadFirstPage resets it to PAGE_START and loadMoreItems
     * increments it before calling loadNextPage.
     */
    private int currentPage = PAGE_START;

    /**
     * Position the video logic last chose; -1 until setVideoPlayer first picks a row.
     */
    int itemCrntPosition = -1;
    @BindView(R.id.error_txt_cause)
    TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
    Button errorBtnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.learningPointRecyclerView)
    RecyclerView learningPointRecyclerView;
    @BindView(R.id.main_progress)
    ProgressBar mainProgress;
    @BindView(R.id.main_swiperefresh)
    SwipeRefreshLayout mainSwiperefresh;
    LinearLayoutManager linearLayoutManager;
    LearningPointAdapter adapter;
    /**
     * Holds every fetch subscription so onDestroyView can cancel responses that would otherwise
     * arrive after the views are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so the list data outlives a
        // recreated view; this fragment is passed in as its PaginationAdapterCallback.
        adapter = new LearningPointAdapter(getActivity(), this);
    }

    @Override
    public void onResume() {
        // Reloads only when the activity's static flag is set, then clears the flag, so returning
        // without a new filter keeps the current list; currentPage is reset inside loadFirstPage.
        if (MainStudentActivity.ApplyLearningPointFilter){
            TOTAL_PAGES = 1;
            isLoading = false;
            isLastPage = false;
            loadFirstPage();
            MainStudentActivity.ApplyLearningPointFilter = false;
        }
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.student_learning_point_layout, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        learningPointRecyclerView.setLayoutManager(linearLayoutManager);
        learningPointRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) learningPointRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        learningPointRecyclerView.setNestedScrollingEnabled(false);

        learningPointRecyclerView.setAdapter(adapter);

        learningPointRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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
            protected void loadMoreItems() {
                // isLoading is set before the fetch and cleared only by a successful loadNextPage
                // response.
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll re-checks which row's advert video should play.
                setVideoPlayer(true);
            }
        });
        // Page 1 is fetched on each view creation; the retry button on the error layout repeats
        // that first-page load.
        loadFirstPage();
        errorBtnRetry.setOnClickListener(view -> loadFirstPage());
        mainSwiperefresh.setOnRefreshListener(this::doRefresh);
        return view;
    }
    // Plays the advertisement video near the bottom of the visible list, stops it otherwise
    public void setVideoPlayer(Boolean isPlay) {
        if (adapter != null) {
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // When the list's final item is visible, e.g. 10 items with position 9 last visible,
            // that item is checked; it plays only if it carries a video advert, otherwise playback
            // there is turned off.
            if (lastVisiblePosition == adapter.getItemCount() - 1) {
                itemCrntPosition = lastVisiblePosition;
                if (itemCrntPosition >= 0 && itemCrntPosition<=adapter.getItemCount()){
                    if (adapter.getItem(itemCrntPosition).advertiseDataModel != null && adapter.getItem(itemCrntPosition).advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                        adapter.setPlayVideo(isPlay, itemCrntPosition);
                    } else adapter.setPlayVideo(false, itemCrntPosition);
                }
            } else if (itemCrntPosition != lastVisiblePosition && lastVisiblePosition > 0) {
                // Otherwise, if the last visible position changed and is not 0, the row above it
                // is checked, e.g. last visible 7 checks position 6.
                itemCrntPosition = lastVisiblePosition - 1;
                if (adapter.getItem(itemCrntPosition).advertiseDataModel != null && adapter.getItem(itemCrntPosition).advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                    adapter.setPlayVideo(isPlay, itemCrntPosition);
                } else adapter.setPlayVideo(false, itemCrntPosition);
            } else if (lastVisiblePosition == 0) {
                // When position 0 is the last visible row, playback there is stopped.
                itemCrntPosition = lastVisiblePosition;
                adapter.setPlayVideo(false, itemCrntPosition);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * With a connection, empties the list and resets all paging state before fetching page 1;
     * without one, it only shows a toast. The swipe spinner is stopped in both cases, because
     * loadFirstPage shows its own dialog.
     */
    public void doRefresh() {
        mainProgress.setVisibility(View.VISIBLE);
        if (Utils.isInternetConnected(getActivity())) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();
            isLoading = false;
            isLastPage = false;
            currentPage = PAGE_START;
            TOTAL_PAGES = 1;
            loadFirstPage();
        } else {
            Toast.makeText(getActivity(), "Check network connection", Toast.LENGTH_SHORT).show();
        }
        mainSwiperefresh.setRefreshing(false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels pending requests but keeps the container usable, so a recreated view can
        // add new subscriptions; dispose would reject later additions.
        disposables.clear();
    }
    private void loadNextPage() {
        Debug.d("LearningPointFragment", "loadNextPage: " + currentPage);
        disposables.add(ApiClientStudent
                .getClient().create(InterfaceApiStudent.class)
                .fetchLearningPoint(Constant.currentUser.id,currentPage,LP_StdID,LP_SubID)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                     // The loading footer is removed before the new rows are added so it does not
                     // end up mid-list, and clearing isLoading allows the next scroll-triggered
                     // load.
                     if (result.ResponseSuccess) {
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES =  result.ResponseResult.total_page;
                         // The advert row is added after the page's points, so it sits at the end
                         // of that page.
                         if (result.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {
                             LearningPointModel.Point_data advertRow = new LearningPointModel.Point_data();
                             advertRow.isAdvertise = true;
                             advertRow.advertiseDataModel = result.ResponseResult.advertiseDataModel;
                             result.ResponseResult.point_data.add(advertRow);
                         }
                        adapter.addAll(result.ResponseResult.point_data);
                        // E.g. with 3 pages, page 2 adds a footer and page 3 sets isLastPage.
                        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // isLoading stays true here; the adapter shows its retry state, and
                        // retryPageLoad requests the same currentPage again.
                        Toast.makeText(getActivity(), "" + result.ResponseMessage, Toast.LENGTH_SHORT).show();
                        adapter.showRetry(true, "" + result.ResponseMessage);
                    }
                }, throwable -> adapter.showRetry(true, Utils.fetchErrorMessage(throwable, getActivity()))));
    }
    /**
     * Handles request failures on the first page: closes the dialog and swaps the list for the
     * error layout.
     */
    private void handleFetchLearningPointError(Throwable throwable) {
        showDialog(false);
        showErrorView(throwable);
    }
    /**
     * Dismisses any dialog already showing, so at most one ProgressHUD is on screen; only true
     * opens a new one.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
        if (show)
            mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
    }
    private void loadFirstPage() {
        Debug.d("LearningPointFragment", "loadFirstPage: ");
        hideErrorView();
        currentPage = PAGE_START;
        // hideErrorView may just have made the progress bar visible; the dialog replaces it during
        // the first-page load.
        mainProgress.setVisibility(View.GONE);
        Observable<LearningPointModel> postsObs = ApiClientStudent
                .getClient().create(InterfaceApiStudent.class)
                .fetchLearningPoint(Constant.currentUser.id,currentPage,LP_StdID,LP_SubID);
        showDialog(true);
        disposables.add(postsObs.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                     if (result.ResponseSuccess) {
                        hideErrorView();
                        mainProgress.setVisibility(View.GONE);
                        TOTAL_PAGES =  result.ResponseResult.total_page;
                        // The adapter is cleared only after a successful response, so the old rows
                        // stay on screen if the fetch fails.
                        adapter.clear();
                        if (result.ResponseResult.is_ad.equals(Constant.TYPE_YES)) {
                            LearningPointModel.Point_data advertRow = new LearningPointModel.Point_data();
                            advertRow.isAdvertise = true;
                            advertRow.advertiseDataModel = result.ResponseResult.advertiseDataModel;
                            result.ResponseResult.point_data.add(advertRow);
                        }
                        adapter.addAll(result.ResponseResult.point_data);
                        // E.g. TOTAL_PAGES 1 adds no footer and marks the last page at once.
                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    } else {
                        // A failure reported by the server shows the error layout with its
                        // message; the dialog is closed after either branch.
                        errorLayout.setVisibility(View.VISIBLE);
                        mainProgress.setVisibility(View.GONE);
                         learningPointRecyclerView.setVisibility(View.GONE);
                        // show error message here
                        errorTxtCause.setText("" + result.ResponseMessage);
                    }
                    showDialog(false);
                }, this::handleFetchLearningPointError));
    }
    /**
     * Acts only when the error layout is showing, restoring the list and progress bar.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            learningPointRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    private void showErrorView(Throwable throwable) {
        // Acts only when the error layout is hidden, so a message already shown is not replaced.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
             learningPointRecyclerView.setVisibility(View.GONE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, getActivity()));
        }
    }
    @Override
    public void retryPageLoad() {
        loadNextPage();
    }
}
