package com.pelletro.mylibrary.CustomView.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a status text laid over an activity's content, one at a time. It is a view, not a
 * window, so the activity keeps its keys (a page can answer Back while it shows).
 */
public class SVProgressHUD {
    private static View mView;

    public static void showWithStatus(Context context, String status) {
        dismiss();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0x99000000);
        box.setClickable(true);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(status);
        text.setTextColor(Color.WHITE);
        box.addView(text);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView = box;
    }

    public static void dismiss() {
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
            mView = null;
        }
    }

    public static boolean isShowing(Context context) {
        return mView != null && mView.getContext() == context;
    }
}
