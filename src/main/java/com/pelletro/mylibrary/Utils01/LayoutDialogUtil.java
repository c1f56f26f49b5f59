package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LayoutDialogUtil {
    /**
     * Shows a dialog with the layout as its whole content and returns it.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
