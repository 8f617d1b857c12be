/*
 * Collects a subject and a message from two text fields and, when tvFeedback is tapped, sends them
 * with Constant.currentUser.id to the app_feedback call of InterfaceApi. onViewClicked checks the
 * input, apiFeedback starts the request on a new thread, and the outcome returns on the main
 * thread to handleResults or handleError. A ProgressHUD stays up while the request runs and is
 * dismissed by whichever handler fires. The subscription is kept in disposables so that
 * onDestroyView can drop it.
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

public class HelpUsFragment extends Fragment {

    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.subject)
    TextInputLayout subject;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.message)
    TextInputLayout message;
    /**
     * Created in onCreateView from the host activity and used for validation errors and for both
     * request outcomes.
     */
    AlertMessages messages;
    /**
     * Holds the progress dialog of the latest request, or null before the first one; each handler
     * dismisses it only while it is still showing.
     */
    ProgressHUD mProgressHUD = null;
    /**
     * Final and cleared rather than disposed, because CompositeDisposable.clear leaves the
     * container usable for requests made after the view is recreated.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_help,
                container, false);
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
        disposables.clear();
    }

    @OnClick(R.id.tvFeedback)
    public void onViewClicked() {
        String subjectStr = etSubject.getText().toString();
        String messageStr = etMessage.getText().toString();
        // Subject is checked before message, so when both are empty only the subject error
        // appears; the request is sent only when both pass Utils.isEmpty.
        if (Utils.isEmpty(subjectStr)) {
            messages.showErrorMessage("Subject is Require");
        } else if (Utils.isEmpty(messageStr)) {
            messages.showErrorMessage(("Message is Require"));
        } else {
            apiFeedback(subjectStr,messageStr);
        }
    }

    /**
     * The request is cancelled if the fragment's view goes away.
     */
    @SuppressLint("CheckResult")
    private void apiFeedback(String subjectStr, String messageStr) {
        Observable<clsCommon> observable = ApiClient.getClient().create(InterfaceApi.class).app_feedback(Constant.currentUser.id,subjectStr,messageStr);
        // A dialog left over from an earlier tap is dismissed before the new one replaces it in
        // mProgressHUD.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        // The network call runs on a thread from Schedulers.newThread. Both callbacks arrive on
        // the main thread because they touch dialogs and text fields.
        disposables.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((common) -> handleResults(common), this::handleError));
    }

    private void handleError(Throwable e) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage(Utils.fetchErrorMessage(e,Objects.requireNonNull(getActivity())));
    }

    private void handleResults(clsCommon common) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // On success both fields are emptied, so an immediate second tap fails validation instead
        // of resending. On failure the text is kept and responsemessage is shown as a warning.
        if (common.responsesuccess) {
            etMessage.setText("");
            etSubject.setText("");
            messages.showSuccessMessage(common.responsemessage);
        } else {
            messages.showWarningErrorMessage(common.responsemessage);
        }
    }
}
