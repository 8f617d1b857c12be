/*
 * Fills ChangePasswordFragment's six view fields from the inflated layout and sends taps on the
 * change-password text to onViewClicked. unbind nulls every field and detaches the click listener.
 * The target is cleared on the first unbind, so a second call throws.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    private ChangePasswordFragment target;

    /**
     * The clickable view is kept separately because unbind nulls the fragment's field before it
     * has to remove the listener.
     */
    private View tvChangePassView;

    @UiThread
    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        target.etOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", EditText.class);
        target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", TextInputLayout.class);
        target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
        target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", TextInputLayout.class);
        // The view is looked up once and used both for the field and for the click handler; the
        // description names both so a missing id reports what depended on it.
        View view = Utils.findRequiredView(source, R.id.tvChangePass, "field 'tvChangePass' and method 'onViewClicked'");
        target.tvChangePass = Utils.castView(view, R.id.tvChangePass, "field 'tvChangePass'", TextView.class);
        tvChangePassView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's frame has ended, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPass = null;
        target.oldPass = null;
        target.etNewPass = null;
        target.newPass = null;
        target.tvChangePass = null;
        target.scrollView = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        tvChangePassView.setOnClickListener(null);
        tvChangePassView = null;
    }
}
