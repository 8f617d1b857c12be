/*
 * Lets a student or teacher request a password reset by mobile number and then returns to the
 * login screen. ButterKnife binds the views in onCreate, and a submit tap passes the number
 * field's text to apiForgotPass, which picks the API client by userType, shows a progress dialog
 * and subscribes to the request. The response arrives on the main thread at handleResults or
 * handleError, and each first dismisses the shared mProgressHUD. The login link, the back key and
 * a successful reset all open LoginActivity on a cleared task and finish this screen.
 */
package com.mirovio.elearning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * Held across calls so a later request or either response handler can dismiss the dialog that
     * apiForgotPass showed.
     */
    ProgressHUD mProgressHUD = null;
    @BindView(R.id.etMobile)
    TextInputEditText etMobile;
    @BindView(R.id.mobile)
    TextInputLayout mobile;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    AlertMessages messages;
    /**
     * Replaced in onCreate by the "userType" extra; only a value equal to USER_STUDENT sends the
     * request through ApiClientStudent, and any other value goes through ApiClient.
     */
    private String userType = Constant.USER_STUDENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        messages = new AlertMessages(this);
        userType = getIntent().getStringExtra("userType");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @OnClick(R.id.tvSubmit)
    public void onTvSubmitClicked() {
        // The number is sent exactly as typed, with no trimming or format check on this side.
        apiForgotPass(etMobile.getText().toString());
    }

    private void apiForgotPass(String number) {
        // Students and teachers are served by different API clients
        Observable<clsCommon> observable =
                userType.equals(Constant.USER_STUDENT) ?
                        ApiClientStudent.getClient().create(InterfaceApi.class).forgot_password(number)
                        : ApiClient.getClient().create(InterfaceApi.class).forgot_password(number);


        // Closes any dialog still open from an earlier tap so dialogs do not pile up before the
        // new one is shown.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(ForgotPasswordActivity.this, "Loading", true, false, null);

        // The request runs on a new thread and its result is delivered on the main thread, because
        // both handlers update views and start activities.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ForgotPasswordActivity.this::handleResults, ForgotPasswordActivity.this::handleError);
    }

    private void handleResults(clsCommon result) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (result.responsesuccess) {
            final Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK removes this screen and everything under it, so
            // pressing back from login does not come back here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Toast.makeText(ForgotPasswordActivity.this, result.responsemessage, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // On a failed response the server's own message is shown and the user stays here to
            // try again.
            messages.showErrorMessage(result.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    @OnClick(R.id.tvLogin)
    public void onTvLoginClicked() {
        final Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        final Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
