/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text input that reports each change, and its taps, with the text.
 */
public class MyEditView extends EditText {
    public interface OnTextChangeListener {
        void onclick(String content);

        void change(String content);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        setOnClickListener(v -> listener.onclick(getText().toString()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.change(s.toString());
            }
        });
    }
}
