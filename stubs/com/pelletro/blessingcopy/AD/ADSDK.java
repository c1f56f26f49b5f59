/*
 * Stand-in (stubs/) for the ad service, which is not rebuilt here: it shows no ad and reports each
 * one finished at once. HOST is where the privacy and service pages are served, on this machine.
 */
package com.pelletro.blessingcopy.AD;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ADSDK {
    public static String HOST = "http://localhost";
    public static String appFlag = "blessingcopy";
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "1.0";
    private static final ADSDK INSTANCE = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean finished);
    }

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Reports the (splash or inserted) ad finished, on the main thread.
     */
    public void showAD(Activity activity, boolean splash, OnADFinishListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.result(true));
    }
}
