/*
 * Connects a NewQuestionActivity to its layout. The constructor looks up each view under a root
 * view and stores it in the activity's fields, then gives the save button a click listener. unbind
 * undoes this once, clearing the fields and the listener.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NewQuestionActivity's views and routes the save button to onBtnSaveQuestionClicked.
 */
public class NewQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the bindings as released, so a second
   * unbind throws.
   */
  private NewQuestionActivity target;

  /**
   * Kept apart from target.btnSaveQuestion so that unbind can still detach the listener after the
   * activity's field is cleared.
   */
  private View btnSaveQuestionView;

  /**
   * Uses the window's decor view as the search root, so every id only has to appear somewhere in
   * the activity's content.
   */
  @UiThread
  public NewQuestionActivity_ViewBinding(NewQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionActivity_ViewBinding(final NewQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tvPaperTitle, "field 'tvPaperTitle'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvSelectedMark = Utils.findRequiredViewAsType(source, R.id.tvSelectedMark, "field 'tvSelectedMark'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveQuestion, "field 'btnSaveQuestion' and method 'onBtnSaveQuestionClicked'");
    target.btnSaveQuestion = Utils.castView(view, R.id.btnSaveQuestion, "field 'btnSaveQuestion'", Button.class);
    btnSaveQuestionView = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables
    // clicks, so a double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveQuestionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.tvPaperTitle = null;
    target.tvPath = null;
    target.tvMark = null;
    target.tvSelectedMark = null;
    target.recycleView = null;
    target.btnSaveQuestion = null;

    btnSaveQuestionView.setOnClickListener(null);
    btnSaveQuestionView = null;
  }
}
