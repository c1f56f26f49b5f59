/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A clickable entry showing its text.
 */
public class MyTitleView extends TextView {
    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
