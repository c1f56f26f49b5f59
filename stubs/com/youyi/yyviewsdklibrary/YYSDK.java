/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /**
     * A confirm dialog: the title, the text, a cancel button (when showCancel) and a confirm button,
     * each calling its listener and closing the dialog. cancelable lets Back close it too.
     */
    public void showSure(Context context, String title, String text, String cancelText, String sureText,
                         boolean cancelable, boolean showCancel, OnConfirmListener onConfirmListener,
                         OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (dialog, which) -> onConfirmListener.onConfirm());
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> onCancelListener.onCancel());
        }
        builder.show();
    }
}
