/*
 * Connects an AskAnsDetailActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it to the expected widget type and stores it in the matching activity
 * field. It also gives three image views click listeners that all forward to the single
 * onViewClicked(View) method. Those three views are kept in fields so unbind can later remove
 * their listeners. unbind must run exactly once: afterwards every bound field in the activity is
 * null, and a second call throws.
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

public class AskAnsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null to record that the bindings were
   * cleared.
   */
  private AskAnsDetailActivity target;

  /**
   * Clickable view kept only so unbind can detach its listener; the other two view fields below
   * serve the same purpose.
   */
  private View view2131296600;

  private View view2131296609;

  private View view2131296605;

  @UiThread
  public AskAnsDetailActivity_ViewBinding(AskAnsDetailActivity target) {
    // The window's decor view is the search root, so every view in the activity's content can be
    // found; the content must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskAnsDetailActivity_ViewBinding(final AskAnsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type, so layout edits must keep these ids and widget classes.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.askAndAnsDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.askAndAnsDetailRecyclerView, "field 'askAndAnsDetailRecyclerView'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.edittextChatMessage = Utils.findRequiredViewAsType(source, R.id.edittext_chat_message, "field 'edittextChatMessage'", EditText.class);
    target.layoutOpenChatChatbox = Utils.findRequiredViewAsType(source, R.id.layout_open_chat_chatbox, "field 'layoutOpenChatChatbox'", LinearLayout.class);
    target.linearLayoutComment = Utils.findRequiredViewAsType(source, R.id.linearLayoutComment, "field 'linearLayoutComment'", LinearLayout.class);
    // The description names both the field and the click method, so a missing view's error points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.imgDoubtStatus, "field 'imgDoubtStatus' and method 'onViewClicked'");
    target.imgDoubtStatus = Utils.castView(view, R.id.imgDoubtStatus, "field 'imgDoubtStatus'", ImageView.class);
    view2131296600 = view;
    // All three listeners pass the tapped view to the same method, so onViewClicked must tell them
    // apart by the view's id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPicture, "field 'imgPicture' and method 'onViewClicked'");
    target.imgPicture = Utils.castView(view, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsgSend, "field 'imgMsgSend' and method 'onViewClicked'");
    target.imgMsgSend = Utils.castView(view, R.id.imgMsgSend, "field 'imgMsgSend'", ImageView.class);
    view2131296605 = view;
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
    AskAnsDetailActivity target = this.target;
    // A null target means unbind has already run; this makes a repeated call fail loudly instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released while the activity object may still be
    // referenced; code that reads these fields after unbind will see null.
    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.askAndAnsDetailRecyclerView = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
    target.edittextChatMessage = null;
    target.layoutOpenChatChatbox = null;
    target.linearLayoutComment = null;
    target.imgDoubtStatus = null;
    target.imgPicture = null;
    target.imgMsgSend = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
