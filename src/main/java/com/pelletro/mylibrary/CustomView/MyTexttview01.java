/*
 * Turns ranges of the current text into coloured clickable spans, each running from a given start
 * index up to and including the next 》 after it. Each setter rebuilds the spans from the text
 * shown at that moment, so the text has to be set before setT_start or setT_color, and setting
 * plain text later removes them. A tap on a span passes that range's text to the listener.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text whose 《…》 titles, starting at the indexes given to setT_start, are drawn in the
 * setT_color colour and are links. A tap on a title reaches newTextClick before the view's own
 * click listener runs.
 */
public class MyTexttview01 extends TextView {
    /**
     * Empty by default, so calling setT_color before setT_start adds no spans.
     */
    private int[] starts = new int[0];
    /**
     * 0 until setT_color is called, and a colour of 0 is fully transparent.
     */
    private int color;
    private OnclickColorTextListner newclick;

    public interface OnclickColorTextListner {
        void newTextClick(String text);

        void newTextClick02(String text);
    }

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setT_start(int... starts) {
        this.starts = starts;
        showTitles();
    }

    public void setT_color(int color) {
        this.color = color;
        showTitles();
    }

    public void setNewclick(OnclickColorTextListner newclick) {
        this.newclick = newclick;
    }

    private void showTitles() {
        String text = getText().toString();
        SpannableString span = new SpannableString(text);
        for (int start : starts) {
            // end is the index just past the 》: in "读《春》" with start 1, indexOf gives 3, end is 4,
            // and the title is "《春》".
            int end = text.indexOf('》', start) + 1;
            String title = text.substring(start, end);
            // Each span captures its own title, so a tap reports only the range that was tapped.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (newclick != null) {
                        newclick.newTextClick(title);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the colour is set and super is not called, so the link underline that
                    // ClickableSpan draws by default is not drawn.
                    ds.setColor(color);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
        // LinkMovementMethod is needed for taps on the spans to reach their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
