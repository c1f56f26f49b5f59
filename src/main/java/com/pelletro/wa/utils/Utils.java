package com.pelletro.wa.utils;

import android.content.Context;

/**
 * Holds the application context for the text image library.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
