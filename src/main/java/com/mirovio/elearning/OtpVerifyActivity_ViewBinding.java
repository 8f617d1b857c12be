/*
 * Binds OtpVerifyActivity's nine view fields by id and connects three of those views to its click
 * handlers. The constructor stores each found view in the activity, and for tvVerify, tvLogin and
 * tvResendOtp attaches a listener forwarding the tap to onViewClicked, onTvLoginClicked and
 * onTvResendOtpClicked. unbind() nulls the fields and detaches the listeners, and it throws if
 * called twice.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public class OtpVerifyActivity_ViewBinding implements Unbinder {
  private OtpVerifyActivity target;

  /**
   * These three fields keep the views that received listeners, so unbind() can detach them after
   * the activity's fields are cleared.
   */
  private View tvVerifyClickedView;

  private View tvLoginClickedView;

  private View tvResendOtpClickedView;

  @UiThread
  public OtpVerifyActivity_ViewBinding(OtpVerifyActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerifyActivity_ViewBinding(final OtpVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextInputLayout.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", TextInputLayout.class);
    // tvVerify is wired to onViewClicked; the text names both field and method so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tvVerify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    tvVerifyClickedView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click arriving before the main thread
    // re-enables clicks after the previous one, so a double tap sends one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", MaterialCardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'onTvResendOtpClicked'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    tvResendOtpClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvResendOtpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerifyActivity target = this.target;
    // target is null after the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.mobile = null;
    target.etOtp = null;
    target.otp = null;
    target.tvVerify = null;
    target.tvLogin = null;
    target.cardView = null;
    target.scrollView = null;
    target.tvResendOtp = null;

    // The stored views are always set once the constructor finishes. Removing the listeners drops
    // each view's reference to the activity.
    tvVerifyClickedView.setOnClickListener(null);
    tvVerifyClickedView = null;
    tvLoginClickedView.setOnClickListener(null);
    tvLoginClickedView = null;
    tvResendOtpClickedView.setOnClickListener(null);
    tvResendOtpClickedView = null;
  }
}
