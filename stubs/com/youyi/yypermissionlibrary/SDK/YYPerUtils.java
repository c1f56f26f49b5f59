/*
 * Stand-in (stubs/) for the outside permission SDK com.youyi.yypermissionlibrary, which cannot be
 * had here: only the member this app calls.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.os.Build;

public class YYPerUtils {
    /**
     * Whether the phone's maker is Xiaomi.
     */
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
