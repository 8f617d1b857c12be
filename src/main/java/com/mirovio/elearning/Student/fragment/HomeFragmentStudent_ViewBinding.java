/*
 * Connects the fragment's layout to its fields: the constructor looks up each view by id in the
 * given root and assigns it to the target. Click listeners on the purchase-plan text and the
 * new-post button both forward to onViewClicked. unbind clears every field and listener, and it
 * may run only once.
 */
package com.mirovio.elearning.Student.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.FAB.FloatingActionButton;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerRecyclerView;

/**
 * Implements Unbinder so the bind call can return an object that undoes the binding.
 */
public class HomeFragmentStudent_ViewBinding implements Unbinder {
  private HomeFragmentStudent target;

  /**
   * Kept only so unbind can remove this listener later.
   */
  private View txtPurchasePlanClickView;

  private View fabNewPostClickView;

  @UiThread
  public HomeFragmentStudent_ViewBinding(HomeFragmentStudent target, View source) {
    this.target = target;

    View view;
    // Required lookups pass the field name so a missing or mistyped view can be reported by name.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", VideoPlayerRecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    // One view serves both as a field and as a click source, so it is looked up first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.txtPurchasePlan, "field 'txtPurchasePlan' and method 'onViewClicked'");
    target.txtPurchasePlan = Utils.castView(view, R.id.txtPurchasePlan, "field 'txtPurchasePlan'", TextView.class);
    txtPurchasePlanClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPurchasePlan = Utils.findRequiredViewAsType(source, R.id.llPurchasePlan, "field 'llPurchasePlan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabNewPost, "field 'fabNewPost' and method 'onViewClicked'");
    target.fabNewPost = Utils.castView(view, R.id.fabNewPost, "field 'fabNewPost'", FloatingActionButton.class);
    fabNewPostClickView = view;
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
    HomeFragmentStudent target = this.target;
    // target is set to null before the fields are cleared, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.mainRecycler = null;
    target.mainSwiperefresh = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
    target.txtPurchasePlan = null;
    target.llPurchasePlan = null;
    target.fabNewPost = null;

    // Listeners are removed so the views stop referencing the fragment through these callbacks.
    txtPurchasePlanClickView.setOnClickListener(null);
    txtPurchasePlanClickView = null;
    fabNewPostClickView.setOnClickListener(null);
    fabNewPostClickView = null;
  }
}
