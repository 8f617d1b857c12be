/*
 * Connects HelpUsFragment to its inflated layout. The constructor finds six views by id, stores
 * them in the fragment's fields and routes taps on tvFeedback to onViewClicked; unbind reverses
 * each of these steps.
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

public class HelpUsFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check at the top of unbind relies on this.
     */
    private HelpUsFragment target;

    /**
     * Kept apart from target.tvFeedback so that unbind can still remove the listener after the
     * fragment's field has been cleared.
     */
    private View tvFeedbackView;

    @UiThread
    public HelpUsFragment_ViewBinding(final HelpUsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text only names the field in that error.
        target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextInputLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onViewClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        tvFeedbackView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap does not start two
        // feedback requests.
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
        HelpUsFragment target = this.target;
        // A second call throws here, because the first call sets this.target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSubject = null;
        target.subject = null;
        target.etMessage = null;
        target.message = null;
        target.tvFeedback = null;
        target.scrollView = null;

        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;

    }
}
