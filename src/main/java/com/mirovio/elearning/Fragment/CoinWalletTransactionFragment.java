/*
 * Lists coin wallet transactions held in a shared static list in Constant and reloads the wallet
 * on swipe-to-refresh. isTeacher, read from the arguments, picks between the teacher and student
 * wallet endpoints. The adapter is built over Constant.coinTransactionEntityArrayList when the
 * activity is created and rebuilt after each successful load, because the load replaces that
 * reference. No request is made until the user refreshes, so the first list shown is whatever
 * Constant already holds. Pending requests are cleared with the view.
 */
package com.mirovio.elearning.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.Adapter.CoinWalletTransactionAdapter;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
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

public class CoinWalletTransactionFragment extends Fragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private boolean isTeacher;
    AlertMessages messages;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    ProgressHUD mProgressHUD = null;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The system uses this constructor to recreate the fragment and restores the saved arguments;
     * creating it directly this way leaves no arguments, so requireArguments in onCreateView
     * throws.
     */
    public CoinWalletTransactionFragment() {
    }

    /**
     * isTeacher travels in the arguments, so the system can recreate this fragment with it.
     */
    public CoinWalletTransactionFragment(boolean isTeacher) {
        Bundle args = new Bundle();
        args.putBoolean("isTeacher", isTeacher);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin_wallet_transaction, container, false);
        ButterKnife.bind(this, view);
        // The flag is read again on each view creation, taking it from the arguments rather than
        // from a value kept in memory.
        isTeacher = requireArguments().getBoolean("isTeacher");

        messages = new AlertMessages(Objects.requireNonNull(getActivity()));
        // The refresh indicator cycles through these three colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.pink, R.color.indigo, R.color.lime);
        swipeRefreshLayout.setOnRefreshListener(this::refreshItems);
        return view;
    }

    /**
     * getWallet only starts the asynchronous request, so the swipe spinner is hidden straight away
     * and the progress dialog covers the wait for the response.
     */
    private void refreshItems() {
        // Load items
        getWallet();
        // Load complete
        onItemsLoadComplete();
    }

    private void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRecycleView();
    }

    @SuppressLint("WrongConstant")
    private void setRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        // The adapter gets the static list object itself, so a later load that swaps the reference
        // needs a new adapter, which handleResults builds.
        CoinWalletTransactionAdapter adapter = new CoinWalletTransactionAdapter(Constant.coinTransactionEntityArrayList, getActivity());
        recycleView.setAdapter(adapter);
    }


    @SuppressLint("CheckResult")
    private void getWallet() {
        Observable<clsWallet> observable;
        // Teachers and students use different API interfaces, both keyed by the current user's id.
        if (isTeacher) {
            observable = ApiClient.getClient().create(InterfaceApi.class).wallet(Constant.currentUser.id);
        } else {
            observable = ApiClient.getClient().create(InterfaceApiStudent.class).studentWallet(Constant.currentUser.id);
        }

        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        // The subscription is added to disposables so onDestroyView can cancel it.
        disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(wallet -> handleResults(wallet), throwable -> handleError(throwable)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps a late response from updating the list or dialog after the view is
        // gone.
        disposables.clear();
    }

    private void handleResults(clsWallet wallet) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        if (wallet.responsesuccess) {
            // The old shared lists are emptied before the references are replaced, so any adapter
            // still holding an old list sees it empty; a list the server left out stays null.
            if (Constant.coinTransactionEntityArrayList != null)
                Constant.coinTransactionEntityArrayList.removeAll(Constant.coinTransactionEntityArrayList);
            if (Constant.paymentTransactionEntityArrayList != null)
                Constant.paymentTransactionEntityArrayList.removeAll(Constant.paymentTransactionEntityArrayList);
            Constant.coinTransactionEntityArrayList = wallet.responseresult.coinTransaction;
            Constant.paymentTransactionEntityArrayList = wallet.responseresult.paymentTransaction;
            // A new adapter is attached because the previous one still holds the emptied old list.
            setRecycleView();
        } else {
            messages.showErrorMessage(wallet.responsemessage);
            // Both lists are replaced with fresh empty lists, but the adapter keeps the previous
            // list, so the screen still shows the last loaded rows.
            Constant.coinTransactionEntityArrayList = new ArrayList<>();
            Constant.paymentTransactionEntityArrayList = new ArrayList<>();
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        Constant.coinTransactionEntityArrayList = new ArrayList<>();
        Constant.paymentTransactionEntityArrayList = new ArrayList<>();
        // The empty-string prefix makes the argument a String even when fetchErrorMessage returns
        // null, which then shows as the text "null".
        Toast.makeText(getActivity(), "" + Utils.fetchErrorMessage(error, Objects.requireNonNull(getActivity())), Toast.LENGTH_LONG).show();
    }
}
