/*
 * Shows an inflated settings layout with no bound views or handlers, and tries dependency
 * injection before attaching, carrying on even if that throws.
 */
package com.mirovio.elearning.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirovio.elearning.R;

import dagger.android.support.AndroidSupportInjection;

public class SettingFragment extends Fragment {
    @Nullable
    private View view;

    public SettingFragment() {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach. An exception from it is discarded, so attaching
        // goes on without injected members.
        safeInject();
        super.onAttach(context);
    }
    private void safeInject() {
        try {
            AndroidSupportInjection.inject(this);
        } catch (Exception ignore) {
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Opts this fragment in to options-menu callbacks.
        setHasOptionsMenu(true);
        return view;
    }

}
