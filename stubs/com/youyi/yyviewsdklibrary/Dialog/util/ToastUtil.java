/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts of four kinds, shown on the main thread whichever thread asks. The application hands over
 * its context with init when it starts.
 */
public class ToastUtil {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private static void show(String kind, String text) {
        Runnable toast = () -> Toast.makeText(mContext, kind + text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void success(String text) {
        show("✔ ", text);
    }

    public static void warning(String text) {
        show("⚠ ", text);
    }

    public static void err(String text) {
        show("✘ ", text);
    }

    public static void info(String text) {
        show("", text);
    }
}
