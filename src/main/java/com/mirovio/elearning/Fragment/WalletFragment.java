/*
 * Shows the signed-in user's wallet. When the host activity is created, it requests the wallet
 * from the API and shows a progress dialog. On the main thread it then fills in the coin balance,
 * the coin rate and two tabbed transaction pages. The transaction lists reach the pages through
 * static fields on Constant rather than through arguments, and they are non-null after any
 * response or error. Tapping the add-points text copies the shown balance into Constant before
 * opening the add-points screen. Pending requests are held in one CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package com.mirovio.elearning.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.Adapter.WalletAdapter;
import com.mirovio.elearning.AddPointsActivity;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WalletFragment extends Fragment {


    @BindView(R.id.coin_balance)
    TextView coinBalance;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tvAddPoint)
    TextView tvAddPoint;
    @BindView(R.id.tvCoinRate)
    TextView tvCoinRate;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in onCreateView, so it is set before getWallet can report an error.
     */
    AlertMessages messages;

    WalletAdapter adapter;
    private View view;
    /**
     * Kept so that a second getWallet call can dismiss a dialog that is still showing instead of
     * stacking a new one.
     */
    ProgressHUD mProgressHUD = null;
    /**
     * Only clear() is called on it, never dispose(), so the same container still accepts new
     * requests if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public WalletFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on each activity creation, so the wallet is fetched again then; the views are
        // already bound because onCreateView has run.
        getWallet();
    }


    @OnClick(R.id.tvAddPoint)
    public void onViewClicked() {
        // Until the first response arrives, this is whatever text the layout gives the view.
        Constant.Wallet_Bal = coinBalance.getText().toString();
        startActivity(new Intent(getActivity(), AddPointsActivity.class));
    }
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes both pages children of this fragment, so they go away
        // along with it.
        MyPaperFragment.ViewPagerAdapter adapter = new MyPaperFragment.ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new CoinWalletTransactionFragment(true), "Coin Transaction");
        adapter.addFragment(new PaymentWalletTransactionFragment(true), "Payment Transaction");

        viewPager.setAdapter(adapter);
    }
    private void getWallet() {


        // Dereferences Constant.currentUser, which must be set before this fragment loads.
        Observable<clsWallet> call = ApiClient.getClient().create(InterfaceApi.class).wallet(Constant.currentUser.id);
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        // The request runs on a new thread and its result comes back on the main thread, where
        // handleResults and handleError may touch views.
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wallet -> handleResults(wallet), error -> handleError(error)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending request here stops a late callback from writing to this fragment's
        // views after they are gone.
        disposables.clear();
    }

    private void handleResults(clsWallet walletResult) {

        // Dismissed first on every outcome, before any view update or message.
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }

        if (walletResult.responsesuccess) {

            coinBalance.setText(walletResult.responseresult.coinBalance);
            // For example, a coinRate of 10 shows "Rs. 1 = 10 coins".
            tvCoinRate.setText("Rs. 1 = "+walletResult.responseresult.coinRate+" coins");

             // Both shared lists are emptied before the references are replaced, so any holder of
             // the old list objects also sees them empty; a list an earlier response left out is null.
             if (Constant.coinTransactionEntityArrayList != null)
                 Constant.coinTransactionEntityArrayList.removeAll(Constant.coinTransactionEntityArrayList);
             if (Constant.paymentTransactionEntityArrayList != null)
                 Constant.paymentTransactionEntityArrayList.removeAll(Constant.paymentTransactionEntityArrayList);
            // The new lists are stored before the pager is built, so they are already in place
            // when the transaction pages are created.
            Constant.coinTransactionEntityArrayList = walletResult.responseresult.coinTransaction;
            Constant.paymentTransactionEntityArrayList = walletResult.responseresult.paymentTransaction;
            setupViewPager(viewPager);
            // TabLayout builds its tabs from the pager's adapter, so this call must follow
            // setupViewPager.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            messages.showErrorMessage(walletResult.responsemessage);
            // On failure the shared lists become new empty lists, so readers see no transactions
            // instead of the previous response's lists; the pager is not set up, so no tabs
            // appear.
            Constant.coinTransactionEntityArrayList = new ArrayList<clsWallet.CoinTransactionEntity>();
            Constant.paymentTransactionEntityArrayList = new ArrayList<clsWallet.PaymentTransactionEntity>();
        }
    }

    private void handleError(Throwable error) {

        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }
        // Same reset as for a failed response: later readers get empty, non-null lists.
        Constant.coinTransactionEntityArrayList = new ArrayList<clsWallet.CoinTransactionEntity>();
        Constant.paymentTransactionEntityArrayList = new ArrayList<clsWallet.PaymentTransactionEntity>();
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }
}
