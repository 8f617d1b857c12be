/*
 * Connects a PendingPaperActivity to its layout. The constructor looks up every required view into
 * the activity's fields and gives each of the three buttons a debouncing listener. unbind undoes
 * this once.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PendingPaperActivity's views and routes its three buttons to their click methods.
 */
public class PendingPaperActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which unbind uses to reject a second call.
   */
  private PendingPaperActivity target;

  /**
   * Held separately from the activity's button fields so that unbind can detach each listener
   * after those fields are cleared.
   */
  private View btnContinuePaperView;

  private View btnGeneratePaperView;

  private View btnDeletePaperView;

  /**
   * Reads the window's decor view, so call this only after the activity's content has been set.
   * Otherwise the lookups find nothing and throw.
   */
  @UiThread
  public PendingPaperActivity_ViewBinding(PendingPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingPaperActivity_ViewBinding(final PendingPaperActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tvExamName, "field 'tvExamName'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tvExamDate, "field 'tvExamDate'", TextView.class);
    target.tvExamDuration = Utils.findRequiredViewAsType(source, R.id.tvExamDuration, "field 'tvExamDuration'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tvMarks, "field 'tvMarks'", TextView.class);
    target.tvSelectedMarks = Utils.findRequiredViewAsType(source, R.id.tvSelectedMarks, "field 'tvSelectedMarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinuePaper, "field 'btnContinuePaper' and method 'onBtnContinuePaperClicked'");
    target.btnContinuePaper = Utils.castView(view, R.id.btnContinuePaper, "field 'btnContinuePaper'", Button.class);
    btnContinuePaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnContinuePaperClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGeneratePaper, "field 'btnGeneratePaper' and method 'onBtnGeneratePaperClicked'");
    target.btnGeneratePaper = Utils.castView(view, R.id.btnGeneratePaper, "field 'btnGeneratePaper'", Button.class);
    btnGeneratePaperView = view;
    // A double tap on generate starts PaperGeneratorActivity once, because the debouncing listener
    // ignores clicks until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGeneratePaperClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeletePaper, "field 'btnDeletePaper' and method 'onBtnDeletePaperClicked'");
    target.btnDeletePaper = Utils.castView(view, R.id.btnDeletePaper, "field 'btnDeletePaper'", Button.class);
    btnDeletePaperView = view;
    // For delete, the same debounce stops a double tap from stacking two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDeletePaperClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingPaperActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so the guard holds even if a later step throws.
    this.target = null;

    target.toolbar = null;
    target.tvSchoolName = null;
    target.tvExamName = null;
    target.tvSubject = null;
    target.tvStandard = null;
    target.tvExamDate = null;
    target.tvExamDuration = null;
    target.tvMarks = null;
    target.tvSelectedMarks = null;
    target.btnContinuePaper = null;
    target.btnGeneratePaper = null;
    target.btnDeletePaper = null;

    // The listeners are removed through the held views, since the activity's fields were just set
    // to null.
    btnContinuePaperView.setOnClickListener(null);
    btnContinuePaperView = null;
    btnGeneratePaperView.setOnClickListener(null);
    btnGeneratePaperView = null;
    btnDeletePaperView.setOnClickListener(null);
    btnDeletePaperView = null;
  }
}
