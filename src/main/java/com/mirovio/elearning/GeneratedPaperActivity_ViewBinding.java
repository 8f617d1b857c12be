/*
 * Binds GeneratedPaperActivity's annotated fields to views found under a source view and attaches
 * debounced click listeners to the paper and solution download views. Both listeners call the same
 * onViewClicked and pass the tapped view, so the activity tells them apart by its id. unbind nulls
 * every bound field and detaches both listeners.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class GeneratedPaperActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GeneratedPaperActivity target;

  /**
   * Kept only so unbind can remove the listener attached to the paper download view.
   */
  private View view7f090330;

  /**
   * Does the same for the solution download view.
   */
  private View view7f090331;

  @UiThread
  public GeneratedPaperActivity_ViewBinding(GeneratedPaperActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneratedPaperActivity_ViewBinding(final GeneratedPaperActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type throws with the field
    // name in the message, so the layout and these fields must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", TextInputLayout.class);
    target.etExamNameType = Utils.findRequiredViewAsType(source, R.id.etExamName_Type, "field 'etExamNameType'", EditText.class);
    target.examNameType = Utils.findRequiredViewAsType(source, R.id.examName_Type, "field 'examNameType'", TextInputLayout.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextInputLayout.class);
    target.etStandard = Utils.findRequiredViewAsType(source, R.id.etStandard, "field 'etStandard'", EditText.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextInputLayout.class);
    target.etExamDate = Utils.findRequiredViewAsType(source, R.id.etExamDate, "field 'etExamDate'", EditText.class);
    target.examDate = Utils.findRequiredViewAsType(source, R.id.examDate, "field 'examDate'", TextInputLayout.class);
    target.etExamDuration = Utils.findRequiredViewAsType(source, R.id.etExamDuration, "field 'etExamDuration'", EditText.class);
    target.examDuration = Utils.findRequiredViewAsType(source, R.id.examDuration, "field 'examDuration'", TextInputLayout.class);
    target.etTotalMarks = Utils.findRequiredViewAsType(source, R.id.etTotalMarks, "field 'etTotalMarks'", EditText.class);
    target.totalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'totalMarks'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // findRequiredView and castView are used separately so the untyped view can be stored for
    // unbind while the field gets the typed one.
    view = Utils.findRequiredView(source, R.id.tvDownloadPaper, "field 'tvDownloadPaper' and method 'onViewClicked'");
    target.tvDownloadPaper = Utils.castView(view, R.id.tvDownloadPaper, "field 'tvDownloadPaper'", TextView.class);
    view7f090330 = view;
    // The debouncing listener drops a tap that comes while another is still being handled, so one
    // double tap cannot start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and its id selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadSolution, "field 'tvDownloadSolution' and method 'onViewClicked'");
    target.tvDownloadSolution = Utils.castView(view, R.id.tvDownloadSolution, "field 'tvDownloadSolution'", TextView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratedPaperActivity target = this.target;
    // Throws on a second call instead of failing later on the fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSchoolName = null;
    target.schoolName = null;
    target.etExamNameType = null;
    target.examNameType = null;
    target.etSubject = null;
    target.subject = null;
    target.etStandard = null;
    target.standard = null;
    target.etExamDate = null;
    target.examDate = null;
    target.etExamDuration = null;
    target.examDuration = null;
    target.etTotalMarks = null;
    target.totalMarks = null;
    target.scrollView = null;
    target.tvDownloadPaper = null;
    target.tvDownloadSolution = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold it
    // after unbinding.
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
  }
}
