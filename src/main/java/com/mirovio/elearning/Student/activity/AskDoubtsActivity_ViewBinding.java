/*
 * Connects an AskDoubtsActivity to its layout. It looks up the toolbar parts, three spinners, the
 * text field and the submit view by id and stores each in the matching activity field. Taps on the
 * submit view go to onTxtSubmitClicked. That view is kept so unbind can remove its listener;
 * unbind clears every field and may run only once.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class AskDoubtsActivity_ViewBinding implements Unbinder {
  private AskDoubtsActivity target;

  private View view2131297159;

  @UiThread
  public AskDoubtsActivity_ViewBinding(AskDoubtsActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskDoubtsActivity_ViewBinding(final AskDoubtsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws, naming the quoted field, so the layout must keep
    // these ids and classes.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerMedium = Utils.findRequiredViewAsType(source, R.id.spinnerMedium, "field 'spinnerMedium'", Spinner.class);
    target.spinnerStandard = Utils.findRequiredViewAsType(source, R.id.spinnerStandard, "field 'spinnerStandard'", Spinner.class);
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", Spinner.class);
    target.editTextDoubtSubject = Utils.findRequiredViewAsType(source, R.id.editTextDoubtSubject, "field 'editTextDoubtSubject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onTxtSubmitClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    view2131297159 = view;
    // The debouncing listener drops rapid repeat taps and calls the no-argument handler, so the
    // tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskDoubtsActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
    target.spinnerMedium = null;
    target.spinnerStandard = null;
    target.spinnerSubject = null;
    target.editTextDoubtSubject = null;
    target.txtSubmit = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
  }
}
