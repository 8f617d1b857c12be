/*
 * Wraps SweetAlertDialog so that each public method shows one dialog with a single OK button. The
 * method fixes the dialog's kind (error, success or warning) and its title. Every method goes
 * through show, so a change to the dialog's buttons or look is made in one place.
 */
package com.mirovio.elearning.Utils;

import android.app.Activity;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows a message in a dialog of the matching kind.
 */
public class AlertMessages {

    /**
     * Every dialog is attached to this Activity's window.
     */
    private final Activity activity;

    public AlertMessages(Activity activity) {
        this.activity = activity;
    }

    private void show(int type, String title, String message) {
        new SweetAlertDialog(activity, type)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText("OK")
                .show();
    }

    public void showErrorMessage(String message) {
        show(SweetAlertDialog.ERROR_TYPE, "Error", message);
    }

    public void showSuccessMessage(String message) {
        show(SweetAlertDialog.SUCCESS_TYPE, "Success", message);
    }

    public void showWarningErrorMessage(String message) {
        show(SweetAlertDialog.WARNING_TYPE, "Warning", message);
    }

    /**
     * Same error kind as showErrorMessage, with a different title.
     */
    public void showFriendAddError(String message) {
        show(SweetAlertDialog.ERROR_TYPE, "Sorry", message);
    }

    /**
     * Takes no message because its title and text are fixed.
     */
    public void showErrorInConnection() {
        show(SweetAlertDialog.ERROR_TYPE, "No Internet", "Please check your internet connection and try again.");
    }
}
