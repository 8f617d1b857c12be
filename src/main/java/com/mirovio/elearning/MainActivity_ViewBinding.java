/*
 * Binds MainActivity's views. The one-argument constructor binds against the window's decor view,
 * and the two-argument one looks up five fields and three clickable views. unbind nulls the
 * fields, detaches the click listeners and drops its own view references, and it may run only
 * once.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds the views of MainActivity and sends taps on the side menu, search and clear views to
 * onViewClicked(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View view_actionSideMenu;
  private View view_actionSearch;
  private View view_ivClearTxt;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole window, so any id from the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; the fields below keep each one so unbind can remove its
    // listener.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_teacher, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view_teacher, "field 'navView'", NavigationView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.actionSideMenu, "method 'onViewClicked'");
    view_actionSideMenu = view;
    // DebouncingOnClickListener ignores a tap that arrives before its previous click has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSearch, "method 'onViewClicked'");
    view_actionSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearTxt, "method 'onViewClicked'");
    view_ivClearTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navView = null;
    target.titleText = null;
    target.llSearchRow = null;
    target.etSearch = null;

    // Removing the listeners stops them from calling onViewClicked on the released activity, which
    // they hold through the final target.
    view_actionSideMenu.setOnClickListener(null);
    view_actionSideMenu = null;
    view_actionSearch.setOnClickListener(null);
    view_actionSearch = null;
    view_ivClearTxt.setOnClickListener(null);
    view_ivClearTxt = null;
  }
}
