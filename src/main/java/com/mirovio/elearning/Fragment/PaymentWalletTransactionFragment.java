/*
 * Shows the current user's payment wallet transactions in a vertical list and reloads them from
 * the server on a swipe refresh. The flag in the arguments picks the teacher or the student wallet
 * endpoint. Results go into the static lists on Constant, which other code shares. A successful
 * load replaces both the coin and payment lists and rebuilds the adapter over the new payment
 * list, while a failure replaces both with empty lists. The adapter reads
 * Constant.paymentTransactionEntityArrayList only when it is built.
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

import com.mirovio.elearning.Adapter.PaymentWalletTransactionAdapter;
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

public class PaymentWalletTransactionFragment extends Fragment {

    private View view;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager mLayoutManager;
    PaymentWalletTransactionAdapter adapter;

    ProgressHUD mProgressHUD = null;
    AlertMessages messages;
    /**
     * Read from the arguments in onCreateView; true selects InterfaceApi.wallet, false selects
     * InterfaceApiStudent.studentWallet, both called with the current user's id.
     */
    private boolean isTeacher;
    /**
     * Holds the in-flight wallet request so onDestroyView can drop it before its callback reaches
     * a released view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PaymentWalletTransactionFragment() {
    }

    /**
     * The flag travels in the arguments, so it is restored when the system recreates the
     * fragment through the no-argument constructor.
     */
    public PaymentWalletTransactionFragment(boolean isTeacher) {
        Bundle args = new Bundle();
        args.putBoolean("isTeacher", isTeacher);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_coin_wallet_transaction, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // made through the no-argument constructor must still be given arguments carrying
        // isTeacher.
        isTeacher = requireArguments().getBoolean("isTeacher");
        messages = new AlertMessages(getActivity());

        swipeRefreshLayout.setColorSchemeResources(R.color.pink,
                R.color.indigo,
                R.color.lime);

        // Set a listener to be invoked when the list should be refreshed.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                });

        return view;
    }

    /**
     * Starts the request and stops the swipe spinner at once, without waiting for the reply; the
     * progress dialog shown by getWallet covers the wait instead.
     */
    void refreshItems() {
        // Load items
        getWallet();
        // Load complete
        onItemsLoadComplete();
    }

    void onItemsLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No request is made here, since getWallet runs only from a swipe refresh, so the first
        // list shown is whatever the shared payment list already holds.
        setRecycleView();
    }

    @SuppressLint("WrongConstant")
    private void setRecycleView() {

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(mLayoutManager);

        // Each call builds a fresh adapter over the list object Constant holds right now;
        // handleResults calls this again after swapping that reference.
        adapter = new PaymentWalletTransactionAdapter(Constant.paymentTransactionEntityArrayList, getActivity());
        recycleView.setAdapter(adapter);
    }

    private void getWallet() {


        Observable<clsWallet> observable;

        if (isTeacher) {

            observable = ApiClient.
                    getClient().
                    create(InterfaceApi.class).
                    wallet(Constant.currentUser.id);

        } else {
            observable = ApiClient.
                    getClient().
                    create(InterfaceApiStudent.class).
                    studentWallet(Constant.currentUser.id);

        }

        // Dismissing a dialog that is still open keeps repeated refreshes from stacking dialogs on
        // screen.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);

        // The request runs on a new thread and its result is delivered on the main thread, where
        // the handlers update the dialog, messages and views.
        disposables.add(observable.
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(wallet -> handleResults(wallet),
                        e -> handleError(e)));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests but keeps the container usable for a recreated view,
        // whereas dispose would also dispose anything added later.
        disposables.clear();
    }

    private void handleResults(clsWallet wallet) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        if (wallet.responsesuccess) {

            // These clears empty the old shared list objects in place, so any adapter still
            // holding them shows nothing until it is rebuilt; a list the server left out is null.
            if (Constant.coinTransactionEntityArrayList != null)
                Constant.coinTransactionEntityArrayList.removeAll(Constant.coinTransactionEntityArrayList);
            if (Constant.paymentTransactionEntityArrayList != null)
                Constant.paymentTransactionEntityArrayList.removeAll(Constant.paymentTransactionEntityArrayList);

            // The emptied lists are swapped for the server's lists, and setRecycleView then
            // attaches a new adapter to the new payment list.
            Constant.coinTransactionEntityArrayList = wallet.responseresult.coinTransaction;
            Constant.paymentTransactionEntityArrayList = wallet.responseresult.paymentTransaction;

            setRecycleView();

        } else {
            // On an unsuccessful response the server's message is shown and both shared lists
            // become new empty lists; the adapter is not rebuilt.
            messages.showErrorMessage(wallet.responsemessage);
            Constant.coinTransactionEntityArrayList = new ArrayList<>();
            Constant.paymentTransactionEntityArrayList = new ArrayList<>();
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // A failed request resets both shared lists to empty ones, the same as the
        // unsuccessful-response branch.
        Constant.coinTransactionEntityArrayList = new ArrayList<>();
        Constant.paymentTransactionEntityArrayList = new ArrayList<>();
        // The concatenation turns the fetched message into a String even when it is null, in which
        // case it reads "null".
        messages.showErrorMessage("" + Utils.fetchErrorMessage(error, getActivity()));
    }
}
