/*
 * Drives a paper from its check to its files. onCreate calls the check endpoint for the pending
 * paper, and the result fills the summary and enables or disables the generate button. A confirmed
 * tap calls the final endpoint with the paper id and the current user id. On success the button is
 * hidden, the download row is shown and both URLs are stored, and the download taps turn each URL
 * into a local file or a download. Every request shares one progress HUD field and one error
 * handler. Constant.pendingPaper and Constant.currentUser must be set before this screen starts.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsPaperGenerateCheck;
import com.mirovio.elearning.Model.clsPaperGenerateFinal;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Checks the paper in Constant.pendingPaper.papeId (selected marks against the paper's marks and
 * the coins due), generates it when ready and confirmed, then opens or downloads the paper and its
 * solution as GeneratedPaperActivity does.
 */
public class PaperGeneratorActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSelectedMarks)
    TextView tvSelectedMarks;
    @BindView(R.id.tvCoinsDebit)
    TextView tvCoinsDebit;
    @BindView(R.id.tvOrQuestionCoinsDebit)
    TextView tvOrQuestionCoinsDebit;
    @BindView(R.id.tvTotalCoinsDebit)
    TextView tvTotalCoinsDebit;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnGeneratePaper)
    Button btnGeneratePaper;
    @BindView(R.id.llDownload)
    LinearLayout llDownload;
    @BindView(R.id.tvDownloadPaper)
    TextView tvDownloadPaper;
    @BindView(R.id.tvDownloadSolution)
    TextView tvDownloadSolution;

    /**
     * Set only by a successful check. The confirm dialog reads totalCoinsDebit from it.
     */
    clsPaperGenerateCheck.PaperDataEntity paperData;
    /**
     * Filled by a successful final call, then read by checkFiles and the download taps.
     */
    String paperUrl, paperSolutionUrl;
    /**
     * A null file means checkFiles did not find that file on the device, so a tap downloads it
     * instead of opening it.
     */
    File paperFile = null, solutionFile = null;
    /**
     * Only one HUD is kept. Each request dismisses the old one before it shows a new one.
     */
    ProgressHUD mProgressHUD = null;
    AlertMessages messages;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_paper_generator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        messages = new AlertMessages(this);
        checkPaper();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Generate Paper");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void dismissProgress() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * Shared by the check call and the final call. Both failures log under the paper_generate tag
     * and show the same retry message.
     */
    private void handleError(Throwable error) {
        dismissProgress();
        Debug.d("paper_generate", error.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    private void checkPaper() {
        dismissProgress();
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // The call runs on a new thread and its result arrives on the main thread, where the
        // handlers update views.
        ApiClient.getClient().create(InterfaceApi.class).paper_generate_check(Constant.pendingPaper.papeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCheckResults, this::handleError);
    }

    @SuppressLint("SetTextI18n")
    private void handleCheckResults(clsPaperGenerateCheck check) {
        dismissProgress();
        if (check.responsesuccess) {
            paperData = check.responseresult.paperData;
            // For example, 80 marks selected out of 100 reads "Selected Marks: 80 / 100".
            tvSelectedMarks.setText("Selected Marks: " + paperData.selectedMarks + " / " + paperData.marks);
            tvCoinsDebit.setText("Question Coins: " + paperData.coinsDebit);
            tvOrQuestionCoinsDebit.setText("OR Question Coins: " + paperData.orQuestionCoinsDebit);
            tvTotalCoinsDebit.setText("Total Coins: " + paperData.totalCoinsDebit);
            tvMessage.setText(check.responsemessage);
            // Only the server's readyToGenerate flag decides the button state. When it is false,
            // the message shown in tvMessage is also raised as a warning.
            btnGeneratePaper.setEnabled(paperData.readyToGenerate);
            if (!paperData.readyToGenerate) {
                messages.showWarningErrorMessage(check.responsemessage);
            }
        } else {
            messages.showErrorMessage(check.responsemessage);
        }
    }

    @OnClick(R.id.btnGeneratePaper)
    public void onBtnGeneratePaperClicked() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Generate Paper");
        // The amount is the total from the last check; it is not fetched again here.
        pDialog.setContentText(paperData.totalCoinsDebit + " coins will be debited from your wallet.");
        pDialog.setConfirmText("Generate");
        pDialog.setCancelText("Cancel");
        // Only Generate starts the request. No cancel listener is set.
        pDialog.setConfirmClickListener(sDialog -> {
            sDialog.dismissWithAnimation();
            generatePaper();
        });
        pDialog.show();
    }

    private void generatePaper() {
        dismissProgress();
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // Unlike the check, this call also sends the current user's id.
        ApiClient.getClient().create(InterfaceApi.class).paper_generate_final(Constant.pendingPaper.papeId, Constant.currentUser.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleFinalResults, this::handleError);
    }

    private void handleFinalResults(clsPaperGenerateFinal paper) {
        dismissProgress();
        if (paper.responsesuccess) {
            paperUrl = paper.responseresult.paperUrl;
            paperSolutionUrl = paper.responseresult.paperSolutionUrl;
            // Hiding the button stops the paper from being generated a second time from this
            // screen.
            btnGeneratePaper.setVisibility(View.GONE);
            llDownload.setVisibility(View.VISIBLE);
            // Marks any file that is already on the device before the user taps.
            checkFiles();
            messages.showSuccessMessage(paper.responsemessage);
        } else {
            messages.showErrorMessage(paper.responsemessage);
        }
    }

    /**
     * The file names keep the leading '/', as in GeneratedPaperActivity and DownloadTask.
     */
    private void checkFiles() {
        // Precondition: both URLs contain '/'. For a URL ending in files/p12.pdf the name passed
        // is "/p12.pdf". With no '/', lastIndexOf returns -1 and substring throws.
        paperFile = Utils.checkFileAvailable(this, paperUrl.substring(paperUrl.lastIndexOf('/')),
                Constant.PAPER_DOWNLOAD, tvDownloadPaper, null, null);
        solutionFile = Utils.checkFileAvailable(this, paperSolutionUrl.substring(paperSolutionUrl.lastIndexOf('/')),
                Constant.PAPER_SOLUTION_DOWNLOAD, null, tvDownloadSolution, null);
    }

    @OnClick({R.id.tvDownloadPaper, R.id.tvDownloadSolution})
    public void onViewClicked(View view) {
        // Checked again on every tap, so a download that finished since the last check is opened
        // rather than fetched twice.
        checkFiles();
        // Without write permission, asking for it is the only thing this tap does.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        } else if (view.getId() == R.id.tvDownloadPaper) {
            if (paperFile != null) {
                openPdf(paperFile);
            } else {
                new DownloadTask(this, paperUrl, Constant.PAPER_DOWNLOAD, tvDownloadPaper, null, null);
            }
        } else {
            // Reached for tvDownloadSolution, the only other view bound to this method.
            if (solutionFile != null) {
                openPdf(solutionFile);
            } else {
                new DownloadTask(this, paperSolutionUrl, Constant.PAPER_SOLUTION_DOWNLOAD, null, tvDownloadSolution, null);
            }
        }
    }

    private void openPdf(File file) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest. getUriForFile throws IllegalArgumentException for a file
        // outside that provider's paths.
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setDataAndType(fileUri, "application/pdf");
        // The grants are added after setFlags because setFlags would replace them. Without read
        // access the viewer cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the viewer, such as no app that handles PDFs, is only logged.
            Debug.d("PaperGeneratorActivity", e.getMessage());
        }
    }
}
