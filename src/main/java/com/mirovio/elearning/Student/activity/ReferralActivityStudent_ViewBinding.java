/*
 * Wires ReferralActivityStudent's toolbar, referral text views and three tappable texts for
 * ButterKnife, and undoes that wiring in unbind(). The constructor finds each view by id under a
 * root view and assigns it to the activity's field; the code, copy-hint and share texts also get a
 * click listener that calls the matching activity method. Those three views are kept in fields
 * here so unbind() can detach their listeners. One construction is expected to be followed by
 * exactly one unbind().
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class ReferralActivityStudent_ViewBinding implements Unbinder {
  private ReferralActivityStudent target;

  /**
   * These three fields hold only the views that carry listeners, so unbind() can clear them after
   * the activity's fields are nulled.
   */
  private View tvReferralCodeView;

  private View tvTaptoCopyView;

  private View tvReferView;

  @UiThread
  public ReferralActivityStudent_ViewBinding(ReferralActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws during construction, with the description
   * string naming the field and method involved.
   */
  @UiThread
  public ReferralActivityStudent_ViewBinding(final ReferralActivityStudent target, View source) {
    this.target = target;

    View view;
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvReferralCode, "field 'tvReferralCode' and method 'onTvReferralCodeClicked'");
    target.tvReferralCode = Utils.castView(view, R.id.tvReferralCode, "field 'tvReferralCode'", TextView.class);
    tvReferralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReferralCodeClicked();
      }
    });
    // The referral text is display-only, so it is bound with a plain typed lookup and gets no
    // listener.
    target.tvReferralText = Utils.findRequiredViewAsType(source, R.id.tvReferralText, "field 'tvReferralText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTaptoCopy, "field 'tvTaptoCopy' and method 'onTvTaptoCopyClicked'");
    target.tvTaptoCopy = Utils.castView(view, R.id.tvTaptoCopy, "field 'tvTaptoCopy'", TextView.class);
    tvTaptoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTaptoCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefer, "field 'tvRefer' and method 'onTvReferClicked'");
    target.tvRefer = Utils.castView(view, R.id.tvRefer, "field 'tvRefer'", TextView.class);
    tvReferView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has gone back
    // to its loop, so a quick double tap opens the share chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReferClicked();
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of acting on null
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReferralActivityStudent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.tvReferralCode = null;
    target.tvReferralText = null;
    target.tvTaptoCopy = null;
    target.tvRefer = null;

    // Removing listeners matters because each one holds the final target parameter and would
    // otherwise keep the activity reachable from its view.
    tvReferralCodeView.setOnClickListener(null);
    tvReferralCodeView = null;
    tvTaptoCopyView.setOnClickListener(null);
    tvTaptoCopyView = null;
    tvReferView.setOnClickListener(null);
    tvReferView = null;
  }
}
