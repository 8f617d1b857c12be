/*
 * Connects a MainStudentActivity to the views of its layout: each bound field gets the view with
 * the matching id, cast to its widget type, and the five toolbar/search views get debounced click
 * listeners that all forward to onViewClicked(View). unbind nulls the fields, removes those
 * listeners and may be called only once.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding objects are single-use: construct once per inflated layout, call unbind once when the
 * views go away.
 */
public class MainStudentActivity_ViewBinding implements Unbinder {
  private MainStudentActivity target;
  /**
   * These raw views are kept apart from the activity's fields because unbind nulls those fields
   * first and still needs the views to detach their click listeners.
   */
  private View view_actionFilter;
  private View view_actionSearch;
  private View view_actionNotification;
  private View view_actionSideMenu;
  private View view_ivClearTxt;

  @UiThread
  public MainStudentActivity_ViewBinding(MainStudentActivity target) {
    // The default root is the decor view, so the lookups only work after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainStudentActivity_ViewBinding(final MainStudentActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view so it can be both stored in a field and
    // given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navViewStudent = Utils.findRequiredViewAsType(source, R.id.nav_view_student, "field 'navViewStudent'", NavigationView.class);
    target.drawerLayoutStudent = Utils.findRequiredViewAsType(source, R.id.drawer_layout_student, "field 'drawerLayoutStudent'", DrawerLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notificationBadge'", TextView.class);
    target.notificationFrameLayout = Utils.findRequiredViewAsType(source, R.id.notificationFrameLayout, "field 'notificationFrameLayout'", FrameLayout.class);
    target.bottomAppBar = Utils.findRequiredViewAsType(source, R.id.bottomAppBar, "field 'bottomAppBar'", BottomAppBar.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // Clickable views are found first and cast second, because the same View is also wired to a
    // listener; the description names both the field and onViewClicked so a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.actionFilter, "field 'actionFilter' and method 'onViewClicked'");
    target.actionFilter = Utils.castView(view, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    view_actionFilter = view;
    // The debouncing listener turns quick repeat taps into one doClick, so onViewClicked does not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the tapped view, so onViewClicked must tell
        // the buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSearch, "field 'actionSearch' and method 'onViewClicked'");
    target.actionSearch = Utils.castView(view, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    view_actionSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionNotification, "field 'actionNotification' and method 'onViewClicked'");
    target.actionNotification = Utils.castView(view, R.id.actionNotification, "field 'actionNotification'", ImageView.class);
    view_actionNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionSideMenu, "field 'actionSideMenu' and method 'onViewClicked'");
    target.actionSideMenu = Utils.castView(view, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    view_actionSideMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field is bound without a listener; only the clear icon next to it reacts to taps
    // here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClearTxt, "field 'ivClearTxt' and method 'onViewClicked'");
    target.ivClearTxt = Utils.castView(view, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    view_ivClearTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three search-row views are bound without click listeners.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStudentActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to views that may no longer be on
    // screen.
    target.toolbar = null;
    target.navViewStudent = null;
    target.drawerLayoutStudent = null;
    target.container = null;
    target.notificationBadge = null;
    target.notificationFrameLayout = null;
    target.bottomAppBar = null;
    target.bottomNav = null;
    target.titleText = null;
    target.actionFilter = null;
    target.actionSearch = null;
    target.actionNotification = null;
    target.actionSideMenu = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.ivSearch = null;
    target.llSearchRow = null;
    target.llSearchButton = null;

    // Listeners are detached through the kept views, so the anonymous listeners stop holding the
    // activity once unbind returns.
    view_actionFilter.setOnClickListener(null);
    view_actionFilter = null;
    view_actionSearch.setOnClickListener(null);
    view_actionSearch = null;
    view_actionNotification.setOnClickListener(null);
    view_actionNotification = null;
    view_actionSideMenu.setOnClickListener(null);
    view_actionSideMenu = null;
    view_ivClearTxt.setOnClickListener(null);
    view_ivClearTxt = null;
  }
}
