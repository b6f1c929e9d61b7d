/*
 * Shows a single shared progress dialog whose message comes from a string resource name, and hides
 * it later. Only the most recent dialog is tracked.
 */
package com.mobcent.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class DZProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String resName, AsyncTask task) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(DZResource.getInstance(context).getString(resName));
        // Cancelling the dialog cancels the task and may interrupt it.
        dialog.setOnCancelListener(d -> task.cancel(true));
        dialog.show();
    }

    /**
     * Must follow showProgressDialog, because dialog is null before the first show.
     */
    public static void hideProgressDialog() {
        dialog.dismiss();
    }
}
