/*
 * Lets a signed-in student change their password. Tapping the change button checks that both
 * fields are filled, then sends the current user's id, the old password and the new password
 * through the student API client. The request runs on a new thread, and its result comes back on
 * the main thread to handleResults or handleError. Both handlers first close the shared progress
 * dialog in mProgressHUD. On success the fields are cleared and the server's message is shown; a
 * server refusal or a network failure shows an error message instead.
 */
package com.mirovio.elearning.Student.activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordActivityStudent extends BaseActivity {

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etOldPass)
    EditText etOldPass;
    @BindView(R.id.oldPass)
    TextInputLayout oldPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.newPass)
    TextInputLayout newPass;
    @BindView(R.id.tvChangePass)
    TextView tvChangePass;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Created in onCreate and used by both result handlers, so neither handler may run before
     * onCreate has finished.
     */
    AlertMessages messages;

    /**
     * Holds at most one progress dialog; apiCall closes any dialog still showing before it opens a
     * new one.
     */
    ProgressHUD mProgressHUD = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound lookups are all required views, so the layout must already be in place when
        // this runs, which is why it follows super.onCreate.
        ButterKnife.bind(this);

        setToolBar();

        messages = new AlertMessages(this);

    }

    //region "TOOLBAR"
    private void setToolBar() {

        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_change_password_student));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon is read after home-as-up is enabled above, which is what gives the
        // toolbar a back icon to tint; keep these lines in this order.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow simply finishes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_password_student;
    }

    @OnClick(R.id.tvChangePass)
    public void onViewClicked() {

        // The old password is checked first, so a tap with both fields empty marks only the
        // old-password field.
        if (Utils.isEmpty(etOldPass.getText().toString())) {
            oldPass.setError("Old Password Required..!");
        } else if (Utils.isEmpty(etNewPass.getText().toString())) {
            newPass.setError("New Password Required..!");
        } else {
            // Both passwords are sent exactly as typed; they are not trimmed or compared with each
            // other.
            apiCall(etOldPass.getText().toString(), etNewPass.getText().toString());
        }

    }

    @SuppressLint("CheckResult")
    private void apiCall(String old, String newPass) {
        // Reads Constant.currentUser.id, so a user must already be stored there before this screen
        // is used.
        Observable<clsCommon> call = ApiClientStudent.getClient().create(InterfaceApi.class)
                .change_password(Constant.currentUser.id, old, newPass);

        // Closing any earlier dialog first keeps a second tap from stacking a new dialog on top of
        // one that is still open.
        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }
        mProgressHUD = ProgressHUD.show(ChangePasswordActivityStudent.this, "Loading", true, false, null);

        // The network call runs off the main thread, and results are delivered back on the main
        // thread so the handlers can touch views. The Disposable is not kept, so nothing cancels
        // the request if the screen closes.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResults, this::handleError);

    }


    private void handleResults(clsCommon common) {

        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }

        // responsesuccess false means the server answered but refused the change; its message is
        // shown as an error.
        if (common.responsesuccess) {


            // The fields are cleared only on success, so after a refusal the user can correct what
            // they typed.
            etOldPass.setText("");
            etNewPass.setText("");
            messages.showSuccessMessage(common.responsemessage);
        } else {
            messages.showErrorMessage(common.responsemessage);
        }
    }

    private void handleError(Throwable error) {

        if (mProgressHUD != null) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }

        // A fixed text is shown here whatever the cause; the Throwable itself is not displayed.
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }
}
