/*
 * Sets CoinWalletTransactionFragment's list and pull-to-refresh fields from the bound layout at
 * construction and nulls them in unbind, so the fragment must not touch those fields after
 * unbinding; a missing or wrong-typed view fails at bind time inside findRequiredViewAsType.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

/**
 * Links CoinWalletTransactionFragment.recycleView and .swipeRefreshLayout to the views with those ids and clears the
 * fields again on unbind.
 */
public class CoinWalletTransactionFragment_ViewBinding implements Unbinder {
    private CoinWalletTransactionFragment target;

    @UiThread
    public CoinWalletTransactionFragment_ViewBinding(CoinWalletTransactionFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinWalletTransactionFragment target = this.target;
        // A second unbind throws rather than doing nothing, since target was set to null the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.swipeRefreshLayout = null;
    }
}
