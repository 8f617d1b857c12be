/*
 * Shows the student's plans in a paged RecyclerView and takes payment for a chosen plan. onCreate
 * binds the views, sets up the list and a scroll listener that reads the shared paging state
 * (isLoading, isLastPage, currentPage, TOTAL_PAGES), then loads the first page. The retry button
 * reruns the first-page load, and the adapter's retry callback reruns the next-page load.
 * purchasePlan works out the amount and the id list, then starts an InstamojoPay payment with a
 * listener built for that call. On success, apiCall posts the payment id to the server behind a
 * progress HUD, which handleResults or handleError dismisses.
 */
package com.mirovio.elearning.Student.activity;

import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.Model.clsPaymentSubmit;
import com.mirovio.elearning.Model.clsPlan;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.adapter.PlanAdapter;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PaginationScrollListener;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanActivityStudent extends BaseActivity implements PaginationAdapterCallback {

    /**
     * First page number; loadFirstPage resets currentPage to it.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.recyclerViewPlan)
      RecyclerView recyclerViewPlan;
    private PlanAdapter adapter;
    /**
     * Set by loadMoreItems and cleared only when a next-page load succeeds; the scroll listener
     * reads it through isLoading() so overlapping loads are not started.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a successful load reaches TOTAL_PAGES; nothing in this class sets it back
     * to false.
     */
    private boolean isLastPage = false;
    /**
     * Static, so every instance of this activity shares it; both load methods set it to 1 on
     * success, and the scroll listener reads it as the page count.
     */
    private static int TOTAL_PAGES = 1;
    private int currentPage = PAGE_START;
    @BindView(R.id.main_progress)
      ProgressBar mainProgress;
    @BindView(R.id.error_txt_cause)
      TextView errorTxtCause;
    @BindView(R.id.error_btn_retry)
      Button errorBtnRetry;
    @BindView(R.id.error_layout)
      LinearLayout errorLayout;
    @BindView(R.id.txtSubmit)
      TextView txtSubmit;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    LinearLayoutManager linearLayoutManager;
    /*
     * Instamojo Payment Gateway
     * */
    InstapayListener listener;
    private AlertMessages messages;
    /**
     * Null until the first payment submit; kept so apiCall can close a HUD that is still showing
     * and the result handlers can close the current one.
     */
    private ProgressHUD mProgressHUD = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the txtSubmit click; every view used below stays
        // null until this runs.
        ButterKnife.bind(this);
        messages = new AlertMessages(this);
        setToolBar();
        adapter = new PlanAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewPlan.setLayoutManager(linearLayoutManager);
        // Change animations are switched off on this animator so a rebound row is redrawn in place
        // without a cross-fade; the cast holds because DefaultItemAnimator is a
        // SimpleItemAnimator.
        recyclerViewPlan.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerViewPlan.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerViewPlan.setAdapter(adapter);

        recyclerViewPlan.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The loading flag is set before the page advances so that scroll events arriving
                // before the response are ignored.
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

        // The retry button only repeats the first-page load, which resets currentPage to 1 and
        // hides the error view.
        loadFirstPage();

        errorBtnRetry.setOnClickListener(view -> loadFirstPage());
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_plan));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists because up navigation was enabled just above; it is tinted
        // with colorPrimary, so this call must stay after those two.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    //## Method for Actionbar button click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen directly.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //## Method for hardware Back button click listener
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches plans from stdPlan, which takes no page argument. On success it clears the loading
     * flag and drops the footer, appends the result, and then either adds the footer again or
     * marks the last page.
     */
    private void loadNextPage() {
        Debug.d("CommentActivity", "loadNextPage: " + currentPage);

        // The request runs on a new thread, and results come back on the main thread because the
        // callbacks touch the adapter.
        ApiClient.getClient().create(InterfaceApiStudent.class).stdPlan()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply with ResponseSuccess false is ignored: the footer, the list and
                    // isLoading stay as they were.
                    if (response.ResponseSuccess) {
                        adapter.removeLoadingFooter();
                        isLoading = false;
                        TOTAL_PAGES = 1;
                        // The response carries a single ResponseResult object, so it is wrapped in
                        // a list for adapter.addAll.
                        ArrayList<clsPlan.ResponseResult> results = new ArrayList<>();
                        results.add(response.ResponseResult);
                        results.add(response.ResponseResult);
                        adapter.addAll(results);
                        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }, throwable -> {
                    // A failed next page does not use the full-screen error view; the message goes
                    // to the adapter through showRetry, and the adapter's retryPageLoad callback
                    // reruns this method.
                    adapter.showRetry(true, Utils.fetchErrorMessage(throwable, this));
                });

    }

    /**
     * Resets to page 1, hides any error view and fetches plans; on success it replaces the list
     * contents, and a failure goes to the full-screen error view.
     */
    private void loadFirstPage() {
        Debug.d("CommentActivity", "loadFirstPage: ");
        hideErrorView();
        currentPage = 1;

        ApiClient.getClient().create(InterfaceApiStudent.class).stdPlan()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.ResponseSuccess) {
                        hideErrorView();
                        // The progress bar is hidden here on success, or by showErrorView on
                        // failure.
                        mainProgress.setVisibility(View.GONE);
                        TOTAL_PAGES = 1;

                        // Clearing first means a retry after an earlier load replaces the rows
                        // instead of appending to them.
                        adapter.clear();

                        ArrayList<clsPlan.ResponseResult> results = new ArrayList<>();
                        results.add(response.ResponseResult);
                        results.add(response.ResponseResult);
                        adapter.addAll(results);
                        // With TOTAL_PAGES 1 and currentPage 1, 1 < 1 is false, so no footer is
                        // added and isLastPage becomes true, which the scroll listener reads
                        // through isLastPage().
                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }, throwable -> handleStudentPlanError(throwable));

    }

    private void handleStudentPlanError(Throwable throwable) {
        showErrorView(throwable);
    }

    private void showErrorView(Throwable throwable) {
        // The guard means a second failure while the error is already shown leaves the earlier
        // cause text in place.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            mainProgress.setVisibility(View.GONE);
            recyclerViewPlan.setVisibility(View.INVISIBLE);
            errorTxtCause.setText(Utils.fetchErrorMessage(throwable, this));
        }
    }

    private void hideErrorView() {
        // Only acts when the error is visible; it shows the progress bar again, and loadFirstPage
        // hides it when its load succeeds.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            mainProgress.setVisibility(View.VISIBLE);
            recyclerViewPlan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retryPageLoad() {
        // Reloads currentPage as it stands, because loadMoreItems already advanced it before the
        // failed attempt.
        loadNextPage();
    }

    @OnClick(R.id.txtSubmit)
    public void onViewClicked() {
        // The txtSubmit click, wired by the binding class, behaves like the back button.
        onBackPressed();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_plan_student;
    }


    // Instamojo payment
    public void purchasePlan(final int type,final String purchaseStdId,final String Amount,final String premiumStdID,final String Amount1){
        // Type 0 uses Amount and purchaseStdId alone. Type 1 adds the two amounts and joins both
        // ids with a comma, so amounts "100" and "50" with ids "5" and "7" give "150" and "5,7".
        // Any other type gives amount "0" and an empty id list. For type 1, a non-numeric amount
        // makes Integer.parseInt throw NumberFormatException.
        String stdIds = "";
        String amountTxt = "";
        if(type == 0){
            stdIds=purchaseStdId;
            amountTxt=Amount;
        }else if(type==1){
            amountTxt=String.valueOf((Integer.parseInt(Amount)+Integer.parseInt(Amount1)));
            stdIds=purchaseStdId+","+premiumStdID;
        }else {
            amountTxt="0";
        }

        Debug.d("Plan Amount : ",amountTxt);
        Debug.d("Plan Std Ids : ",stdIds);

        if (Utils.isNotEmpty(amountTxt)) {
            // Buyer details come from Constant.currentUser, which must already be set; the buyer
            // name is the surname followed by the name.
            callInstamojoPay(Constant.currentUser.email, Constant.currentUser.mobile, amountTxt, "Purchase Plan", Constant.currentUser.surname + " " + Constant.currentUser.name, stdIds);
        }
    }

    /**
     * Registers the InstamojoPay object as a receiver for the action string, builds the JSON
     * request, builds the listener for these ids, and then starts the payment.
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername, String stdID) {
        InstamojoPay instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {
            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            pay.put("send_sms", false);
            pay.put("send_email", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run before start, because start receives the listener field; each purchase replaces
        // the previous listener.
        initListener(stdID);
        instamojoPay.start(this, pay, listener);
    }

    /**
     * stdID is captured so that a successful payment is submitted for the same ids that were
     * charged.
     */
    private void initListener(String stdID) {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                //successfull payment
                Debug.d("Add Point", response);
                // The library's success string is passed to apiCall as the payment id.
                apiCall(response, stdID);
            }

            @Override
            public void onFailure(int code, String reason) {
                //failure to make payment
                Debug.d("Add Plan", code + " " + reason);
                // A failed payment only shows a toast; nothing is sent to the server.
                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Submits the payment id, the current user's id and the plan ids, and keeps a progress HUD on
     * screen until a result arrives.
     */
    private void apiCall(final String paymentID, final String stdID) {

        Observable<clsPaymentSubmit> subscriberObservable = ApiClient.getClient().create(InterfaceApiStudent.class).studentPremiumSubmit(paymentID,Constant.currentUser.id,stdID);
        // A HUD still showing from an earlier submit is closed first, so only one stays on screen
        // and the field refers to the new one.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false,
                null);
        subscriberObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResults(response), throwable -> handleError(throwable));
    }

    /**
     * The HUD is dismissed before either branch runs. On success, the dialog's confirm button
     * closes the dialog and then goes back; otherwise the server message is shown as an error.
     */
    private void handleResults(clsPaymentSubmit response) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (response.responsesuccess) {
            try {
                SweetAlertDialog dialog = new SweetAlertDialog(PlanActivityStudent.this, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("Success");
                dialog.setContentText(response.responsemessage);
                dialog.setConfirmText("Login");
                dialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    PlanActivityStudent.this.onBackPressed();
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            messages.showErrorMessage(response.responsemessage);
        }
    }

    /**
     * Dismisses the HUD and shows the fetched message in a toast; the "" + turns a null message
     * into the text "null" instead of passing null.
     */
    private void handleError(Throwable e) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Toast.makeText(PlanActivityStudent.this, "" + Utils.fetchErrorMessage(e, this),
                Toast.LENGTH_LONG).show();
    }
}
