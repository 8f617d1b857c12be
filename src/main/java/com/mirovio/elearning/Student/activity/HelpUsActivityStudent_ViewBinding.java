/*
 * Binds HelpUsActivityStudent's toolbar, title, both input fields and the feedback button, and
 * routes debounced taps on the button to onViewClicked. unbind() clears all of it, once.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class HelpUsActivityStudent_ViewBinding implements Unbinder {
  private HelpUsActivityStudent target;

  private View tvFeedbackView;

  @UiThread
  public HelpUsActivityStudent_ViewBinding(HelpUsActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpUsActivityStudent_ViewBinding(final HelpUsActivityStudent target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    // tvFeedback is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpUsActivityStudent target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleText = null;
    target.etSubject = null;
    target.etMessage = null;
    target.tvFeedback = null;

    // Detaching the listener releases the reference to the activity captured by the anonymous
    // listener.
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}
