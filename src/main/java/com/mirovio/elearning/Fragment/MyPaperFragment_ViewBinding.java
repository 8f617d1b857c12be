/*
 * Fills MyPaperFragment's tabLayout and viewPager from the source layout when constructed and sets
 * both back to null in unbind, which may run only once.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tab strip and pager of MyPaperFragment to the layout passed in as source.
 */
public class MyPaperFragment_ViewBinding implements Unbinder {
  private MyPaperFragment target;

  @UiThread
  public MyPaperFragment_ViewBinding(MyPaperFragment target, View source) {
    this.target = target;

    // Throws right away, naming the field, if the layout lacks this id or the view found is not a
    // TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperFragment target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
