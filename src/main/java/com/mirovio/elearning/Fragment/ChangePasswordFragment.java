/*
 * Provides a form for changing the current user's password. A tap on the change button, wired
 * through the generated binding, checks that both fields are filled and shows the error on the
 * matching input layout, otherwise sends the user id with the old and new password. The callbacks
 * run on the main thread, dismiss the progress dialog and show the server's message. Pending
 * requests are held in a CompositeDisposable that is cleared when the view is destroyed, so a late
 * response never reaches unbound views.
 */
package com.mirovio.elearning.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class ChangePasswordFragment extends Fragment {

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


    AlertMessages messages;

    ProgressHUD mProgressHUD = null;
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so the same
     * instance works again if the view is recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(Objects.requireNonNull(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a pending response from calling handleResults after the bound
        // fields are gone.
        disposables.clear();
    }

    @OnClick(R.id.tvChangePass)
    public void onViewClicked() {
        // The old password is checked first, so each tap shows at most one error; with both fields
        // empty only the old-password error appears.
        if (Utils.isEmpty(etOldPass.getText().toString())) {
            oldPass.setError("Old Password Required..!");
        } else if (Utils.isEmpty(etNewPass.getText().toString())) {
            newPass.setError("New Password Required..!");
        } else {
            apiCall(etOldPass.getText().toString(), etNewPass.getText().toString());
        }
    }

    @SuppressLint("CheckResult")
    private void apiCall(String oldPass, String newPass) {
        // Constant.currentUser must already be set; its id identifies whose password changes.
        Observable<clsCommon> observable = ApiClient.getClient().create(InterfaceApi.class).change_password(Constant.currentUser.id, oldPass, newPass);
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        disposables.add(observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> handleResults(result), throwable -> handleError(throwable)));
    }

    private void handleResults(clsCommon result) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        if (result.responsesuccess) {
            // The fields are cleared only on success, so after a rejected attempt the typed values
            // stay for a retry.
            etOldPass.setText("");
            etNewPass.setText("");
            messages.showSuccessMessage(result.responsemessage);
        } else {
            messages.showErrorMessage(result.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // Utils.fetchErrorMessage turns the throwable into display text; requireNonNull throws if
        // the fragment has been detached by the time the error arrives.
        messages.showErrorMessage(Utils.fetchErrorMessage(error, Objects.requireNonNull(getActivity())));
    }
}
