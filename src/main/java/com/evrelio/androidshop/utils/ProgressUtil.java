/*
 * Holds two progress helpers. showProgress swaps a progress view with a content view, and the
 * dialog pair keeps at most one static progress dialog open at a time.
 */
package com.evrelio.androidshop.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

/**
 * Swaps a list for its progress view, and keeps the one progress dialog open at a time.
 */
public class ProgressUtil {

    private static ProgressDialog progressDialog;

    public static void showProgress(boolean show, Activity activity, View progress, View content) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        content.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public static void showProgressDialog(Activity activity, String message) {
        dismissProgressDialog();
        // The dialog is indeterminate and not cancelable, so back does not close it; only
        // dismissProgressDialog does.
        progressDialog = ProgressDialog.show(activity, null, message, true, false);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so afterwards it holds no
        // activity's dialog.
        progressDialog = null;
    }
}
