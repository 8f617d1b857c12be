/*
 * Shows the user's referral code and text, and lets the user copy the code or share a message with
 * the code and link. On view creation it reads three cached referral values from
 * PreferenceManager. If any of them is empty, it requests them for the current user with a
 * progress HUD, and on success fills the views and writes all three back to the cache. The copy
 * and share handlers read only from the cache, never from the views. Pending requests are held in
 * a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.mirovio.elearning.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsReferrals;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ReferralsFragment extends Fragment {
    private View view;
    @BindView(R.id.tvReferralCode)
    TextView tvReferralCode;
    @BindView(R.id.tvReferralText)
    TextView tvReferralText;
    @BindView(R.id.tvTaptoCopy)
    TextView tvTaptoCopy;
    @BindView(R.id.tvRefer)
    TextView tvRefer;
    AlertMessages messages;
    /**
     * Progress dialog for the current request. It is null until the first fetch and replaced on
     * each fetch.
     */
    ProgressHUD mProgressHUD=null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_referrals, container, false);
        // Binding must come before any use of the TextView fields below, which are null until
        // then.
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        // A fetch happens when any of code, text or URL is cached empty. With all three present,
        // the cached code and text are shown and no request is made.
        if (Utils.isEmpty(PreferenceManager.getReferralUrl()) || Utils.isEmpty(PreferenceManager.getReferralCode()) || Utils.isEmpty(PreferenceManager.getReferralText())) {
            apiReferral();
        }
        else
        {
            tvReferralCode.setText(PreferenceManager.getReferralCode());
            tvReferralText.setText(PreferenceManager.getReferralText());
        }
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the container usable, so a later onCreateView can add a
        // new request to it.
        disposables.clear();
    }
    private void apiReferral() {
        // Constant.currentUser is dereferenced here, so it must be set before this runs. Its id
        // selects whose referral data is returned.
        Observable<clsReferrals> call = ApiClient.getClient().create(InterfaceApi.class).refer_link(Constant.currentUser.id);
        // Dismisses any HUD still showing from an earlier request before a new one is shown, so
        // only one is on screen.
        if(mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(getActivity(), "Loading", true,false, null);
        // The network call runs on a new thread, and results are delivered on the main thread
        // because the handlers update views. The subscription is cancelled when the view goes
        // away, and a new view fetches again.
        disposables.add(call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(referrals -> handleResults(referrals), e -> handleError(e)));
    }
    /**
     * Any error from the request only dismisses the HUD and shows a generic message. The cache is
     * left unchanged, so the next view fetches again.
     */
    private void handleError(Throwable e) {
        if(mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }
    private void handleResults(clsReferrals body) {
        if(mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        // On success the views and all three cache entries are updated together, so the next
        // onCreateView finds them cached. On failure the server's message is shown and nothing is
        // cached.
        if (body.responsesuccess) {
            tvReferralCode.setText(body.responseresult.referCode);
            tvReferralText.setText(body.responseresult.referText);
            PreferenceManager.setReferralText(body.responseresult.referText);
            PreferenceManager.setReferralCode(body.responseresult.referCode);
            PreferenceManager.setReferralUrl(body.responseresult.referLink);
        } else {
            messages.showWarningErrorMessage(body.responsemessage);
        }
    }

    @OnClick(R.id.tvReferralCode)
    public void onTvReferralCodeClicked() {
        // Copies the cached code rather than the view text. The two match after either a fetch or
        // a cache read.
        Utils.copyToClipBoard(getActivity(),PreferenceManager.getReferralCode());
    }

    @OnClick(R.id.tvTaptoCopy)
    public void onTvTaptoCopyClicked() {
        Utils.copyToClipBoard(getActivity(),PreferenceManager.getReferralCode());
    }

    @OnClick(R.id.tvRefer)
    public void onTvReferClicked() {
        // With cached text T, code C and link L, the message is three lines: T, then "Here’s my
        // code C", then L.
        String shareText = PreferenceManager.getReferralText() + "\nHere’s my code " + PreferenceManager.getReferralCode() + "\n" + PreferenceManager.getReferralUrl();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // The chooser, titled "Share via", lets the user pick any app that accepts plain text.
        Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
        startActivity(shareIntent);
    }
}
