/*
 * Connects ChangePasswordActivityStudent's layout views to its fields, and the change-password
 * button's click to onViewClicked. unbind undoes both. The two-argument constructor searches any
 * given root view, while the one-argument form searches the activity window's decor view. Every
 * lookup is required, so a missing id or a view of the wrong class throws while binding instead of
 * leaving a null field.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivityStudent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ChangePasswordActivityStudent target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View tvChangePassView;

  @UiThread
  public ChangePasswordActivityStudent_ViewBinding(ChangePasswordActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivityStudent_ViewBinding(final ChangePasswordActivityStudent target,
      View source) {
    this.target = target;

    View view;
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", EditText.class);
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", TextInputLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", TextInputLayout.class);
    // The view is looked up once and then cast separately, because the same instance also receives
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.tvChangePass, "field 'tvChangePass' and method 'onViewClicked'");
    target.tvChangePass = Utils.castView(view, R.id.tvChangePass, "field 'tvChangePass'", TextView.class);
    tvChangePassView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivityStudent target = this.target;
    // Calling unbind a second time throws rather than being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.etOldPass = null;
    target.oldPass = null;
    target.etNewPass = null;
    target.newPass = null;
    target.tvChangePass = null;
    target.scrollView = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
  }
}
