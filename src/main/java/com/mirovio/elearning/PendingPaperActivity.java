/*
 * onCreate reads the pending paper from Constant.pendingPaper, so that field must be set before
 * the screen starts, and fills the summary labels from it. Continue copies the paper into a fresh
 * Constant.currentPaper and opens the instructions. Generate only starts PaperGeneratorActivity,
 * which reads the same pending paper. Delete asks for confirmation, calls delete_paper with the
 * current user id and the paper id, and then closes the screen on success or shows the server's
 * message.
 */
package com.mirovio.elearning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.Model.clsPaper;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the pending paper in Constant.pendingPaper and lets the teacher go on choosing its
 * questions (InstructionActivity), generate it (PaperGeneratorActivity) or delete it.
 */
public class PendingPaperActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvExamName)
    TextView tvExamName;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvStandard)
    TextView tvStandard;
    @BindView(R.id.tvExamDate)
    TextView tvExamDate;
    @BindView(R.id.tvExamDuration)
    TextView tvExamDuration;
    @BindView(R.id.tvMarks)
    TextView tvMarks;
    @BindView(R.id.tvSelectedMarks)
    TextView tvSelectedMarks;
    @BindView(R.id.btnContinuePaper)
    Button btnContinuePaper;
    @BindView(R.id.btnGeneratePaper)
    Button btnGeneratePaper;
    @BindView(R.id.btnDeletePaper)
    Button btnDeletePaper;

    /**
     * One HUD at a time: deletePaper dismisses any open one before showing its own.
     */
    ProgressHUD mProgressHUD = null;
    AlertMessages messages;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_pending_paper;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        messages = new AlertMessages(this);

        clsMyPaper.PendingPaperDataEntity paper = Constant.pendingPaper;
        // The labels show the entity's fields as they are, with only a prefix added. For example,
        // marks 100 shows "Marks: 100".
        tvSchoolName.setText(paper.schoolName);
        tvExamName.setText(paper.examName);
        tvSubject.setText("Subject: " + paper.subjectName);
        tvStandard.setText("Standard: " + paper.stdName);
        tvExamDate.setText("Exam Date: " + paper.examDate + " " + paper.examDay);
        tvExamDuration.setText("Exam Duration: " + paper.examDuration);
        tvMarks.setText("Marks: " + paper.marks);
        tvSelectedMarks.setText("Selected Marks: " + paper.total_selected_marks);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Pending Paper");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OnClick(R.id.btnContinuePaper)
    public void onBtnContinuePaperClicked() {
        // The section screens read the paper from Constant.currentPaper, as PaperGeneratorFragment
        // leaves it for a new paper.
        clsMyPaper.PendingPaperDataEntity paper = Constant.pendingPaper;
        // A new clsPaper is made each time, so no field left by an earlier paper carries into this
        // one. Only the fields below are set.
        Constant.currentPaper = new clsPaper();
        Constant.currentPaper.paperId = paper.papeId;
        Constant.currentPaper.medium = paper.medium;
        Constant.currentPaper.stdID = paper.std_id;
        Constant.currentPaper.stdName = paper.stdName;
        Constant.currentPaper.subID = paper.sub_id;
        Constant.currentPaper.subName = paper.subjectName;
        Constant.currentPaper.examDate = paper.examDate;
        // Both date fields get the same raw examDate value.
        Constant.currentPaper.examDisplayDate = paper.examDate;
        Constant.currentPaper.examDay = paper.examDay;
        // The exam name is stored as the exam type.
        Constant.currentPaper.examType = paper.examName;
        Constant.currentPaper.schoolName = paper.schoolName;
        Constant.currentPaper.totalMarks = paper.marks;
        Constant.currentPaper.totalSelectedMarks = paper.total_selected_marks;
        Constant.currentPaper.examDuration = paper.examDuration;
        startActivity(new Intent(this, InstructionActivity.class));
    }

    @OnClick(R.id.btnGeneratePaper)
    public void onBtnGeneratePaperClicked() {
        // No extras are passed. The next screen reads Constant.pendingPaper directly.
        startActivity(new Intent(this, PaperGeneratorActivity.class));
    }

    @OnClick(R.id.btnDeletePaper)
    public void onBtnDeletePaperClicked() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Delete");
        pDialog.setContentText("Are you sure you want to delete this paper?");
        pDialog.setConfirmText("Delete");
        pDialog.setCancelText("Cancel");
        // The request is sent only from the Delete button. No cancel listener is set.
        pDialog.setConfirmClickListener(sDialog -> {
            sDialog.dismissWithAnimation();
            deletePaper();
        });
        pDialog.show();
    }

    private void deletePaper() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        mProgressHUD = ProgressHUD.show(this, "Loading", true, false, null);
        // Here the user id comes first and the paper id second.
        ApiClient.getClient().create(InterfaceApi.class).delete_paper(Constant.currentUser.id, Constant.pendingPaper.papeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDeleteResults, this::handleDeleteError);
    }

    /**
     * Called when the request itself fails. A refusal from the server comes through
     * handleDeleteResults with responsesuccess false.
     */
    private void handleDeleteError(Throwable error) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        Debug.d("delete_paper", error.getMessage());
        messages.showErrorMessage("ERROR IN FETCHING API RESPONSE. Try again");
    }

    /**
     * The HUD is dismissed before either branch, so it never stays over the dialog or over the
     * previous screen.
     */
    private void handleDeleteResults(clsCommon common) {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (common.responsesuccess) {
            // PendingPaperFragment fetches the list again when it resumes.
            Toast.makeText(this, common.responsemessage, Toast.LENGTH_SHORT).show();
            // The toast still shows after finish closes the screen, because a toast is not tied to
            // the activity's window.
            finish();
        } else {
            // On a refusal the screen stays open, so the user can retry or go back.
            messages.showErrorMessage(common.responsemessage);
        }
    }
}
