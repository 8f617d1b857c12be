/*
 * Shows a home menu of eight rows. A tap on a row creates a new fragment for it and hands that
 * fragment to MainActivity.setFragment. ButterKnife binds each LinearLayout and wires its click to
 * the matching handler; the fragment holds no other state.
 */
package com.mirovio.elearning.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.MainActivity;
import com.mirovio.elearning.R;

import java.util.Objects;

public class HomeFragment extends Fragment {

    @BindView(R.id.llPaperGenerator)
    LinearLayout llPaperGenerator;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.llWallet)
    LinearLayout llWallet;
    @BindView(R.id.llMyPaper)
    LinearLayout llMyPaper;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llHelpUsToImprove)
    LinearLayout llHelpUsToImprove;
    @BindView(R.id.llChangePassword)
    LinearLayout llChangePassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to follow inflation, because ButterKnife looks up the row views inside the
        // view that was just inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Every handler casts the host to MainActivity, so this fragment works only inside that
     * activity. Another host throws ClassCastException, and a detached fragment makes
     * requireNonNull throw.
     */
    @OnClick(R.id.llPaperGenerator)
    void onLlPaperGeneratorClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new PaperGeneratorFragment());
    }

    /**
     * A fresh fragment instance is built on each tap; instances are never reused between taps.
     */
    @OnClick(R.id.llProfile)
    void onLlProfileClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new ProfileFragment());
    }

    @OnClick(R.id.llWallet)
    void onLlWalletClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new WalletFragment());
    }

    @OnClick(R.id.llMyPaper)
    void onLlMyPaperClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new MyPaperFragment());
    }

    @OnClick(R.id.llSetting)
    void onLlSettingClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new SettingFragment());
    }

    @OnClick(R.id.llAboutUs)
    void onLlAboutUsClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new AboutUsFragment());
    }

    /**
     * Opens HelpUsFragment, whose subject and message form is sent to the server.
     */
    @OnClick(R.id.llHelpUsToImprove)
    void onLlHelpUsToImproveClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new HelpUsFragment());
    }

    @OnClick(R.id.llChangePassword)
    void onLlChangePasswordClicked() {
        ((MainActivity) Objects.requireNonNull(getActivity())).setFragment(new ChangePasswordFragment());
    }
}
