/*
 * Connects each annotated view field of AboutUsActivityStudent to its view by id, and unbind()
 * sets those fields back to null. The one-argument constructor searches from the window's decor
 * view, so it must run after the activity's layout is set. Every lookup is required: a missing id
 * or a view of another type throws an error that names the field in the quoted text. unbind() may
 * run once per binding.
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

public class AboutUsActivityStudent_ViewBinding implements Unbinder {
    /**
     * Set until unbind(); null means the bindings have already been cleared.
     */
    private AboutUsActivityStudent target;

    @UiThread
    public AboutUsActivityStudent_ViewBinding(AboutUsActivityStudent target) {
        // The window's decor view is the root, so every id must exist somewhere in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivityStudent_ViewBinding(AboutUsActivityStudent target, View source) {
        this.target = target;

        // If the layout drops any of these ids or changes a view's class, this lookup throws, so
        // the layout and these fields must change together.
        target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
        target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
        target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
        target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
        target.ourInstructors = Utils.findRequiredViewAsType(source, R.id.our_instructors, "field 'ourInstructors'", TextView.class);
        target.ourServices = Utils.findRequiredViewAsType(source, R.id.our_services, "field 'ourServices'", TextView.class);
        target.loadWebview = Utils.findRequiredViewAsType(source, R.id.load_webview, "field 'loadWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivityStudent target = this.target;
        // A second unbind() call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call is caught by the check
        // above.
        this.target = null;

        // Nulling each field drops the activity's references to its views; after this, code that
        // touches them gets a NullPointerException.
        target.actionSideMenu = null;
        target.titleText = null;
        target.actionFilter = null;
        target.toolbar = null;
        target.tvData = null;
        target.actionSearch = null;
        target.llSearchButton = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.ivClearTxt = null;
        target.llSearchRow = null;
        target.ourInstructors = null;
        target.ourServices = null;
        target.loadWebview = null;
    }
}
