/*
 * Feedback screen for a student. onCreate binds views and sets up a toolbar with a tinted back
 * arrow. A tap on tvFeedback validates both fields and then calls app_feedback with the current
 * user's id. The response, or an error, comes back on the main thread, where the progress dialog
 * is dismissed and an alert is shown. mProgressHUD is shared by the request and both callbacks.
 */
package com.mirovio.elearning.Student.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The student's help screen: sends a subject and message as app feedback, as HelpUsFragment does
 * for the teacher.
 */
public class HelpUsActivityStudent extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    /**
     * Created in onCreate; every validation and response path shows its alert through it.
     */
    AlertMessages messages;
    /**
     * Holds the dialog of the request in flight so either callback can dismiss it.
     */
    ProgressHUD mProgressHUD = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_help_us_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_help_us_student));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs after setDisplayHomeAsUpEnabled(true), which gives the toolbar the navigation icon
        // that is tinted here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        messages = new AlertMessages(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tvFeedback)
    public void onViewClicked() {
        String subjectStr = etSubject.getText().toString();
        String messageStr = etMessage.getText().toString();
        // Subject is checked first, so when both fields are empty only the subject error appears.
        if (Utils.isEmpty(subjectStr)) {
            messages.showErrorMessage("Subject is Require");
        } else if (Utils.isEmpty(messageStr)) {
            messages.showErrorMessage("Message is Require");
        } else {
            apiFeedback(subjectStr, messageStr);
        }
    }

    @SuppressLint("CheckResult")
    private void apiFeedback(String subjectStr, String messageStr) {
        // Uses Constant.currentUser.id, so a user must already be set before this screen sends
        // feedback.
        Observable<clsCommon> observable = ApiClient.getClient().create(InterfaceApi.class).app_feedback(Constant.currentUser.id, subjectStr, messageStr);
        // Dismisses any dialog left from an earlier tap before replacing the reference, so only
        // one dialog is on screen.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // The request runs on a new thread and results are delivered on the main thread, where the
        // callbacks touch views. The returned Disposable is not kept, hence the CheckResult
        // suppression.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleResults, this::handleError);
    }

    private void handleError(Throwable e) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage(Utils.fetchErrorMessage(e, this));
    }

    private void handleResults(clsCommon common) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Fields are cleared only on success, so after a rejected request the user can resend
        // without retyping.
        if (common.responsesuccess) {
            etMessage.setText("");
            etSubject.setText("");
            messages.showSuccessMessage(common.responsemessage);
        } else {
            messages.showWarningErrorMessage(common.responsemessage);
        }
    }
}
