/*
 * Assigns each annotated field of PlanActivityStudent from the activity's view tree, wires the
 * txtSubmit click to onViewClicked, and clears all of this in unbind. The one-argument constructor
 * passes the window's decor view to the two-argument form, which does the lookups. unbind works
 * once; a second call throws.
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

public class PlanActivityStudent_ViewBinding implements Unbinder {
  private PlanActivityStudent target;

  /**
   * Kept so unbind can remove the click listener attached to this view.
   */
  private View txtSubmitView;

  @UiThread
  public PlanActivityStudent_ViewBinding(PlanActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivityStudent_ViewBinding(final PlanActivityStudent target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the quoted text names the field in that error.
    target.recyclerViewPlan = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlan, "field 'recyclerViewPlan'", RecyclerView.class);
    target.mainProgress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mainProgress'", ProgressBar.class);
    target.errorTxtCause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'errorTxtCause'", TextView.class);
    target.errorBtnRetry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'errorBtnRetry'", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    // txtSubmit is looked up once as a plain View, so the same reference is cast into the field
    // and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivityStudent target = this.target;
    // target is cleared before the fields, so any call after the first one reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPlan = null;
    target.mainProgress = null;
    target.errorTxtCause = null;
    target.errorBtnRetry = null;
    target.errorLayout = null;
    target.txtSubmit = null;
    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.actionSearch = null;
    target.llSearchButton = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.llSearchRow = null;
    target.toolbar = null;

    // The listener is removed so that the view no longer holds this binding or its activity.
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
