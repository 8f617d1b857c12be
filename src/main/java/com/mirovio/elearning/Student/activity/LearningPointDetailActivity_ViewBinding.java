/*
 * Binds the views of a LearningPointDetailActivity layout into the activity's fields and later
 * releases them. The constructor looks up each view by id in a root view and casts it to the
 * field's widget type. unbind clears those fields and can run only once per binding. There are no
 * click listeners, so unbind only nulls fields.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

/**
 * Holds the activity between construction and unbind; a null target means unbind has already run.
 */
public class LearningPointDetailActivity_ViewBinding implements Unbinder {
  private LearningPointDetailActivity target;

  @UiThread
  public LearningPointDetailActivity_ViewBinding(LearningPointDetailActivity target) {
    // With no root given, the lookup uses the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningPointDetailActivity_ViewBinding(LearningPointDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // layout or holds a different widget type, so the layout and these fields must change
    // together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.imgLearningPoint = Utils.findRequiredViewAsType(source, R.id.imgLearningPoint, "field 'imgLearningPoint'", ImageView.class);
    target.tvLearningPointTitle = Utils.findRequiredViewAsType(source, R.id.tvLearningPointTitle, "field 'tvLearningPointTitle'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningPointDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.imgLearningPoint = null;
    target.tvLearningPointTitle = null;
    target.tvStandard = null;
    target.tvSubject = null;
    target.tvPublisher = null;
    target.tvDescription = null;
  }
}
