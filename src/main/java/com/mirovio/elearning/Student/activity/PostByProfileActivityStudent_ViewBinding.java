/*
 * Connects PostByProfileActivityStudent's view fields to views in its layout, and clears them
 * again later. The one-argument constructor searches from the window's decor view and hands off to
 * the two-argument one. That constructor looks up each id and casts it to the field's type,
 * failing if a view is missing or has another type. unbind nulls every field and can succeed only
 * once per binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity until unbind runs; a null target marks the bindings as already cleared.
 */
public class PostByProfileActivityStudent_ViewBinding implements Unbinder {
  private PostByProfileActivityStudent target;

  @UiThread
  public PostByProfileActivityStudent_ViewBinding(PostByProfileActivityStudent target) {
    // The decor view spans the whole window, so every id in the activity's layout is reachable
    // from it; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostByProfileActivityStudent_ViewBinding(PostByProfileActivityStudent target,
      View source) {
    // findRequiredViewAsType throws when an id is absent or the view is not of the given class,
    // and the quoted field name appears in that error. The first failing lookup stops the
    // constructor, leaving later fields unset.
    this.target = target;

    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // main_recycler must be a VideoPlayerRecyclerView, because the activity calls addAllPost,
    // removeAllPost and releasePlayer on it.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", VideoPlayerRecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.imgTeacherProfile = Utils.findRequiredViewAsType(source, R.id.imgTeacherProfile, "field 'imgTeacherProfile'", CircleImageView.class);
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'txtTeacherName'", TextView.class);
    target.txtTeacherSchoolName = Utils.findRequiredViewAsType(source, R.id.txtTeacherSchoolName, "field 'txtTeacherSchoolName'", TextView.class);
    target.txtTeacherDBO = Utils.findRequiredViewAsType(source, R.id.txtTeacherDBO, "field 'txtTeacherDBO'", TextView.class);
    target.txtTeacherMobile = Utils.findRequiredViewAsType(source, R.id.txtTeacherMobile, "field 'txtTeacherMobile'", TextView.class);
    target.txtTeacherEmail = Utils.findRequiredViewAsType(source, R.id.txtTeacherEmail, "field 'txtTeacherEmail'", TextView.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    target.actionNotification = Utils.findRequiredViewAsType(source, R.id.actionNotification, "field 'actionNotification'", ImageView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notificationBadge'", TextView.class);
    target.notificationFrameLayout = Utils.findRequiredViewAsType(source, R.id.notificationFrameLayout, "field 'notificationFrameLayout'", FrameLayout.class);
    target.actionReadAllNotification = Utils.findRequiredViewAsType(source, R.id.actionReadAllNotification, "field 'actionReadAllNotification'", ImageView.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    // llProfileDetail is the block that setToolBar shows in profile mode and hides otherwise.
    target.llProfileDetail = Utils.findRequiredViewAsType(source, R.id.llProfileDetail, "field 'llProfileDetail'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call throws IllegalStateException instead of
   * running again. CallSuper requires overriding versions to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostByProfileActivityStudent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object is
    // still reachable.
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
    target.imgTeacherProfile = null;
    target.txtTeacherName = null;
    target.txtTeacherSchoolName = null;
    target.txtTeacherDBO = null;
    target.txtTeacherMobile = null;
    target.txtTeacherEmail = null;
    target.actionSearch = null;
    target.actionNotification = null;
    target.notificationBadge = null;
    target.notificationFrameLayout = null;
    target.actionReadAllNotification = null;
    target.llSearchButton = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.llSearchRow = null;
    target.llProfileDetail = null;
  }
}
