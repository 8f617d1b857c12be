/*
 * Lets a user buy points by paying an amount and then recording that payment on the server. The
 * amount is typed in or copied from one of four preset chips, and the Instamojo payment flow is
 * started with it. On success, the payment response string is posted through the teacher or
 * student API, depending on the stored user type. Control runs onViewClicked → callInstamojoPay →
 * listener.onSuccess → apiCall → handleResults or handleError, and mProgressHUD is shared between
 * apiCall and both handlers. Constant.currentUser must be set before any submit, because it
 * supplies the buyer details and the user id.
 */
package com.mirovio.elearning;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsPaymentSubmit;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPointsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAmount)
    TextInputEditText etAmount;
    @BindView(R.id.text_input_label)
    TextInputLayout textInputLabel;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv100)
    TextView tv100;
    @BindView(R.id.tv500)
    TextView tv500;
    @BindView(R.id.tv1000)
    TextView tv1000;
    @BindView(R.id.tv1500)
    TextView tv1500;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    /**
     * Created in onCreate and used both for the empty-amount warning and for the server's reply,
     * so it is null until onCreate runs.
     */
    AlertMessages messages;
    /**
     * Replaced by initListener on every submit, just before it is handed to InstamojoPay.start.
     */
    InstapayListener listener;
    /**
     * Spinner shown while the payment is posted to the server; apiCall dismisses any earlier one
     * before showing a new one, and both result handlers dismiss it.
     */
    ProgressHUD mProgressHUD = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers; every later use of
        // toolbar, tvPoint or etAmount relies on this having run first.
        ButterKnife.bind(this);
        initToolbar();
        // Shows whatever balance Constant.Wallet_Bal holds at the moment the screen is created.
        tvPoint.setText(Constant.Wallet_Bal);
        messages = new AlertMessages(this);

    }



    @Override
    protected int getLayoutResourceId() {
        // Layout supplied to BaseActivity; it must contain every id the binding looks up, or
        // binding throws.
        return R.layout.activity_add_points;
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        String amount=etAmount.getText().toString();
        // Only the emptiness check guards the amount: "" stops here with a warning, while any text
        // Utils.isNotEmpty accepts, such as "500", is sent on as raw text.
        if(Utils.isNotEmpty(amount)){
            // Buyer name is surname, a space, then name, so surname "S" and name "N" give "S N".
            callInstamojoPay(Constant.currentUser.email, Constant.currentUser.mobile, amount, "Purchase Point", Constant.currentUser.surname+" "+Constant.currentUser.name);

        }
        else{
            messages.showWarningErrorMessage("Enter Valid Amount");
        }
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Add Points");

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Builds the payment request as JSON, prepares a fresh listener and starts the payment; the
     * outcome arrives later through listener.onSuccess or listener.onFailure.
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
        final Activity activity = this;
        InstamojoPay instamojoPay = new InstamojoPay();
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        // The InstamojoPay object is registered as a receiver before start is called, so it is
        // listening by the time the payment begins.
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
        // Must come before start, because start takes the listener field, which is still null
        // before the first submit.
        initListener();
        instamojoPay.start(activity, pay, listener);
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                Debug.d("Add Point", response);
                // The raw success response is passed on unchanged and becomes the payment data
                // sent to the server.
                apiCall(response);

            }

            @Override
            public void onFailure(int code, String reason) {

                Debug.d("Add Point", code + " " + reason);
                // A failure only logs and shows the reason in a long toast; no server call is
                // made.
                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();

            }
        };
    }

    /**
     * Posts the payment response with Constant.currentUser.id. Teachers (Constant.USER_TEACHER) go
     * to InterfaceApi.payment_submit, and every other user type goes to
     * InterfaceApiStudent.studentPaymentSubmit.
     */
    private void apiCall(String response) {

        Observable<clsPaymentSubmit> result;

        // getUserType() must return non-null here, since equals is called on its result.
        if(PreferenceManager.getUserType().equals(Constant.USER_TEACHER)){
            result = ApiClient.getClient()
                    .create(InterfaceApi.class).payment_submit(response,Constant.currentUser.id);
        }else{
            result = ApiClient.getClient()
                    .create(InterfaceApiStudent.class).studentPaymentSubmit(response,Constant.currentUser.id);
        }


        // Any spinner still showing is dismissed before the reference is replaced, so an older one
        // cannot stay on screen with nothing left to close it.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // The request runs on a new background thread, and both handlers run on the main thread,
        // where dialogs and toasts may be shown.
        result.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResults, this::handleError);
    }

    private void handleResults(clsPaymentSubmit obj) {

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // The server's own message is shown either way: as a success dialog when responsesuccess
        // is true, otherwise as an error dialog.
        if (obj.responsesuccess) {
            messages.showSuccessMessage(obj.responsemessage);
        } else {
            messages.showErrorMessage(obj.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Network and parsing failures land here; the "" + turns the message into a String, so a
        // null message shows as "null".
        Toast.makeText(this, "" + Utils.fetchErrorMessage(error, this), Toast.LENGTH_LONG).show();
    }

    /**
     * Each preset copies its own displayed text into the amount field, so the amount sent is
     * whatever the chip shows.
     */
    @OnClick(R.id.tv100)
    public void onTv100Clicked() {
        etAmount.setText(tv100.getText().toString());
    }

    @OnClick(R.id.tv500)
    public void onTv500Clicked() {
        etAmount.setText(tv500.getText().toString());
    }

    @OnClick(R.id.tv1000)
    public void onTv1000Clicked() {
        etAmount.setText(tv1000.getText().toString());
    }

    @OnClick(R.id.tv1500)
    public void onTv1500Clicked() {
        etAmount.setText(tv1500.getText().toString());
    }
}
