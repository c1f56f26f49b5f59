/*
 * Four static helpers that share no state; dp and count both reach the app through
 * BlessingCopyApplication, and the other two work only on what they are given.
 */
package com.pelletro.blessingcopy.Handle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Small helpers: round images, dp to px, stored counters and the soft keyboard.
 */
public class HandleData {

    /**
     * The circle's diameter is the shorter side, and the source is drawn from its top-left corner,
     * so a 300x200 bitmap gives a 200x200 circle cut from its left 200 columns; the right 100
     * columns are dropped.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        if (bitmap == null)
        { ToastUtil.warning("图片为空！");
            // Callers get null here, after the warning toast, and must check for it.
            return null;
        }

        //原始图片的最小边长度
        int min_length;
        if (bitmap.getWidth() > bitmap.getHeight())
        { min_length = bitmap.getHeight();
        } else
        { min_length = bitmap.getWidth();
        }

        //创建画笔
        Paint paint = new Paint();
        // Smooths the circle's rim; without it the cut edge would be jagged.
        paint.setAntiAlias(true);

        //创建一个bitmap
        Bitmap circleBitmap = Bitmap.createBitmap(min_length, min_length, Bitmap.Config.ARGB_8888);
        //创建一个以circleBitmap为承载体的画布
        Canvas canvas = new Canvas(circleBitmap);
        //在画布上画一个圆,圆的半径即为原图片的最小边的一半
        canvas.drawCircle(min_length /2, min_length /2, min_length /2, paint);
        //设置画笔的图层为SRC_IN，这意味着同时存在画笔和画布上的图片相交的部分会显示，如果不重新设置图层，则画布上的图片会遮住画笔的那个圆形。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //把原图打到画布上
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return circleBitmap;
    }

    /**
     * dp to px with the app's density, truncated.
     */
    public static int dp(int dp) {
        // The cast truncates toward zero, so 10 dp at density 2.75 gives 27 px, not 28.
        return (int) (dp * BlessingCopyApplication.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Adds one to the int stored under key and returns it; setIntegerData(key, 0) starts it again.
     */
    public static int count(String key) {
        // A key never stored reads as 0, so the first call for a key returns 1, the next 2.
        int count = BlessingCopyApplication.getContext().getSharedPreferences(BlessingCopyApplication.PREFS, Context.MODE_PRIVATE).getInt(key, 0) + 1;
        BlessingCopyApplication.getInstance().setIntegerData(key, count);
        return count;
    }

    /**
     * The view's window token picks the window whose keyboard is hidden.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was opened, not only when it was opened implicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
