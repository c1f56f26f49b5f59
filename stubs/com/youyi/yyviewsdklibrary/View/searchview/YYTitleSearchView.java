/*
 * Stand-in (stubs/) for the outside UI SDK com.youyi.yyviewsdklibrary, which cannot be had here:
 * only the members this app calls, written from its callers.
 */
package com.youyi.yyviewsdklibrary.View.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar, hidden until showSearch(): a close control, the query input and a clear control.
 */
public class YYTitleSearchView extends LinearLayout {
    private final EditText mInput;
    private OnQueryTextListener mQueryListener;
    private SearchViewListener mSearchListener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }

    public YYTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        TextView close = new TextView(context);
        close.setText("〈 关闭");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> closeSearch());
        addView(close);
        mInput = new EditText(context);
        mInput.setHint("搜索");
        mInput.setSingleLine(true);
        mInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mQueryListener != null) {
                    mQueryListener.onQueryTextChange(s.toString());
                }
            }
        });
        mInput.setOnEditorActionListener((v, actionId, event) ->
                mQueryListener != null && mQueryListener.onQueryTextSubmit(mInput.getText().toString()));
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("清除");
        clear.setPadding(24, 24, 24, 24);
        clear.setOnClickListener(v -> {
            mInput.setText("");
            if (mQueryListener != null) {
                mQueryListener.onQueryTextCleared();
            }
        });
        addView(clear);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mQueryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchListener = listener;
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        mInput.requestFocus();
        if (mSearchListener != null) {
            mSearchListener.onSearchViewShown();
            mSearchListener.onSearchViewShownAnimation();
        }
    }

    public void closeSearch() {
        mInput.setText("");
        setVisibility(GONE);
        if (mSearchListener != null) {
            mSearchListener.onSearchViewClosed();
            mSearchListener.onSearchViewClosedAnimation();
        }
    }
}
