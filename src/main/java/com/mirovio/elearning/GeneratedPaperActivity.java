/*
 * Shows the details of a generated exam paper and lets the user open or fetch its question paper
 * and solution PDFs. All data comes from the shared Constant.generatedPaper object, which must be
 * set before this screen starts: onCreate copies its fields into the form, and onCreate, onResume
 * and onViewClicked each derive a local file name from each URL and ask Utils.checkFileAvailable
 * whether that file exists. A tap on either download view first needs WRITE_EXTERNAL_STORAGE; with
 * it, a file that was found opens in a PDF viewer through FileProvider, and one that was not is
 * handed to DownloadTask. The paper and solution pass their view in different argument slots,
 * fourth and fifth, to both helpers.
 */
package com.mirovio.elearning;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.Utils.BaseActivity;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class GeneratedPaperActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSchoolName)
    EditText etSchoolName;
    @BindView(R.id.schoolName)
    TextInputLayout schoolName;
    @BindView(R.id.etExamName_Type)
    EditText etExamNameType;
    @BindView(R.id.examName_Type)
    TextInputLayout examNameType;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.subject)
    TextInputLayout subject;
    @BindView(R.id.etStandard)
    EditText etStandard;
    @BindView(R.id.standard)
    TextInputLayout standard;
    @BindView(R.id.etExamDate)
    EditText etExamDate;
    @BindView(R.id.examDate)
    TextInputLayout examDate;
    @BindView(R.id.etExamDuration)
    EditText etExamDuration;
    @BindView(R.id.examDuration)
    TextInputLayout examDuration;
    @BindView(R.id.etTotalMarks)
    EditText etTotalMarks;
    @BindView(R.id.totalMarks)
    TextInputLayout totalMarks;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvDownloadPaper)
    TextView tvDownloadPaper;
    @BindView(R.id.tvDownloadSolution)
    TextView tvDownloadSolution;
    /**
     * Results of the latest availability check; null means no local copy was found, which sends
     * the next tap to DownloadTask instead of the viewer.
     */
    File paperFile = null, solutionFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initToolbar();
        etSchoolName.setText(Constant.generatedPaper.schoolName);
        etExamNameType.setText(Constant.generatedPaper.examName);
        etSubject.setText(Constant.generatedPaper.subjectName);
        etStandard.setText(Constant.generatedPaper.stdName);
        etExamDate.setText(Constant.generatedPaper.examDate);
        etExamDuration.setText(Constant.generatedPaper.examDuration);
        etTotalMarks.setText(Constant.generatedPaper.marks);

        // The name runs from the last '/' to the end and keeps that slash: for a paperUrl ending
        // in a/b/p12.pdf it is "/p12.pdf".
        String paperFileName = Constant.generatedPaper.paperUrl.substring(Constant.generatedPaper.paperUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperUrl.length());
        String solutionFileName = Constant.generatedPaper.paperSolutionUrl.substring(Constant.generatedPaper.paperSolutionUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperSolutionUrl.length());

        // The paper view goes in the fourth argument and the solution view in the fifth;
        // DownloadTask below uses the same slots, so the two must stay in step.
        paperFile = Utils.checkFileAvailable(this, paperFileName, Constant.PAPER_DOWNLOAD, tvDownloadPaper, null, null);
        solutionFile = Utils.checkFileAvailable(this, solutionFileName, Constant.PAPER_SOLUTION_DOWNLOAD, null, tvDownloadSolution, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every return to the screen so a file fetched while away is found; at
        // launch this repeats the check just made in onCreate.
        String paperFileName = Constant.generatedPaper.paperUrl.substring(Constant.generatedPaper.paperUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperUrl.length());
        String solutionFileName = Constant.generatedPaper.paperSolutionUrl.substring(Constant.generatedPaper.paperSolutionUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperSolutionUrl.length());

        paperFile = Utils.checkFileAvailable(this, paperFileName, Constant.PAPER_DOWNLOAD, tvDownloadPaper, null, null);
        solutionFile = Utils.checkFileAvailable(this, solutionFileName, Constant.PAPER_SOLUTION_DOWNLOAD, null, tvDownloadSolution, null);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.setTitle("Generated Paper");
        // The toolbar's up arrow behaves the same as the back key.
        toolbar.setNavigationOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_generated_paper;
    }

    @OnClick({R.id.tvDownloadPaper, R.id.tvDownloadSolution})
    public void onViewClicked(View view) {
        // Both files are checked again on every tap so the branch below acts on what is on disk
        // now rather than at the last resume.
        String paperFileName = Constant.generatedPaper.paperUrl.substring(Constant.generatedPaper.paperUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperUrl.length());
        String solutionFileName = Constant.generatedPaper.paperSolutionUrl.substring(Constant.generatedPaper.paperSolutionUrl
                .lastIndexOf('/'), Constant.generatedPaper.paperSolutionUrl.length());

        paperFile = Utils.checkFileAvailable(this, paperFileName, Constant.PAPER_DOWNLOAD, tvDownloadPaper, null, null);
        solutionFile = Utils.checkFileAvailable(this, solutionFileName, Constant.PAPER_SOLUTION_DOWNLOAD, null, tvDownloadSolution, null);

        switch (view.getId()) {
            case R.id.tvDownloadPaper:
                // Without the storage permission nothing is opened or fetched; the permission is
                // requested and the tap ends there.
                if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (paperFile != null) { //downloaded paper
                        // The authority must match a FileProvider declared in the manifest and the
                        // file must lie in one of its configured paths, or getUriForFile throws,
                        // and this call sits outside the try.
                        Uri fileUri = FileProvider.getUriForFile(GeneratedPaperActivity.this,
                                getApplicationContext().getPackageName() + ".fileprovider",
                                paperFile);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setDataAndType(fileUri, "application/pdf");
                        // The read and write grants let the receiving viewer app open the content
                        // URI for this one intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Debug.d("GeneratedPaperActivity", e.getMessage());
                        }
                    } else { //api paper
                        // No local copy exists, so the paper URL, the paper constant and
                        // tvDownloadPaper in the fourth slot are passed to DownloadTask.
                        new DownloadTask(this, Constant.generatedPaper.paperUrl, Constant.PAPER_DOWNLOAD,
                                tvDownloadPaper, null, null);
                    }
                } else {
                    PermissionUtils.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                }
                break;
            case R.id.tvDownloadSolution:
                if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Same flow as the paper branch, using solutionFile, the solution URL and the
                    // solution constant.
                    if (solutionFile != null) {

                        Uri fileUri = FileProvider.getUriForFile(GeneratedPaperActivity.this,
                                getApplicationContext().getPackageName() + ".fileprovider",
                                solutionFile);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setDataAndType(fileUri, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Debug.d("GeneratedPaperActivity", e.getMessage());
                        }
                    } else {
                        // Here the view sits in the fifth slot, matching the solution check made
                        // by checkFileAvailable.
                        new DownloadTask(this, Constant.generatedPaper.paperSolutionUrl, Constant.PAPER_SOLUTION_DOWNLOAD,
                                null, tvDownloadSolution, null);
                    }
                } else {
                    PermissionUtils.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                }
                break;
        }
    }
}
