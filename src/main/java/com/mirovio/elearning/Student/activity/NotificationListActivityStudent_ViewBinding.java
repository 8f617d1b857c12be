/*
 * Connects a NotificationListActivityStudent to its layout: it looks up every annotated view by id
 * under a source view, stores each in the activity's field, and attaches a click listener to the
 * read-all icon that forwards taps to the activity's onViewClicked. unbind reverses this, nulling
 * the fields and detaching the listener, and may run only once. The single-argument constructor
 * searches the window's decor view, so the activity's content must already be set.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class NotificationListActivityStudent_ViewBinding implements Unbinder {
  private NotificationListActivityStudent target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after that
   * field has been nulled.
   */
  private View actionReadAllNotificationView;

  @UiThread
  public NotificationListActivityStudent_ViewBinding(NotificationListActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivityStudent_ViewBinding(final NotificationListActivityStudent target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different class,
    // naming the field in the message.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    target.actionNotification = Utils.findRequiredViewAsType(source, R.id.actionNotification, "field 'actionNotification'", ImageView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notificationBadge'", TextView.class);
    target.notificationFrameLayout = Utils.findRequiredViewAsType(source, R.id.notificationFrameLayout, "field 'notificationFrameLayout'", FrameLayout.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotification, "field 'recyclerViewNotification'", RecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    // The read-all icon is looked up as a plain View first because it serves both as the field
    // value and as the click source; the message names the field and the method in case the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.actionReadAllNotification, "field 'actionReadAllNotification' and method 'onViewClicked'");
    target.actionReadAllNotification = Utils.castView(view, R.id.actionReadAllNotification, "field 'actionReadAllNotification'", ImageView.class);
    actionReadAllNotificationView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly on an earlier one, so quick
    // repeated taps do not each call onViewClicked.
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
    NotificationListActivityStudent target = this.target;
    // target is the once-only flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionSearch = null;
    target.actionNotification = null;
    target.notificationBadge = null;
    target.notificationFrameLayout = null;
    target.actionFilter = null;
    target.llSearchButton = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.llSearchRow = null;
    target.toolbar = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
    target.recyclerViewNotification = null;
    target.mainSwiperefresh = null;
    target.actionReadAllNotification = null;

    // The listener is removed through the saved view reference after the fields are cleared, so
    // the icon no longer holds a listener that reaches the activity.
    actionReadAllNotificationView.setOnClickListener(null);
    actionReadAllNotificationView = null;
  }
}
