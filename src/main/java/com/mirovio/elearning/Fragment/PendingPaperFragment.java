/*
 * Lists the current user's pending papers, fetching them from the server each time the fragment
 * resumes. onActivityCreated only sets up the vertical layout, and no adapter is attached until
 * the first successful reply, which builds a new PendingPaperAdapter over the returned list. A
 * progress dialog covers each request, and the pending request is disposed along with the view.
 * Unsuccessful responses show the server's message and failed requests show a fixed text; in both
 * cases the list keeps what it showed before.
 */
package com.mirovio.elearning.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.Adapter.PendingPaperAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PendingPaperFragment extends Fragment {

    private View view;
    ProgressHUD mProgressHUD = null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    AlertMessages messages;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;
    /**
     * Refers to the list from the latest successful response; it is replaced on each success,
     * never filled in place.
     */
    ArrayList<clsMyPaper.PendingPaperDataEntity> paperDataEntityArrayList;
    PendingPaperAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_pending_paper, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        return view;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen fetches the list again.
        apiCall();

    }

    private void apiCall() {

        Observable<clsMyPaper> observable = ApiClient.
                getClient().
                create(InterfaceApi.class)
                .my_paper(Constant.currentUser.id);

        // Closes any dialog left from an earlier request before showing a new one, so back-to-back
        // resumes do not stack dialogs.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        // Work runs on a new thread and the result comes back on the main thread, so the handlers
        // can touch the RecyclerView and dialogs.
        disposables.add(observable.
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(paper -> handleResults(paper),
                        e -> handleError(e)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending request so its handlers do not run after the view and its bound fields
        // are gone; clear keeps the container usable for the next view.
        disposables.clear();
    }

    private void handleResults(clsMyPaper paper) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (paper.responsesuccess) {

            paperDataEntityArrayList = paper.responseresult.pendingPaperData;

            // A new adapter is built on each success rather than updating the previous one.
            adapter = new PendingPaperAdapter(paperDataEntityArrayList, getActivity());
            recycleView.setAdapter(adapter);
        } else {
            messages.showErrorMessage(paper.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // The thrown error is not inspected, so every failed request shows this same text.
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");

    }
}
