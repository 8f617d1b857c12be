/*
 * Connects InstructionActivity's view fields to views in its layout and clears them again. The
 * two-argument constructor looks up each id under source and casts the view to the field's type.
 * The description string names the field in the error raised when an id is absent or has the wrong
 * type. unbind nulls every field and the stored target, so a second call finds no target and
 * throws.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstructionActivity_ViewBinding implements Unbinder {
  private InstructionActivity target;

  @UiThread
  public InstructionActivity_ViewBinding(InstructionActivity target) {
    // Searches the whole window, starting from its decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionActivity_ViewBinding(InstructionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tvPaperTitle, "field 'tvPaperTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvExamDate = Utils.findRequiredViewAsType(source, R.id.tvExamDate, "field 'tvExamDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandableList, "field 'expandableList'", ExpandableListView.class);
    target.tvSelectedMark = Utils.findRequiredViewAsType(source, R.id.tvSelectedMark, "field 'tvSelectedMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields so the guard trips on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPaperTitle = null;
    target.tvSubject = null;
    target.tvMark = null;
    target.tvExamDate = null;
    target.tvDay = null;
    target.expandableList = null;
    target.tvSelectedMark = null;
  }
}
