/*
 * Connects WalletActivityStudent's fields and click handlers to its views. The constructor looks
 * up each view by id under the given root and stores it in the matching field, throwing if a view
 * is missing or has the wrong type. It attaches click listeners to tvAddPoint and tvPurchasePlan,
 * which call onViewClicked and onPurchasePlanClicked. Those two views are also kept in fields so
 * that unbind, which may run only once, can remove their listeners after nulling every bound
 * field.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.tabs.TabLayout;

public class WalletActivityStudent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private WalletActivityStudent target;

  /**
   * Keeps the tvAddPoint view so unbind can detach its listener after the activity field is
   * nulled.
   */
  private View view7f090317;

  /**
   * Keeps the tvPurchasePlan view for the same reason.
   */
  private View view7f090359;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public WalletActivityStudent_ViewBinding(WalletActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivityStudent_ViewBinding(final WalletActivityStudent target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coinBalance = Utils.findRequiredViewAsType(source, R.id.coin_balance, "field 'coinBalance'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The lookup and the cast are separate steps so the raw view can be saved; the description
    // string names the field and method in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvAddPoint, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tvAddPoint, "field 'tvAddPoint'", TextView.class);
    view7f090317 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so the add-points screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCoinRate = Utils.findRequiredViewAsType(source, R.id.tvCoinRate, "field 'tvCoinRate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvLoginValidity = Utils.findRequiredViewAsType(source, R.id.tvLoginValidity, "field 'tvLoginValidity'", TextView.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPurchasePlan, "field 'tvPurchasePlan' and method 'onPurchasePlanClicked'");
    target.tvPurchasePlan = Utils.castView(view, R.id.tvPurchasePlan, "field 'tvPurchasePlan'", TextView.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchasePlanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivityStudent target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.coinBalance = null;
    target.cardView = null;
    target.tvAddPoint = null;
    target.tvCoinRate = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvLoginValidity = null;
    target.actionSearch = null;
    target.llSearchButton = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.llSearchRow = null;
    target.tvPurchasePlan = null;

    // Each anonymous listener captures the activity, so removing it stops the views from holding
    // on to that activity.
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
  }
}
