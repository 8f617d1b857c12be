/*
 * Detail screen for one learning point. onCreate sets the toolbar title from an intent extra and
 * starts the single_learning_point request with the id extra and the current user's id.
 * handleResults fills the image, texts and description from the first returned point. Both
 * callbacks run on the main thread and dismiss the progress dialog that apiSingleLearningPoint
 * opened.
 */
package com.mirovio.elearning.Student.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.apiCall.ApiClientStudent;
import com.mirovio.elearning.Student.apiCall.InterfaceApiStudent;
import com.mirovio.elearning.Student.model.LearningPointModel;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one learning point: the title from the extra Constant.S_LP_Name at once, then the point
 * fetched by its id (Constant.S_LP_ID) through single_learning_point.
 */
public class LearningPointDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.imgLearningPoint)
    ImageView imgLearningPoint;
    @BindView(R.id.tvLearningPointTitle)
    TextView tvLearningPointTitle;
    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvPublisher)
    TextView tvPublisher;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Created before the request starts, so both callbacks can rely on it.
     */
    AlertMessages messages;
    /**
     * Set by apiSingleLearningPoint. Both callbacks null-check it and dismiss it only if it is
     * still showing.
     */
    ProgressHUD mProgressHUD = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_learning_point_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title appears immediately from the extra, before any network reply.
        titleText.setText(getIntent().getStringExtra(Constant.S_LP_Name));
        messages = new AlertMessages(this);
        // A missing id extra is passed on as null. This screen does not check it.
        apiSingleLearningPoint(getIntent().getStringExtra(Constant.S_LP_ID));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("CheckResult")
    private void apiSingleLearningPoint(String pointId) {
        // Shown before subscribing so it covers the whole request. Both callbacks dismiss it.
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // The request runs on a new thread and callbacks run on the main thread. The Disposable is
        // not kept.
        ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .singleLearningPoint(Constant.currentUser.id, pointId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResults, this::handleError);
    }

    private void handleResults(LearningPointModel result) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (result.ResponseSuccess) {
            // Only the first entry is shown. The success branch requires point_data to hold at
            // least one element.
            LearningPointModel.Point_data point = result.ResponseResult.point_data.get(0);
            Glide.with(this)
                    .load(point.thumbnail)
                    .placeholder(R.drawable.logo_cmdgbk)
                    .into(imgLearningPoint);
            tvLearningPointTitle.setText(point.title);
            tvStandard.setText(point.std_name);
            tvSubject.setText(point.sub_name);
            tvPublisher.setText(point.post_by_name);
            // With an empty body the description keeps whatever the layout set. The HTML overload
            // is chosen by API level as elsewhere.
            if (Utils.isNotEmpty(point.body)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDescription.setText(Html.fromHtml(point.body, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvDescription.setText(Html.fromHtml(point.body));
                }
            }
        } else {
            // An unsuccessful response keeps the title from the extra and shows the server's
            // message.
            messages.showErrorMessage(result.ResponseMessage);
        }
    }

    private void handleError(Throwable throwable) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        // Network or parsing failures reach here. Utils.fetchErrorMessage turns the throwable into
        // display text.
        messages.showErrorMessage(Utils.fetchErrorMessage(throwable, this));
    }
}
