/*
 * Connects AddPointsActivity's annotated fields and click handlers to the views inside a root
 * view. The constructor looks up each id, casts the view to the field's type and stores it. For
 * the four chips and Submit, it also attaches a debouncing click listener that calls the matching
 * activity method. unbind undoes all of this exactly once, and a second call throws.
 */
package com.mirovio.elearning;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddPointsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddPointsActivity target;

  /**
   * The clickable views are held here as well, so unbind can still detach their listeners after it
   * has nulled the activity's fields.
   */
  private View tv100View;

  private View tv500View;

  private View tv1000View;

  private View tv1500View;

  private View tvSubmitView;

  @UiThread
  public AddPointsActivity_ViewBinding(AddPointsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPointsActivity_ViewBinding(final AddPointsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv100, "field 'tv100' and method 'onTv100Clicked'");
    // castView throws if the found view is not a TextView.
    target.tv100 = Utils.castView(view, R.id.tv100, "field 'tv100'", TextView.class);
    tv100View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap within that window calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv100Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv500, "field 'tv500' and method 'onTv500Clicked'");
    target.tv500 = Utils.castView(view, R.id.tv500, "field 'tv500'", TextView.class);
    tv500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv500Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1000, "field 'tv1000' and method 'onTv1000Clicked'");
    target.tv1000 = Utils.castView(view, R.id.tv1000, "field 'tv1000'", TextView.class);
    tv1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv1000Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1500, "field 'tv1500' and method 'onTv1500Clicked'");
    target.tv1500 = Utils.castView(view, R.id.tv1500, "field 'tv1500'", TextView.class);
    tv1500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv1500Clicked();
      }
    });
    // Views without click handlers need only the typed lookup, which finds and casts in one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextInputEditText.class);
    target.textInputLabel = Utils.findRequiredViewAsType(source, R.id.text_input_label, "field 'textInputLabel'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Submit is routed to onViewClicked, which starts the payment flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPointsActivity target = this.target;
    // A second unbind finds target already null and fails rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so it no longer holds the views; the listeners are
    // detached afterwards through this object's own references.
    target.tv100 = null;
    target.tv500 = null;
    target.tv1000 = null;
    target.tv1500 = null;
    target.toolbar = null;
    target.etAmount = null;
    target.textInputLabel = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.tvPoint = null;

    tv100View.setOnClickListener(null);
    tv100View = null;
    tv500View.setOnClickListener(null);
    tv500View = null;
    tv1000View.setOnClickListener(null);
    tv1000View = null;
    tv1500View.setOnClickListener(null);
    tv1500View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
