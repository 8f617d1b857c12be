/*
 * Generated-style ButterKnife binder for RegisterActivity. The constructor copies fourteen views
 * (eleven EditTexts, two Spinners, one ImageView) into the activity's fields and attaches
 * debounced click listeners to three further views. unbind() undoes both, so it must run at most
 * once per binder. Construction must follow inflation of the activity's layout, since every lookup
 * is required.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of RegisterActivity and sends taps on tvPhoto, tvRegister and tvLogin to their
 * handler methods.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private RegisterActivity target;

  /**
   * The click views are not fields on the activity, so the binder keeps them only so unbind() can
   * detach their listeners.
   */
  private View tvPhotoClickView;

  private View tvRegisterClickView;

  private View tvLoginClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view is another type, so a layout edit that drops one of these fails here at bind time
    // rather than later as a null field.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
    target.etDob = Utils.findRequiredViewAsType(source, R.id.etDob, "field 'etDob'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etReferBy = Utils.findRequiredViewAsType(source, R.id.etReferBy, "field 'etReferBy'", EditText.class);
    target.spinnerMedium = Utils.findRequiredViewAsType(source, R.id.spinnerMedium, "field 'spinnerMedium'", Spinner.class);
    target.spinnerStd = Utils.findRequiredViewAsType(source, R.id.spinnerStd, "field 'spinnerStd'", Spinner.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    // The description string names the handler so a missing tvPhoto reports which method could not
    // be wired.
    view = Utils.findRequiredView(source, R.id.tvPhoto, "method 'onTvPhotoClicked'");
    tvPhotoClickView = view;
    // The debouncing listener swallows repeated taps in quick succession, so one burst of taps
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onTvRegisterClicked'");
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onTvLoginClicked'");
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etPassword = null;
    target.etSurname = null;
    target.etName = null;
    target.etSchool = null;
    target.etDob = null;
    target.etEmail = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etState = null;
    target.etReferBy = null;
    target.spinnerMedium = null;
    target.spinnerStd = null;
    target.imgUser = null;

    // Clearing the listener drops the anonymous class's captured target, so these views no longer
    // hold the activity.
    tvPhotoClickView.setOnClickListener(null);
    tvPhotoClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
  }
}
