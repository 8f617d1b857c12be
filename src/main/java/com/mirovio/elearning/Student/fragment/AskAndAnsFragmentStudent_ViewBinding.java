/*
 * Connects AskAndAnsFragmentStudent's annotated fields to the views in its inflated layout by id,
 * and routes clicks on the two FAB buttons to onViewClicked. The constructor fills the fields and
 * attaches listeners. unbind nulls those fields, removes the listeners and may be called only
 * once.
 */
package com.mirovio.elearning.Student.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.FAB.FloatingActionButton;
import com.mirovio.elearning.Student.FAB.FloatingActionMenu;

public class AskAndAnsFragmentStudent_ViewBinding implements Unbinder {
  private AskAndAnsFragmentStudent target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view7f090121;

  private View view7f09011e;

  @UiThread
  public AskAndAnsFragmentStudent_ViewBinding(final AskAndAnsFragmentStudent target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it appears in the
    // failure raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.fab_my_doubts_ask_and_ans, "field 'fabMyDoubtsAskAndAns' and method 'onViewClicked'");
    // castView also checks that the view is a FloatingActionButton before assigning it.
    target.fabMyDoubtsAskAndAns = Utils.castView(view, R.id.fab_my_doubts_ask_and_ans, "field 'fabMyDoubtsAskAndAns'", FloatingActionButton.class);
    view7f090121 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ask_doubts_ask_and_ans, "field 'fabAskDoubtsAskAndAns' and method 'onViewClicked'");
    target.fabAskDoubtsAskAndAns = Utils.castView(view, R.id.fab_ask_doubts_ask_and_ans, "field 'fabAskDoubtsAskAndAns'", FloatingActionButton.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views take no clicks, so they are only looked up, type-checked and assigned.
    target.fabMenuAskAndAns = Utils.findRequiredViewAsType(source, R.id.fab_menu_ask_and_ans, "field 'fabMenuAskAndAns'", FloatingActionMenu.class);
    target.askAndAnsRecyclerView = Utils.findRequiredViewAsType(source, R.id.askAndAnsRecyclerView, "field 'askAndAnsRecyclerView'", RecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskAndAnsFragmentStudent target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabMyDoubtsAskAndAns = null;
    target.fabAskDoubtsAskAndAns = null;
    target.fabMenuAskAndAns = null;
    target.askAndAnsRecyclerView = null;
    target.mainSwiperefresh = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;

    // The listeners are removed because their anonymous classes hold the fragment, so this stops
    // the views from keeping it reachable.
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
