/*
 * Connects a WalletFragment to its inflated layout. The constructor looks up each bound view by id
 * in the source view, stores it in the fragment's matching field and routes clicks on the
 * add-points text to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.tabs.TabLayout;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvAddPointView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has another type, and the
    // error names the field given in the description string.
    target.coinBalance = Utils.findRequiredViewAsType(source, R.id.coin_balance, "field 'coinBalance'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvAddPoint, "field 'tvAddPoint' and method 'onViewClicked'");
    target.tvAddPoint = Utils.castView(view, R.id.tvAddPoint, "field 'tvAddPoint'", TextView.class);
    tvAddPointView = view;
    // A debouncing listener lets only one of several rapid clicks through, so the add-points
    // screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCoinRate = Utils.findRequiredViewAsType(source, R.id.tvCoinRate, "field 'tvCoinRate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinBalance = null;
    target.cardView = null;
    target.tvAddPoint = null;
    target.tvCoinRate = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the view's reference back to the fragment.
    tvAddPointView.setOnClickListener(null);
    tvAddPointView = null;
  }
}
