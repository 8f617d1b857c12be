/*
 * Connects the saved-posts activity's view fields to the views in its layout. The constructor
 * looks up each required view by id inside the source view, the window's decor view by default,
 * and assigns it to the matching field. unbind clears the reference to the activity, then sets
 * every bound field to null.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerRecyclerView;

public class SavePostsActivityStudent_ViewBinding implements Unbinder {
  private SavePostsActivityStudent target;

  @UiThread
  public SavePostsActivityStudent_ViewBinding(SavePostsActivityStudent target) {
    // The decor view is the root of the activity's window, so every view in the inflated layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavePostsActivityStudent_ViewBinding(SavePostsActivityStudent target, View source) {
    this.target = target;

    // A required lookup fails, naming the field in its message, if the id is absent or the view is
    // not of the given type, so a layout change surfaces when the screen opens.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", VideoPlayerRecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePostsActivityStudent target = this.target;
    // Clearing target below makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.mainRecycler = null;
    target.mainSwiperefresh = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
  }
}
