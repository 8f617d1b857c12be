/*
 * Connects a PaperGeneratorActivity to its layout. The constructor stores each required view in
 * the activity's fields and sets three click listeners. unbind clears the fields and the listeners
 * once. Both download labels call the same onViewClicked with the tapped view, which tells them
 * apart by id.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PaperGeneratorActivity's views; the generate button goes to onBtnGeneratePaperClicked and
 * both download views to onViewClicked.
 */
public class PaperGeneratorActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PaperGeneratorActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners, even though
   * it nulls the activity's fields first.
   */
  private View btnGeneratePaperView;

  private View tvDownloadPaperView;

  private View tvDownloadSolutionView;

  /**
   * Searches the whole window from its decor view, so the ids only have to appear somewhere in the
   * activity's content.
   */
  @UiThread
  public PaperGeneratorActivity_ViewBinding(PaperGeneratorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperGeneratorActivity_ViewBinding(final PaperGeneratorActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException with the field name. A
    // layout change therefore fails at bind time rather than as a null later on.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectedMarks = Utils.findRequiredViewAsType(source, R.id.tvSelectedMarks, "field 'tvSelectedMarks'", TextView.class);
    target.tvCoinsDebit = Utils.findRequiredViewAsType(source, R.id.tvCoinsDebit, "field 'tvCoinsDebit'", TextView.class);
    target.tvOrQuestionCoinsDebit = Utils.findRequiredViewAsType(source, R.id.tvOrQuestionCoinsDebit, "field 'tvOrQuestionCoinsDebit'", TextView.class);
    target.tvTotalCoinsDebit = Utils.findRequiredViewAsType(source, R.id.tvTotalCoinsDebit, "field 'tvTotalCoinsDebit'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.llDownload, "field 'llDownload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGeneratePaper, "field 'btnGeneratePaper' and method 'onBtnGeneratePaperClicked'");
    target.btnGeneratePaper = Utils.castView(view, R.id.btnGeneratePaper, "field 'btnGeneratePaper'", Button.class);
    btnGeneratePaperView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks,
    // so a fast double tap opens one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGeneratePaperClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadPaper, "field 'tvDownloadPaper' and method 'onViewClicked'");
    target.tvDownloadPaper = Utils.castView(view, R.id.tvDownloadPaper, "field 'tvDownloadPaper'", TextView.class);
    tvDownloadPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, because the activity needs it to choose between the
        // paper and the solution.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadSolution, "field 'tvDownloadSolution' and method 'onViewClicked'");
    target.tvDownloadSolution = Utils.castView(view, R.id.tvDownloadSolution, "field 'tvDownloadSolution'", TextView.class);
    tvDownloadSolutionView = view;
    // The debounce state is shared by all such listeners, so a tap on one download label also
    // blocks an immediate tap on the other.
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
    PaperGeneratorActivity target = this.target;
    // A second call throws. The target is copied into a local and the field is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSelectedMarks = null;
    target.tvCoinsDebit = null;
    target.tvOrQuestionCoinsDebit = null;
    target.tvTotalCoinsDebit = null;
    target.tvMessage = null;
    target.llDownload = null;
    target.btnGeneratePaper = null;
    target.tvDownloadPaper = null;
    target.tvDownloadSolution = null;

    // The listeners are removed after the fields are nulled, using the views this object holds.
    btnGeneratePaperView.setOnClickListener(null);
    btnGeneratePaperView = null;
    tvDownloadPaperView.setOnClickListener(null);
    tvDownloadPaperView = null;
    tvDownloadSolutionView.setOnClickListener(null);
    tvDownloadSolutionView = null;
  }
}
