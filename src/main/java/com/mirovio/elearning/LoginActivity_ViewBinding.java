/*
 * Connects LoginActivity's view fields to its layout and wires three views to its click handlers.
 * Each clickable view is found once, cast into its field and kept in a private ClickView field, so
 * unbind can later detach its listener. Its listener is a DebouncingOnClickListener whose doClick
 * forwards to the matching handler on the target, which debounces rapid repeat taps. The other
 * views are only looked up by id and cast. unbind nulls the target, every bound field and each
 * kept view, and throws if the bindings were already cleared.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import net.soulwolf.widget.materialradio.MaterialRadioButton;
import net.soulwolf.widget.materialradio.MaterialRadioGroup;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginClickView;

  private View tvSignUpClickView;

  private View tvForgotPassClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Resolves ids against the window's decor view, which contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views in turn: each is found, cast into its field,
    // kept, then given its listener.
    View view;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The description names both the field and the method, so the error for a missing id shows
    // everything that depends on that view.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    // Kept so unbind can remove this listener even after the target's tvLogin field has been
    // nulled.
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onTvSignUpClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPass, "field 'tvForgotPass' and method 'onTvForgotPassClicked'");
    target.tvForgotPass = Utils.castView(view, R.id.tvForgotPass, "field 'tvForgotPass'", TextView.class);
    tvForgotPassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgotPassClicked();
      }
    });
    target.llForgotPassword = Utils.findRequiredViewAsType(source, R.id.llForgotPassword, "field 'llForgotPassword'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.teacherMRB = Utils.findRequiredViewAsType(source, R.id.teacher_MRB, "field 'teacherMRB'", MaterialRadioButton.class);
    target.studentMRB = Utils.findRequiredViewAsType(source, R.id.student_MRB, "field 'studentMRB'", MaterialRadioButton.class);
    target.studentTeacherMRG = Utils.findRequiredViewAsType(source, R.id.student_teacher_MRG, "field 'studentTeacherMRG'", MaterialRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.number = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvSignUp = null;
    target.tvForgotPass = null;
    target.llForgotPassword = null;
    target.scrollView = null;
    target.teacherMRB = null;
    target.studentMRB = null;
    target.studentTeacherMRG = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the kept
    // views are then nulled too.
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvSignUpClickView.setOnClickListener(null);
    tvSignUpClickView = null;
    tvForgotPassClickView.setOnClickListener(null);
    tvForgotPassClickView = null;
  }
}
