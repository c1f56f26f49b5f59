package com.pelletro.blessingcopy.Utils;

import android.os.Build;

/**
 * The phone's model, Android version and brand, for the feedback mail.
 */
public class PhoneUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
