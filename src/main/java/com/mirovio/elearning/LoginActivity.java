/*
 * Logs a student or a teacher in with a mobile number and password. A radio group sets userType,
 * which defaults to student, and the login button validates the input and the device token before
 * calling the student API client or the general one. Both requests deliver their results on the
 * main thread to handleResults. A successful login stores the login flag, the user and the user
 * type in PreferenceManager, then routes the user: a verified teacher to MainActivity, a verified
 * student to MainStudentActivity, and an unverified user to OtpVerifyActivity. Every navigation
 * from here clears the task and finishes this screen.
 */
package com.mirovio.elearning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.soulwolf.widget.materialradio.MaterialRadioButton;
import net.soulwolf.widget.materialradio.MaterialRadioGroup;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.number)
    TextInputLayout number;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvForgotPass)
    TextView tvForgotPass;
    @BindView(R.id.llForgotPassword)
    LinearLayout llForgotPassword;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.teacher_MRB)
    MaterialRadioButton teacherMRB;
    @BindView(R.id.student_MRB)
    MaterialRadioButton studentMRB;
    @BindView(R.id.student_teacher_MRG)
    MaterialRadioGroup studentTeacherMRG;
    AlertMessages messages;

    ProgressHUD mProgressHUD = null;

    /**
     * Stays student until the radio group reports another choice, so a login without touching the
     * radios goes to the student API.
     */
    private String userType = Constant.USER_STUDENT;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        messages = new AlertMessages(this);

        // Maps the checked button id to a user type; an id matching neither button leaves userType
        // unchanged.
        studentTeacherMRG.setOnCheckedChangeListener((group, checkedId) ->
        {
            if (studentMRB.getId() == checkedId)
                userType = Constant.USER_STUDENT;
            else if (teacherMRB.getId() == checkedId)
                userType = Constant.USER_TEACHER;
        });

    }

    /**
     * Sends the number, password and stored device token to the login_check endpoint of the
     * general client, which is used for teachers and any non-student type.
     */
    private void apiCall(String number, String password) {
        Observable<clsUser> call = ApiClient.getClient().create(InterfaceApi.class)
                .login_check(number, password, PreferenceManager.getDeviceToken());
        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(LoginActivity.this, "Loading", true, false, null);

        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> handleResults(user),
                        e -> {
                            if (null != mProgressHUD && mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                            // Any failure dismisses the HUD and shows a long toast; the "" +
                            // prefix makes a null message display as the text null rather than
                            // throwing.
                            Toast.makeText(LoginActivity.this, "" + Utils.fetchErrorMessage(e, LoginActivity.this), Toast.LENGTH_LONG).show();
                        });
    }

    /**
     * Same flow as apiCall but sent to the student client; both success paths end in
     * handleResults, which branches on userType rather than on the client used.
     */
    private void apiCallLoginStudent(String number, String password) {
        Observable<clsUser> call = ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check(number, password, PreferenceManager.getDeviceToken());
        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(LoginActivity.this, "Loading", true, false, null);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> handleResults(user),
                        e -> {
                            if (null != mProgressHUD && mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                            Toast.makeText(LoginActivity.this, "" + Utils.fetchErrorMessage(e, LoginActivity.this), Toast.LENGTH_LONG).show();
                        });
    }

    private void handleResults(clsUser user) {

        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (user.responsesuccess) {
            PreferenceManager.putLogin(true);
            // Assumes the response carries at least one result; an empty list would throw
            // IndexOutOfBoundsException here and in the later get(0) calls.
            PreferenceManager.setUser(user.responseresult.get(0).userInfo);
            PreferenceManager.getUser_2();
            PreferenceManager.setUserType(userType);
            // The verification check reads Constant.currentUser, not the response object; any
            // other status sends the user to OTP verification.
            if (Constant.currentUser.status.equals(Constant.USER_VERIFY)) {
                if (userType.equals(Constant.USER_TEACHER)) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task, so
                    // Back cannot return to this login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), user.responsemessage, Toast.LENGTH_LONG).show();
                    finish();
                } else if (userType.equals(Constant.USER_STUDENT)) {
                    // Copies the response's premiumStatus onto userInfo, compared as the exact
                    // string "true"; both outcomes open MainStudentActivity with the same flags
                    // and toast.
                    user.responseresult.get(0).userInfo.premium = user.responseresult.get(0).premiumStatus;
                    if (user.responseresult.get(0).premiumStatus.equals("true")) {
                        Intent intent = new Intent(LoginActivity.this, MainStudentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), user.responsemessage, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, MainStudentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), user.responsemessage, Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
            } else {

                Intent intent = new Intent(LoginActivity.this, OtpVerifyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Reads back the type stored a few lines above, so the OTP screen gets the same
                // value as userType.
                intent.putExtra("userType", PreferenceManager.getUserType());
                intent.putExtra("from", Constant.FROM_LOGIN);
                intent.putExtra("mobileNumber", user.responseresult.get(0).userInfo.mobile);
                startActivity(intent);
                finish();
            }
        } else {
            // A response with responsesuccess false keeps the user on this screen and shows the
            // server's message.
            messages.showErrorMessage(user.responsemessage);
        }
    }

    private void handleError(Throwable e) {
        if (null != mProgressHUD && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    @OnClick(R.id.tvLogin)
    public void onTvLoginClicked() {
        validateAndCall();
    }

    private void validateAndCall() {
        String number = etNumber.getText().toString();
        String password = etPassword.getText().toString();

        // Checks run in order and stop at the first failure: number, password, user type, then
        // device token.
        if (Utils.isEmpty(number)) {
            etNumber.setError("Enter Mobile Number..!");
        } else if (Utils.isEmpty(password)) {
            etPassword.setError("Enter Password..!");
        } else if (Utils.isEmpty(userType)) {
            etPassword.setError("Please select user type");
        } else if (Utils.isEmpty(PreferenceManager.getDeviceToken())) {
            // With no device token, it requests a new one and asks the user to try again; no login
            // request is sent on this tap.
            PreferenceManager.generateToken();
            Toast.makeText(LoginActivity.this, getString(R.string.try_again_token_not_generated), Toast.LENGTH_SHORT).show();
        } else {
            // Only the student type uses the student client; teacher and any other value use
            // apiCall.
            if (userType.equals(Constant.USER_STUDENT))
                apiCallLoginStudent(number, password);
            else if (userType.equals(Constant.USER_TEACHER))
                apiCall(number, password);
            else
                apiCall(number, password);

        }
    }

    @OnClick(R.id.tvSignUp)
    public void onTvSignUpClicked() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        // Passes on the currently selected user type, then clears the task and finishes, as the
        // forgot-password handler below also does.
        intent.putExtra("userType", userType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tvForgotPass)
    public void onTvForgotPassClicked() {
        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        intent.putExtra("userType", userType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
