/*
 * Connects the fragment's textView2 view to its field and sends clicks on that view to
 * onViewClicked; unbind then clears the field and the listener. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.mirovio.elearning.Student.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

/**
 * Holds the fragment and the bound view so that unbind can release both later.
 */
public class ProfileFragmentStudent_ViewBinding implements Unbinder {
  private ProfileFragmentStudent target;

  private View textView2View;

  @UiThread
  public ProfileFragmentStudent_ViewBinding(final ProfileFragmentStudent target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout has no textView2. This
    // makes a layout mismatch fail when binding rather than later.
    view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'onViewClicked'");
    target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
    textView2View = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragmentStudent target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView2 = null;

    // The listener is removed so the view stops holding the fragment through the anonymous class.
    textView2View.setOnClickListener(null);
    textView2View = null;
  }
}
