/*
 * Shows the student's profile screen, where tapping one text view asks for logout confirmation.
 * Confirming clears every saved preference, starts the login screen in a new task with the back
 * stack above it cleared, and finishes the hosting activity so the user cannot go back into the
 * student screens.
 */
package com.mirovio.elearning.Student.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.elearning.LoginActivity;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.AlertMessages;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class ProfileFragmentStudent extends Fragment {
    @BindView(R.id.textView2)
    TextView textView2;
    private View view;
    private AlertMessages messages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.student_profile_layout, container, false);
        ButterKnife.bind(this, view);
        messages = new AlertMessages(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * ButterKnife wires this click handler during bind in onCreateView.
     */
    @OnClick(R.id.textView2)
    public void onViewClicked() {
        showLogoutMsgAlertDialog();
    }

    /**
     * Nothing happens unless the user confirms; Cancel only closes the dialog.
     */
    private void showLogoutMsgAlertDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Logout");
        sweetAlertDialog.setContentText("Are you sure, you want to Logout?");
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(dialog -> {
            // Stored data is cleared before the login screen starts, so it opens with no saved
            // session.
            PreferenceManager.clearAllData();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing the hosting activity removes the student screens from the back stack.
            getActivity().finish();
            dialog.dismissWithAnimation();
        });
        sweetAlertDialog.setCancelText("Cancel");
        sweetAlertDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
        sweetAlertDialog.show();
    }
}
