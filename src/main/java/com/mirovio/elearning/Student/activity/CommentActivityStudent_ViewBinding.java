/*
 * Wires CommentActivityStudent's layout to its fields and routes the post-comment row's click to
 * onLinearLayoutPostCommentClicked. unbind releases all of them again. The two-argument
 * constructor searches the given root view; the one-argument form passes the activity window's
 * decor view. Every lookup is required, so a missing id or a mismatched view class throws during
 * binding instead of leaving a field null. Fields the activity never reads, such as txtPostDate
 * and panelAddress, are still looked up and must therefore exist in the layout.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentActivityStudent_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the binding as
   * released.
   */
  private CommentActivityStudent target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View linearLayoutPostCommentView;

  @UiThread
  public CommentActivityStudent_ViewBinding(CommentActivityStudent target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivityStudent_ViewBinding(final CommentActivityStudent target, View source) {
    this.target = target;

    View view;
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPostByProfilePhoto = Utils.findRequiredViewAsType(source, R.id.imgPostByProfilePhoto, "field 'imgPostByProfilePhoto'", CircleImageView.class);
    target.txtPostBody = Utils.findRequiredViewAsType(source, R.id.txtPostBody, "field 'txtPostBody'", TextView.class);
    target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", TextView.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerViewComment, "field 'recyclerViewComment'", RecyclerView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", EditText.class);
    // The view is found once, cast for the field and reused for the listener, so both refer to the
    // same instance.
    view = Utils.findRequiredView(source, R.id.linearLayoutPostComment, "field 'linearLayoutPostComment' and method 'onLinearLayoutPostCommentClicked'");
    target.linearLayoutPostComment = Utils.castView(view, R.id.linearLayoutPostComment, "field 'linearLayoutPostComment'", LinearLayout.class);
    linearLayoutPostCommentView = view;
    // Debouncing drops extra clicks until the current one is handled, so a fast double tap sends
    // one comment request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinearLayoutPostCommentClicked();
      }
    });
    target.panelAddress = Utils.findRequiredViewAsType(source, R.id.panelAddress, "field 'panelAddress'", LinearLayout.class);
    // The layout id main_progress fills the field mainProgress; the names differ, so renaming
    // either side needs care.
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivityStudent target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.toolbar = null;
    target.imgPostByProfilePhoto = null;
    target.txtPostBody = null;
    target.txtPostDate = null;
    target.recyclerViewComment = null;
    target.imgUser = null;
    target.editTextComment = null;
    target.linearLayoutPostComment = null;
    target.panelAddress = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;

    // Detaching the listener stops the row from holding the activity after its fields have been
    // cleared.
    linearLayoutPostCommentView.setOnClickListener(null);
    linearLayoutPostCommentView = null;
  }
}
