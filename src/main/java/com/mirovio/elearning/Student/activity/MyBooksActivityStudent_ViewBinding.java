/*
 * Fills each view field of MyBooksActivityStudent with the view that has the matching resource id,
 * and clears those fields again on unbind. The one-argument constructor searches the whole window
 * from the decor view, so it must run after the activity's layout has been set. unbind nulls every
 * field and may be called only once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class MyBooksActivityStudent_ViewBinding implements Unbinder {
  private MyBooksActivityStudent target;

  @UiThread
  public MyBooksActivityStudent_ViewBinding(MyBooksActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBooksActivityStudent_ViewBinding(MyBooksActivityStudent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here,
    // rather than later as a null field.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.recycleViewMyBook = Utils.findRequiredViewAsType(source, R.id.recycleViewMyBook, "field 'recycleViewMyBook'", RecyclerView.class);
    target.mainSwiperefreshMyBook = Utils.findRequiredViewAsType(source, R.id.mainSwiperefreshMyBook, "field 'mainSwiperefreshMyBook'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBooksActivityStudent target = this.target;
    // A second unbind call throws instead of quietly doing nothing, because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
    target.recycleViewMyBook = null;
    target.mainSwiperefreshMyBook = null;
  }
}
