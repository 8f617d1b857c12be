/*
 * Fetches the app's about-us text from the server and shows it, rendered from HTML, in a single
 * TextView. onCreateView binds the view, builds the alert helper and starts the request. The
 * request runs on a new thread and its result comes back on the main thread to handleResults or
 * handleError. The progress dialog opened before subscribing is held in a field that both
 * callbacks dismiss, so exactly one of them closes it.
 */
package com.mirovio.elearning.Fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsAboutUs;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class AboutUsFragment extends Fragment {

    @BindView(R.id.tvData)
    TextView tvData;
    AlertMessages messages;
    ProgressHUD mProgressHUD = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, view);
        // requireNonNull throws if the fragment is not attached; messages must exist before the
        // request starts because both callbacks use it.
        messages = new AlertMessages(Objects.requireNonNull(getActivity()));
        // The request is started on every view creation, so a recreated view fetches the text
        // again.
        apiAboutUs();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    private void apiAboutUs() {
        // The key "app_about_us" selects which text the server returns; the Observable does
        // nothing until it is subscribed below.
        Observable<clsAboutUs> observable = ApiClient.getClient().create(InterfaceApi.class).fetch_text("app_about_us");
        // Any dialog left from an earlier request is closed before its reference is replaced, so
        // at most one stays on screen.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true, false, null);
        // The network work runs on a fresh thread, and both callbacks are moved to the main
        // thread, where updating tvData and showing alerts is allowed.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aboutUs -> handleResults(aboutUs), throwable -> handleError(throwable));
    }

    private void handleResults(clsAboutUs aboutUs) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // The server's success flag decides between rendering the returned HTML and showing the
        // server's own message.
        if (aboutUs.responsesuccess) {
            // From API 24 the two-argument fromHtml is used with compact mode, which separates
            // block elements with single line breaks; older devices fall back to the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvData.setText(Html.fromHtml(aboutUs.responseresult.data, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvData.setText(Html.fromHtml(aboutUs.responseresult.data));
            }
        } else {
            messages.showErrorMessage(aboutUs.responsemessage);
        }
    }

    private void handleError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // The raw throwable message only goes to the debug log; the user always sees the fixed
        // text below.
        Debug.d("About Us", error.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }
}
