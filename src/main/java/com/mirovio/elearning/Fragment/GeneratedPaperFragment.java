/*
 * Shows the current user's generated papers in a vertical list and reloads them every time the
 * fragment resumes. The layout manager is set once in onActivityCreated. Each successful response
 * creates a new adapter over the returned list, while a failure leaves the previous adapter in
 * place and shows an error. Each load opens a progress dialog that either callback closes, and
 * pending requests are held in a CompositeDisposable cleared in onDestroyView.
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

import com.mirovio.elearning.Adapter.GeneratedPaperAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class GeneratedPaperFragment extends Fragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    AlertMessages messages;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    ProgressHUD mProgressHUD = null;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generated_paper, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(Objects.requireNonNull(getActivity()));
        return view;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // No adapter is attached until the first successful load, so the list stays blank until
        // then.
        recycleView.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated on first display and again on every return to this
        // screen, so the list is reloaded each time.
        apiCall();
    }

    @SuppressLint("CheckResult")
    private void apiCall() {
        Observable<clsMyPaper> observable = ApiClient.getClient().create(InterfaceApi.class).my_paper(Constant.currentUser.id);
        // A quick pause and resume can start a second request while the first is pending; the
        // older dialog is closed here and either callback dismisses the current one.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(paper -> handleResults(paper),
                throwable -> handleError(throwable)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels any request still in flight so its callbacks never run against
        // destroyed views.
        disposables.clear();
    }

    private void handleResults(clsMyPaper paper) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        if (paper.responsesuccess) {
            // The list from the response goes straight to the adapter; replacing the adapter means
            // no old rows remain.
            ArrayList<clsMyPaper.GeneratedPaperDataEntity> generatedPaperEntityArrayList = paper.responseresult.generatedPaperData;
            GeneratedPaperAdapter adapter = new GeneratedPaperAdapter(generatedPaperEntityArrayList, getActivity());
            recycleView.setAdapter(adapter);
        } else {
            // The previous adapter and its rows are left unchanged when the server reports
            // failure.
            messages.showErrorMessage(paper.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // requireNonNull throws if the fragment is no longer attached when the error arrives.
        messages.showErrorMessage(Utils.fetchErrorMessage(error, Objects.requireNonNull(getActivity())));
    }
}
