/*
 * Shows two web pages in one WebView, switched by two tab-like text views. A progress HUD appears
 * when a load starts and is hidden when the WebViewClient reports the page finished. The
 * instructors page is loaded first. A second path requests the "app_about_us" text through the
 * REST API with RxJava and renders it as HTML in tvData; its handlers close the HUD on both
 * success and error. showDialog keeps at most one HUD on screen.
 */
package com.mirovio.elearning.Student.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsAboutUs;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutUsActivityStudent extends BaseActivity {

    @BindView(R.id.actionSideMenu)
    ImageView actionSideMenu;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.actionFilter)
    ImageView actionFilter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.actionSearch)
    ImageView actionSearch;
    @BindView(R.id.llSearchButton)
    LinearLayout llSearchButton;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearTxt)
    ImageView ivClearTxt;
    @BindView(R.id.llSearchRow)
    LinearLayout llSearchRow;
    @BindView(R.id.our_instructors)
    TextView ourInstructors;
    @BindView(R.id.our_services)
    TextView ourServices;
    @BindView(R.id.load_webview)
    WebView loadWebview;
    @BindView(R.id.tvData)
    TextView tvData;
    /**
     * These are found again by the same ids as ourInstructors and ourServices, so each pair refers
     * to one TextView: background changes go through these fields and text colour changes through
     * the bound fields.
     */
    TextView mButtonInstructors;
    TextView mButtonSevice;

    AlertMessages messages;
    ProgressHUD mProgressHUD = null;

    /**
     * Same WebView as loadWebview, looked up again by id.
     */
    private WebView mWebview;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_about_us_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before setToolBar(), which uses the bound toolbar and titleText.
        ButterKnife.bind(this);
        setToolBar();
        messages= new AlertMessages(this);
        mWebview = findViewById(R.id.load_webview);
        mButtonInstructors = findViewById(R.id.our_instructors);
        mButtonSevice = findViewById(R.id.our_services);
        // JavaScript runs in the loaded pages; pinch zoom works while the on-screen zoom buttons
        // stay hidden.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAppCacheEnabled(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setDisplayZoomControls(false);
        mWebview.getSettings().setSaveFormData(true);
        // The HUD opened here is closed by onPageFinished below.
        showDialog(true);
        mWebview.loadUrl(Constant.GET_URL_OUR_INSTRUCTORS());

        mButtonInstructors.setOnClickListener((v) -> {

            showDialog(true);
            mWebview.loadUrl(Constant.GET_URL_OUR_INSTRUCTORS());
            // The selected tab gets a white background and black text; the other gets the primary
            // colour and white text. The services listener mirrors this.
            mButtonInstructors.setBackgroundColor(getResources().getColor(R.color.white));
            mButtonSevice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ourInstructors.setTextColor(Color.BLACK);
            ourServices.setTextColor(Color.WHITE);
        });

        mButtonSevice.setOnClickListener((v) -> {
            showDialog(true);
            mWebview.loadUrl(Constant.GET_URL_OUR_SERVICES());
            mButtonInstructors.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mButtonSevice.setBackgroundColor(getResources().getColor(R.color.white));
            ourServices.setTextColor(Color.BLACK);
            ourInstructors.setTextColor(Color.WHITE);
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Any finished page load hides the HUD, whichever tab started it.
                showDialog(false);
            }
        });
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.title_activity_about_us_student));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow that the home-as-up calls above make the toolbar show.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * An open HUD is always dismissed first, so repeated calls with true never stack two; false
     * only dismisses.
     */
    private void showDialog(Boolean show) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();

        if (show)
            mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
    }

    private void apiAboutUs() { //fetch_text
        // The key "app_about_us" selects which text the server returns.
        Observable<clsAboutUs> responseObservable = ApiClient.getClient().create(InterfaceApi.class).fetch_text("app_about_us");

        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);

        // The request runs on a new thread and results arrive on the main thread, so both handlers
        // can update views directly.
        responseObservable
                .subscribeOn(Schedulers.newThread()) // Create a new Thread
                .observeOn(AndroidSchedulers.mainThread()) // Use the UI thread
                .subscribe(response -> handleResults(response),
                        e -> handleError(e));
    }

    private void handleResults(clsAboutUs responseAboutUs) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // On success the data is parsed as HTML: API 24 and above use compact mode, older versions
        // the one-argument overload.
        if (responseAboutUs.responsesuccess) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvData.setText(Html.fromHtml(responseAboutUs.responseresult.data, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvData.setText(Html.fromHtml(responseAboutUs.responseresult.data));
            }


        } else {
            // If the server reports failure, its own message is shown.
            messages.showErrorMessage(responseAboutUs.responsemessage);
        }
    }

    private void handleError(Throwable e) {
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
        // The exception message goes to the debug log and the user sees a fixed retry message.
        Debug.d("About Us", e.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }
}
