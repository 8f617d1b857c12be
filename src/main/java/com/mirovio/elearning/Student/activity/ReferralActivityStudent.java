/*
 * Shows the signed-in student's referral code and referral text, copies the code to the clipboard
 * and shares a store link for this app. apiReferral() asks the server for the referral data for
 * Constant.currentUser.id, shows a progress dialog while it waits and, on success, writes the
 * code, text and link both to the screen and to PreferenceManager. The copy handlers read the code
 * back from PreferenceManager, not from the text view, so they copy whatever was last stored
 * there. Views are bound by ButterKnife in onCreate and used by the toolbar setup and the result
 * handlers.
 */
package com.mirovio.elearning.Student.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsReferrals;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReferralActivityStudent extends BaseActivity {
    @BindView(R.id.tvReferralCode)
    TextView tvReferralCode;
    @BindView(R.id.tvReferralText)
    TextView tvReferralText;
    @BindView(R.id.tvTaptoCopy)
    TextView tvTaptoCopy;
    @BindView(R.id.tvRefer)
    TextView tvRefer;
    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * At most one progress dialog is tracked; a new request dismisses the old one before showing
     * another.
     */
    ProgressHUD mProgressHUD=null;

    /**
     * Created in onCreate, after binding, and used by both result handlers to show errors.
     */
    AlertMessages messages;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_referral_student;
    }

    /**
     * bind must run after super.onCreate and before setToolBar, because setToolBar reads toolbar
     * and titleText, which are null until binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar();
        messages =new AlertMessages(this);
        if (Utils.isEmpty(PreferenceManager.getReferralCode())) {
            apiReferral();
        } else {
            tvReferralCode.setText(PreferenceManager.getReferralCode());
            tvReferralText.setText(PreferenceManager.getReferralText());
        }
    }

    /**
     * The navigation icon is tinted only after home-as-up is enabled, since that call is what
     * gives the toolbar an icon to tint.
     */
    private void setToolBar(){
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_referral_student));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * The toolbar's up arrow arrives as android.R.id.home and simply closes the screen; other
     * items fall through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The request is built first, then the old progress dialog is dismissed and a new one shown,
     * then the call runs; exactly one of handleResults or handleError later dismisses the dialog.
     */
    private void apiReferral()
    {

        Observable<clsReferrals> observable = ApiClient.getClient().create(InterfaceApi.class).refer_link(Constant.currentUser.id);

        if (mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        mProgressHUD= ProgressHUD.show(ReferralActivityStudent.this, "Loading", true, false, null);

        // The network call runs on a new thread while results are delivered on the main thread,
        // which the handlers need because they change views.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResults, this::handleError);
    }

    /**
     * Any failure, including a network error or a response that cannot be parsed, ends here with
     * one generic message; the throwable itself is not shown.
     */
    private void handleError(Throwable throwable) {
        if (mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    /**
     * A response whose success flag is false shows the server's message and leaves the views and
     * stored values unchanged.
     */
    private void handleResults(clsReferrals response)
    {
        if (mProgressHUD!=null && mProgressHUD.isShowing())
        {
            mProgressHUD.dismiss();
        }
        if (response.responsesuccess) {

            tvReferralCode.setText(response.responseresult.referCode);
            tvReferralText.setText(response.responseresult.referText);

            // Storing the values is what makes the copy handlers work, since they read the code
            // from preferences instead of from tvReferralCode.
            PreferenceManager.setReferralText(response.responseresult.referText);
            PreferenceManager.setReferralCode(response.responseresult.referCode);
            PreferenceManager.setReferralUrl(response.responseresult.referLink);

        }
        else {
            messages.showWarningErrorMessage(response.responsemessage);
        }
    }

    /**
     * Tapping the code and tapping the copy hint do the same thing.
     */
    @OnClick(R.id.tvReferralCode)
    public void onTvReferralCodeClicked() {
        Utils.copyToClipBoard(this, PreferenceManager.getReferralCode());
    }

    @OnClick(R.id.tvTaptoCopy)
    public void onTvTaptoCopyClicked() {
        Utils.copyToClipBoard(this, PreferenceManager.getReferralCode());
    }

    /**
     * The shared text is only the store listing for this app's package name; the referral code and
     * stored referral link are not included.
     */
    @OnClick(R.id.tvRefer)
    public void onTvReferClicked() {
        String link = "https://play.google.com/store/apps/details?id="+ getPackageName();

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
