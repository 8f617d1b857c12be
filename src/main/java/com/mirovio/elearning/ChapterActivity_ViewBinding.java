/*
 * Wires ChapterActivity's fields to the views under a root view. Clicks on the two buttons are
 * routed through debouncing listeners to onBtnViewPaperClicked and onBtnGeneratePaperClicked. The
 * two buttons are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChapterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChapterActivity target;

  private View btnViewPaperView;

  private View btnGeneratePaperView;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // The decor view is the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(final ChapterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tvPaperTitle, "field 'tvPaperTitle'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.tvSelectedMark = Utils.findRequiredViewAsType(source, R.id.tvSelectedMark, "field 'tvSelectedMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnViewPaper, "field 'btnViewPaper' and method 'onBtnViewPaperClicked'");
    target.btnViewPaper = Utils.castView(view, R.id.btnViewPaper, "field 'btnViewPaper'", Button.class);
    btnViewPaperView = view;
    // Debouncing means a quick double tap opens one preview, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnViewPaperClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGeneratePaper, "field 'btnGeneratePaper' and method 'onBtnGeneratePaperClicked'");
    target.btnGeneratePaper = Utils.castView(view, R.id.btnGeneratePaper, "field 'btnGeneratePaper'", Button.class);
    btnGeneratePaperView = view;
    // A debounced tap starts PaperGeneratorActivity at most once per window, instead of pushing it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGeneratePaperClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.tvPaperTitle = null;
    target.tvMark = null;
    target.tvPath = null;
    target.tvSelectedMark = null;
    target.btnViewPaper = null;
    target.btnGeneratePaper = null;

    // The listeners are removed only after the fields are nulled, using the references kept in
    // this object.
    btnViewPaperView.setOnClickListener(null);
    btnViewPaperView = null;
    btnGeneratePaperView.setOnClickListener(null);
    btnGeneratePaperView = null;
  }
}
