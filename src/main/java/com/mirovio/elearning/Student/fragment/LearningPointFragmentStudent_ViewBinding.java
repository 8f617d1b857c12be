/*
 * Assigns the fragment's six @BindView fields from views found in the inflated layout, and nulls
 * them again on unbind. ButterKnife.bind(this, view) in the fragment builds this binder. unbind
 * may run only once per binder.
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
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class LearningPointFragmentStudent_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; set to null once unbound.
   */
  private LearningPointFragmentStudent target;

  @UiThread
  public LearningPointFragmentStudent_ViewBinding(LearningPointFragmentStudent target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is not of the expected type.
    target.learningPointRecyclerView = Utils.findRequiredViewAsType(source, R.id.learningPointRecyclerView, "field 'learningPointRecyclerView'", RecyclerView.class);
    target.mainSwiperefresh = Utils.findRequiredViewAsType(source, R.id.main_swiperefresh, "field 'mainSwiperefresh'", SwipeRefreshLayout.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningPointFragmentStudent target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.learningPointRecyclerView = null;
    target.mainSwiperefresh = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
  }
}
