/*
 * Connects PaperGeneratorFragment to its inflated layout. It finds 27 views by id, assigns them
 * straight into the fragment's fields and routes taps on 7 of them to the fragment's handlers.
 * Five choices (medium, std, subject, exam duration, paper style) each come as a TextView, a
 * clickable LinearLayout and a Spinner. Text entries (school name, exam name and type, exam date,
 * total marks, paper set name) each come as an EditText paired with a TextInputLayout. unbind
 * clears all 27 fields, detaches the 7 listeners through views saved in this object and makes the
 * binder unusable.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.textfield.TextInputLayout;

public class PaperGeneratorFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checked at the start of unbind to reject a second call.
     */
    private PaperGeneratorFragment target;

    /**
     * Holds the seven click-wired views, each the same object as the matching fragment field, so
     * that unbind can still reach them after the fragment fields are nulled.
     */
    private View llMediumView;
    private View llStdView;
    private View llSubjectView;
    private View llExamDurationView;
    private View etExamDateView;
    private View tvSubmitView;
    private View llPaperStyleView;

    @UiThread
    public PaperGeneratorFragment_ViewBinding(final PaperGeneratorFragment target, View source) {
        this.target = target;

        // tvMedium needs only a lookup and a type check. llMedium also takes a listener, so it
        // goes through findRequiredView and castView and keeps the raw view for unbind.
        target.tvMedium = Utils.findRequiredViewAsType(source, R.id.tvMedium, "field 'tvMedium'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.llMedium, "field 'llMedium' and method 'onLlMediumClicked'");
        target.llMedium = Utils.castView(view, R.id.llMedium, "field 'llMedium'", LinearLayout.class);
        llMediumView = view;
        // The anonymous listener holds the final target parameter, so it keeps pointing at the
        // fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlMediumClicked();
            }
        });
        // Each spinner is bound as a field only; no listener is attached to it here.
        target.spinnerMedium = Utils.findRequiredViewAsType(source, R.id.spinnerMedium, "field 'spinnerMedium'", Spinner.class);
        target.tvStd = Utils.findRequiredViewAsType(source, R.id.tvStd, "field 'tvStd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llStd, "field 'llStd' and method 'onLlStdClicked'");
        target.llStd = Utils.castView(view, R.id.llStd, "field 'llStd'", LinearLayout.class);
        llStdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlStdClicked();
            }
        });
        target.spinnerStd = Utils.findRequiredViewAsType(source, R.id.spinnerStd, "field 'spinnerStd'", Spinner.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSubject, "field 'llSubject' and method 'onLlSubjectClicked'");
        target.llSubject = Utils.castView(view, R.id.llSubject, "field 'llSubject'", LinearLayout.class);
        llSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSubjectClicked();
            }
        });
        target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", Spinner.class);
        target.tvExamDuration = Utils.findRequiredViewAsType(source, R.id.tvExamDuration, "field 'tvExamDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llExamDuration, "field 'llExamDuration' and method 'onLlExamDurationClicked'");
        target.llExamDuration = Utils.castView(view, R.id.llExamDuration, "field 'llExamDuration'", LinearLayout.class);
        llExamDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlExamDurationClicked();
            }
        });
        target.spinnerExamDuration = Utils.findRequiredViewAsType(source, R.id.spinnerExamDuration, "field 'spinnerExamDuration'", Spinner.class);
        target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", TextInputLayout.class);
        // The field etExamNameType is bound to id etExamName_Type, and examNameType to
        // examName_Type. Renaming either id in the layout has to be matched here.
        target.etExamNameType = Utils.findRequiredViewAsType(source, R.id.etExamName_Type, "field 'etExamNameType'", EditText.class);
        target.examNameType = Utils.findRequiredViewAsType(source, R.id.examName_Type, "field 'examNameType'", TextInputLayout.class);
        // etExamDate is an EditText that takes a click handler, onEtExamDateClicked, as well as a
        // field, so it is one of the seven views saved for unbind.
        view = Utils.findRequiredView(source, R.id.etExamDate, "field 'etExamDate' and method 'onEtExamDateClicked'");
        target.etExamDate = Utils.castView(view, R.id.etExamDate, "field 'etExamDate'", EditText.class);
        etExamDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEtExamDateClicked();
            }
        });
        target.examDate = Utils.findRequiredViewAsType(source, R.id.examDate, "field 'examDate'", TextInputLayout.class);
        target.etTotalMarks = Utils.findRequiredViewAsType(source, R.id.etTotalMarks, "field 'etTotalMarks'", EditText.class);
        target.totalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'totalMarks'", TextInputLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The submit view calls onViewClicked, not a method named after tvSubmit, so the fragment
        // must keep that exact method name.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Binding order matters only for which missing view is reported first, because each lookup
        // stands alone and the first failure aborts the constructor.
        target.tvPaperStyle = Utils.findRequiredViewAsType(source, R.id.tvPaperStyle, "field 'tvPaperStyle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPaperStyle, "field 'llPaperStyle' and method 'onLlPaperStyleClicked'");
        target.llPaperStyle = Utils.castView(view, R.id.llPaperStyle, "field 'llPaperStyle'", LinearLayout.class);
        llPaperStyleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlPaperStyleClicked();
            }
        });
        target.spinnerPaperStyle = Utils.findRequiredViewAsType(source, R.id.spinnerPaperStyle, "field 'spinnerPaperStyle'", Spinner.class);
        target.etPaperSetName = Utils.findRequiredViewAsType(source, R.id.etPaperSetName, "field 'etPaperSetName'", EditText.class);
        target.paperSetName = Utils.findRequiredViewAsType(source, R.id.paperSetName, "field 'paperSetName'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperGeneratorFragment target = this.target;
        // Throws on a second call, because this.target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 27 fragment fields are nulled so the fragment no longer refers to the destroyed
        // views; fragment code that reads them after this sees null.
        target.tvMedium = null;
        target.llMedium = null;
        target.spinnerMedium = null;
        target.tvStd = null;
        target.llStd = null;
        target.spinnerStd = null;
        target.tvSubject = null;
        target.llSubject = null;
        target.spinnerSubject = null;
        target.tvExamDuration = null;
        target.llExamDuration = null;
        target.spinnerExamDuration = null;
        target.etSchoolName = null;
        target.schoolName = null;
        target.etExamNameType = null;
        target.examNameType = null;
        target.etExamDate = null;
        target.examDate = null;
        target.etTotalMarks = null;
        target.totalMarks = null;
        target.scrollView = null;
        target.tvSubmit = null;
        target.tvPaperStyle = null;
        target.llPaperStyle = null;
        target.spinnerPaperStyle = null;
        target.etPaperSetName = null;
        target.paperSetName = null;

        // Each listener is removed through its saved view, because the fragment field for the same
        // view was nulled above. Without this step the view would keep the listener, and through
        // it the fragment, reachable.
        llMediumView.setOnClickListener(null);
        llMediumView = null;

        llStdView.setOnClickListener(null);
        llStdView = null;

        llSubjectView.setOnClickListener(null);
        llSubjectView = null;

        llExamDurationView.setOnClickListener(null);
        llExamDurationView = null;

        etExamDateView.setOnClickListener(null);
        etExamDateView = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        llPaperStyleView.setOnClickListener(null);
        llPaperStyleView = null;

    }
}
