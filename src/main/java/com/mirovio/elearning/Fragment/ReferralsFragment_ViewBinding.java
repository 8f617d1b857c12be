/*
 * Binds ReferralsFragment's four TextViews from its layout and routes clicks on three of them to
 * the fragment's handlers. It keeps those three views so unbind can remove their listeners. unbind
 * clears the fragment's fields and the listeners, and throws if called a second time.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class ReferralsFragment_ViewBinding implements Unbinder {
  private ReferralsFragment target;

  private View tvReferralCodeClickView;
  private View tvTaptoCopyClickView;
  private View tvReferClickView;

  /**
   * Must run on the main thread. Each id must exist in source as a TextView, or the lookup throws
   * with a message naming the field.
   */
  @UiThread
  public ReferralsFragment_ViewBinding(final ReferralsFragment target, View source) {
    this.target = target;

    View view;
    // tvReferralCode is both a field and a click target, so it gets a listener. tvReferralText
    // below is display only.
    view = Utils.findRequiredView(source, R.id.tvReferralCode, "field 'tvReferralCode' and method 'onTvReferralCodeClicked'");
    target.tvReferralCode = Utils.castView(view, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
    tvReferralCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReferralCodeClicked();
      }
    });
    target.tvReferralText = Utils.findRequiredViewAsType(source, R.id.tvReferralText, "field 'tvReferralText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTaptoCopy, "field 'tvTaptoCopy' and method 'onTvTaptoCopyClicked'");
    target.tvTaptoCopy = Utils.castView(view, R.id.tvTaptoCopy, "field 'tvTaptoCopy'", TextView.class);
    tvTaptoCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTaptoCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefer, "field 'tvRefer' and method 'onTvReferClicked'");
    target.tvRefer = Utils.castView(view, R.id.tvRefer, "field 'tvRefer'", TextView.class);
    tvReferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReferClicked();
      }
    });
  }

  /**
   * A second call throws because target is null. The fields and listeners are removed so the
   * fragment keeps no views after its layout goes away.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReferralsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferralCode = null;
    target.tvReferralText = null;
    target.tvTaptoCopy = null;
    target.tvRefer = null;

    tvReferralCodeClickView.setOnClickListener(null);
    tvReferralCodeClickView = null;
    tvTaptoCopyClickView.setOnClickListener(null);
    tvTaptoCopyClickView = null;
    tvReferClickView.setOnClickListener(null);
    tvReferClickView = null;
  }
}
