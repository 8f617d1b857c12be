/*
 * Shows the signed-in student's wallet. On creation it binds the views, sets up the toolbar, hides
 * the purchase-plan link for premium users, and starts one student-API wallet request on a
 * background thread while a loading dialog is shown. A successful response fills the balance,
 * coin-rate and validity texts, swaps the static transaction lists held in Constant, and only then
 * builds the two-tab pager. A failed response or an error resets those lists to empty and shows a
 * message instead. The single subscription is kept in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.Adapter.WalletAdapter;
import com.mirovio.elearning.AddPointsActivity;
import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.Fragment.CoinWalletTransactionFragment;
import com.mirovio.elearning.Fragment.MyPaperFragment;
import com.mirovio.elearning.Fragment.PaymentWalletTransactionFragment;
import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WalletActivityStudent extends BaseActivity {

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tvLoginValidity)
    TextView tvLoginValidity;
    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.tvPurchasePlan)
    TextView tvPurchasePlan;

    WalletAdapter adapter;
    AlertMessages messages;
    /**
     * Stays null until the first getWallet call; every path checks both null and isShowing before
     * dismissing it.
     */
    ProgressHUD mProgressHUD = null;
    /**
     * Holds the wallet subscription so onDestroy can dispose it, which stops a late response from
     * reaching the handlers and their views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setToolBar and any other use of the bound fields, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setToolBar();
        messages = new AlertMessages(this);
        // Only the exact string "true" counts as premium; any other value, such as "false" or "1",
        // leaves the plan link visible.
        if (Constant.currentUser.premium.equals("true"))
            tvPurchasePlan.setVisibility(View.GONE);
        else
            tvPurchasePlan.setVisibility(View.VISIBLE);

        getWallet();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_wallet_student));
        // Enabling home-as-up is what supplies the navigation icon, so the tint on the next lines
        // depends on this call coming first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a declared parent.
     */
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

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_wallet_student;
    }

    /**
     * Builds a new adapter on every call, so each successful load replaces the tabs: coin
     * transactions first, then payment transactions, with fixed English titles.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPaperFragment.ViewPagerAdapter adapter = new MyPaperFragment.ViewPagerAdapter(getSupportFragmentManager());
        CoinWalletTransactionFragment coinWalletTransactionFragment=new CoinWalletTransactionFragment(false);
        adapter.addFragment(coinWalletTransactionFragment,"Coin Transaction");
        PaymentWalletTransactionFragment paymentWalletTransactionFragment=new PaymentWalletTransactionFragment(false);
        adapter.addFragment(paymentWalletTransactionFragment,"Payment Transaction");
        viewPager.setAdapter(adapter);
    }

    private void getWallet() {
        Observable<clsWallet> getWallet = ApiClient.getClient().create(InterfaceApiStudent.class)
                .studentWallet(Constant.currentUser.id);

        // Dismisses a dialog left open by an earlier call so that two loading dialogs are never
        // stacked.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }

        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);

        // The request runs on a new thread, but results are delivered on the main thread because
        // both handlers change views.
        disposables.add(getWallet.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResults, this::handleError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending request, so its handlers are not called after the activity
        // is gone.
        disposables.clear();
    }

    private void handleResults(clsWallet model) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (model.responsesuccess) {
            coinBalance.setText(model.responseresult.coinBalance);
            // For example, a coinRate of "10" is shown as "Rs. 1 = 10 coins".
            tvCoinRate.setText("Rs. 1 = " + model.responseresult.coinRate + " coins");
            // Shows both validity values on two lines, with first_year on top.
            tvLoginValidity.setText(model.responseresult.first_year + "\n" + model.responseresult.second_year);
            // The old lists are emptied before the fields are pointed at the new ones, so anything
            // still holding an old list sees it empty; a list an earlier response left out is null.
            if (Constant.coinTransactionEntityArrayList != null)
                Constant.coinTransactionEntityArrayList.removeAll(Constant.coinTransactionEntityArrayList);
            if (Constant.paymentTransactionEntityArrayList != null)
                Constant.paymentTransactionEntityArrayList.removeAll(Constant.paymentTransactionEntityArrayList);
            Constant.coinTransactionEntityArrayList = model.responseresult.coinTransaction;
            Constant.paymentTransactionEntityArrayList = model.responseresult.paymentTransaction;
            // The pager is built only after both static lists have been replaced; the tab layout
            // is attached afterwards so it can take its tab titles from the new adapter.
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            // The failure branch does not build the pager, so no tabs appear for an unsuccessful
            // response.
            messages.showErrorMessage(model.responsemessage);
            Constant.coinTransactionEntityArrayList = new ArrayList<>();  // empty list for the fragments
            Constant.paymentTransactionEntityArrayList = new ArrayList<>();  // empty list for the fragments
        }
    }

    /**
     * Handles network and parsing failures by resetting the same lists as the failure branch,
     * without touching the balance texts.
     */
    private void handleError(Throwable e) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Constant.coinTransactionEntityArrayList = new ArrayList<>(); // empty list for the fragments
        Constant.paymentTransactionEntityArrayList = new ArrayList<>(); // empty list for the fragments
        // Concatenating with "" turns a null message into the text "null" rather than passing
        // null.
        messages.showErrorMessage("" + Utils.fetchErrorMessage(e, this));
    }

    @OnClick(R.id.tvAddPoint)
    public void onViewClicked() {
        // Copies the balance exactly as displayed; if the load has not finished, this is whatever
        // text the layout started with.
        Constant.Wallet_Bal = coinBalance.getText().toString();
        startActivity(new Intent(this, AddPointsActivity.class));
    }

    @OnClick(R.id.tvPurchasePlan)
    public void onPurchasePlanClicked() {
        startActivity(new Intent(this, PlanActivityStudent.class));
    }
}
