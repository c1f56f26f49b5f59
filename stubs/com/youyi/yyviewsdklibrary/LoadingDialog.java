/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog with a text at a time.
 */
public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static ProgressDialog mDialog;

    public static void show(Context context, DialogType type, boolean cancelable, String text) {
        hidden();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(text);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
