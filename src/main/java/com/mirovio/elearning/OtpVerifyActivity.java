/*
 * Verifies a mobile number with a one-time password, then routes the user on. onCreate reads the
 * user type, origin and number from the launching intent and, for a login origin, immediately
 * requests an OTP. Verify and resend taps call the API on a background thread and return to the
 * main thread, where handlers dismiss the shared progress dialog and show a message or start the
 * next activity. Subscriptions collect in one CompositeDisposable that is cleared in onDestroy. A
 * back press asks for confirmation before leaving.
 */
package com.mirovio.elearning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsResendOtp;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OtpVerifyActivity extends BaseActivity {

  @BindView(R.id.etMobile)
  EditText etMobile;
  @BindView(R.id.mobile)
  TextInputLayout mobile;
  @BindView(R.id.etOtp)
  EditText etOtp;
  @BindView(R.id.otp)
  TextInputLayout otp;
  @BindView(R.id.tvVerify)
  TextView tvVerify;
  @BindView(R.id.tvLogin)
  TextView tvLogin;
  @BindView(R.id.card_view)
  MaterialCardView cardView;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  @BindView(R.id.tvResendOtp)
  TextView tvResendOtp;
  /**
   * Assigned in onCreate and used by every result and error handler.
   */
  AlertMessages messages;
  /**
   * One progress dialog shared by all requests. Each new request dismisses any dialog still
   * showing before opening its own, and every handler dismisses it.
   */
  ProgressHUD mProgressHUD = null;
  /**
   * Set only by the confirm button of the exit dialog, which lets the next onBackPressed pass
   * through.
   */
  private boolean doubleBackToExitPressedOnce;
  /**
   * These defaults are overwritten in onCreate by getStringExtra, which yields null for an extra
   * the intent lacks.
   */
  private String userType = Constant.USER_STUDENT;
  private String from = "";
  private String mobileNumber = "";
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_otp_verify;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(OtpVerifyActivity.this);

    userType = getIntent().getStringExtra("userType");
    from = getIntent().getStringExtra("from");
    mobileNumber = getIntent().getStringExtra("mobileNumber");

    // Only a login origin triggers an OTP request on open. Other origins rely on the user tapping
    // resend.
    if (from.equals(Constant.FROM_LOGIN)) {
      callResendOtp(mobileNumber);
    }

    // messages is assigned after the request starts, but results are delivered through the main
    // thread after onCreate returns, so it is set before any handler reads it.
    messages = new AlertMessages(OtpVerifyActivity.this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing disposes pending requests, so no handler touches the dismissed dialog or a
    // destroyed activity.
    disposables.clear();
  }

  @OnClick(R.id.tvResendOtp)
  public void onTvResendOtpClicked() {
    callResendOtp(mobileNumber);
  }

  @OnClick(R.id.tvLogin)
  public void onTvLoginClicked() {
    Intent intent = new Intent(OtpVerifyActivity.this, LoginActivity.class);
    // Clears the back stack, making LoginActivity the only activity in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  @OnClick(R.id.tvVerify)
  public void onViewClicked() {
    // Checks the number from the intent first, then the typed OTP. The request is made only when
    // both are non-empty.
    if (Utils.isEmpty(mobileNumber)) {
      messages.showWarningErrorMessage("Mobile Number not found please try again..!");
    } else if (Utils.isEmpty(this.etOtp.getText().toString())) {
      messages.showWarningErrorMessage("Enter OTP");
    } else {
      apiVerify(this.mobileNumber, this.etOtp.getText().toString());
    }
  }

  private void apiVerify(String number, String otp) {
    Observable<clsUser> call;
    // Only USER_TEACHER uses ApiClient. Every other user type, including null-free unexpected
    // values, goes through ApiClientStudent.
    if (this.userType.equals(Constant.USER_TEACHER)) {
      InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
      call = apiService.otp_check(number, otp);
    } else {
      InterfaceApi apiService = ApiClientStudent.getClient().create(InterfaceApi.class);
      call = apiService.otp_check(number, otp);
    }

    // Closes a dialog left open by an earlier request so at most one is showing.
    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }

    mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);

    // The request runs on a new thread and its result or error is handled on the main thread,
    // which the handlers need to touch views.
    disposables.add(call.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleResults, this::handleError));

  }

  private void callResendOtp(String number) {
    // Resend always uses ApiClient and picks the endpoint by user type. Here only USER_STUDENT
    // gets the student endpoint, and any other value gets the teacher one.
    InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
    Observable<clsResendOtp> call;

    if (this.userType.equals(Constant.USER_STUDENT)) {
      call = apiService.resendOtpStudent(number);
    } else {
      call = apiService.resendOtpTeacher(number);
    }

    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }

    mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);

    disposables.add(call.subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleResendOtpResults, this::handleError));

  }

  private void handleResendOtpResults(clsResendOtp otp) {
    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }
    // The server's message is shown either way, as success or error depending on ResponseSuccess.
    if (otp.ResponseSuccess) {
      messages.showSuccessMessage(otp.ResponseMessage);
    } else {
      messages.showErrorMessage(otp.ResponseMessage);
    }
  }

  private void handleResults(clsUser result) {
    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }
    if (result.responsesuccess) {
      Intent intent = null;
      // Example: from FROM_LOGIN with USER_STUDENT opens MainStudentActivity, and with any other
      // type MainActivity. Any other origin returns to LoginActivity.
      if (from.equals(Constant.FROM_LOGIN)) {
        if (userType.equals(Constant.USER_STUDENT)) {
          intent = new Intent(OtpVerifyActivity.this, MainStudentActivity.class);
        } else {
          intent = new Intent(OtpVerifyActivity.this, MainActivity.class);
        }
      } else {
        intent = new Intent(OtpVerifyActivity.this, LoginActivity.class);
      }

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      // The toast uses the application context so it stays visible after finish() closes this
      // activity.
      Toast.makeText(getApplicationContext(), result.responsemessage, Toast.LENGTH_LONG).show();
      finish();
    } else {
      messages.showErrorMessage(result.responsemessage);
    }
  }

  private void handleError(Throwable error) {
    if (mProgressHUD != null && mProgressHUD.isShowing()) {
      mProgressHUD.dismiss();
    }
    // Every failure, whatever its cause, shows the same generic message.
    messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
  }

  @Override
  public void onBackPressed() {
    // The first press only shows the dialog. Confirming sets the flag and calls onBackPressed
    // again, which then reaches super. Cancel just dismisses, leaving the flag false.
    if (doubleBackToExitPressedOnce) {
      super.onBackPressed();
    } else {
      SweetAlertDialog alertDialog = new SweetAlertDialog(OtpVerifyActivity.this, SweetAlertDialog.WARNING_TYPE);
      alertDialog.setTitleText("Back");
      alertDialog.setContentText("Are you sure, you want to exit..?");
      alertDialog.setConfirmText("OK");
      alertDialog.setConfirmClickListener(sweetAlertDialog -> {
        doubleBackToExitPressedOnce = true;
        onBackPressed();
      });
      alertDialog.setCancelText("Cancel");
      alertDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
      alertDialog.show();
    }
  }
}
