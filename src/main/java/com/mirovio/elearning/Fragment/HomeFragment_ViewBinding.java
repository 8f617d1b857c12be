/*
 * Wires HomeFragment to its layout. For each of the eight menu rows, the constructor finds the
 * view, stores it in the fragment as a LinearLayout and sets a click listener that calls that
 * row's handler; unbind undoes those steps. The fragment's fields and handlers are reached
 * directly from this class, so they must stay non-private and in this package. Each view is also
 * kept in a field of this object, so its listener can be removed after the fragment's references
 * are nulled.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null means the bindings are already
     * gone.
     */
    private HomeFragment target;

    /**
     * One field per clickable row. Each holds the same view object as the matching fragment field
     * and is used only by unbind to detach the listener.
     */
    private View llPaperGeneratorView;
    private View llProfileView;
    private View llWalletView;
    private View llMyPaperView;
    private View llSettingView;
    private View llAboutUsView;
    private View llHelpUsToImproveView;
    private View llChangePasswordView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is missing, and castView
        // throws when the view is not a LinearLayout. A layout change therefore fails at bind time
        // rather than at the first tap.
        View view = Utils.findRequiredView(source, R.id.llPaperGenerator, "field 'llPaperGenerator' and method 'onLlPaperGeneratorClicked'");
        target.llPaperGenerator = Utils.castView(view, R.id.llPaperGenerator, "field 'llPaperGenerator'", LinearLayout.class);
        llPaperGeneratorView = view;
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment even after unbind nulls this.target. This is why unbind removes the
        // listeners explicitly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlPaperGeneratorClicked();
            }
        });
        // The local view variable is reused for every row, and each row's own field keeps the
        // reference after the variable moves on.
        view = Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile' and method 'onLlProfileClicked'");
        target.llProfile = Utils.castView(view, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
        llProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llWallet, "field 'llWallet' and method 'onLlWalletClicked'");
        target.llWallet = Utils.castView(view, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
        llWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlWalletClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llMyPaper, "field 'llMyPaper' and method 'onLlMyPaperClicked'");
        target.llMyPaper = Utils.castView(view, R.id.llMyPaper, "field 'llMyPaper'", LinearLayout.class);
        llMyPaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlMyPaperClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onLlSettingClicked'");
        target.llSetting = Utils.castView(view, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
        llSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlSettingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs' and method 'onLlAboutUsClicked'");
        target.llAboutUs = Utils.castView(view, R.id.llAboutUs, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlAboutUsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llHelpUsToImprove, "field 'llHelpUsToImprove' and method 'onLlHelpUsToImproveClicked'");
        target.llHelpUsToImprove = Utils.castView(view, R.id.llHelpUsToImprove, "field 'llHelpUsToImprove'", LinearLayout.class);
        llHelpUsToImproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlHelpUsToImproveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePassword, "field 'llChangePassword' and method 'onLlChangePasswordClicked'");
        target.llChangePassword = Utils.castView(view, R.id.llChangePassword, "field 'llChangePassword'", LinearLayout.class);
        llChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlChangePasswordClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against a second unbind: this.target is nulled on the next line, so a later call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops the fragment from holding the detached view
        // hierarchy.
        target.llPaperGenerator = null;
        target.llProfile = null;
        target.llWallet = null;
        target.llMyPaper = null;
        target.llSetting = null;
        target.llAboutUs = null;
        target.llHelpUsToImprove = null;
        target.llChangePassword = null;

        // Listeners are removed through the saved views, because the fragment's fields are already
        // null and the anonymous listeners still refer to the fragment.
        llPaperGeneratorView.setOnClickListener(null);
        llPaperGeneratorView = null;
        llProfileView.setOnClickListener(null);
        llProfileView = null;
        llWalletView.setOnClickListener(null);
        llWalletView = null;
        llMyPaperView.setOnClickListener(null);
        llMyPaperView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llHelpUsToImproveView.setOnClickListener(null);
        llHelpUsToImproveView = null;
        llChangePasswordView.setOnClickListener(null);
        llChangePasswordView = null;

    }
}
