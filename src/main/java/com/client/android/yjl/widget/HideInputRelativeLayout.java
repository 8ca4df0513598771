/*
 * RelativeLayout that hides the soft keyboard whenever its window loses focus. Each constructor
 * caches the InputMethodManager. On focus loss, hideKeyboard hides input tied to this view's
 * window token.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class HideInputRelativeLayout extends RelativeLayout {
    private InputMethodManager inputMethodManager;

    public HideInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initInputMethodManager();
    }

    public HideInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInputMethodManager();
    }

    public HideInputRelativeLayout(Context context) {
        super(context);
        this.initInputMethodManager();
    }

    private void initInputMethodManager() {
        this.inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus does nothing; the keyboard is not brought back.
        if (!hasWindowFocus) {
            this.hideKeyboard();
        }
    }

    public void hideKeyboard() {
        // The hide request is only sent while some view is active in the input method.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
}
