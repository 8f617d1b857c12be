/*
 * Connects FilterActivityStudent's view fields to the views with matching ids and routes taps on
 * both buttons to onViewClicked through DebouncingOnClickListener, which drops rapid repeat taps.
 * unbind undoes this by nulling the fields and detaching the listeners. The button references kept
 * here make detaching possible after the target is released.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class FilterActivityStudent_ViewBinding implements Unbinder {
  private FilterActivityStudent target;

  private View btnClearView;
  private View btnFilterView;

  @UiThread
  public FilterActivityStudent_ViewBinding(FilterActivityStudent target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivityStudent_ViewBinding(final FilterActivityStudent target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewFilterTitle = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilterTitle, "field 'recyclerViewFilterTitle'", RecyclerView.class);
    target.recyclerViewFilterSubTitle = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilterSubTitle, "field 'recyclerViewFilterSubTitle'", RecyclerView.class);
    // One lookup serves both the field and the click listener; a missing id throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", Button.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivityStudent target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.toolbar = null;
    target.recyclerViewFilterTitle = null;
    target.recyclerViewFilterSubTitle = null;
    target.btnClear = null;
    target.btnFilter = null;

    // Removing the listeners means the buttons no longer hold a path back to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
