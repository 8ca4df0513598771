/*
 * LinearLayout that hides the soft keyboard whenever its window loses focus. Each constructor
 * caches the InputMethodManager. onWindowFocusChanged logs the new focus flag and, on loss, calls
 * hideKeyboard, which hides input tied to this view's window token.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.client.john.http.HttpLogger;

public class HideInputLinearLayout extends LinearLayout {

    private InputMethodManager inputMethodManager;

    public HideInputLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initInputMethodManager();
    }

    public HideInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInputMethodManager();
    }

    public HideInputLinearLayout(Context context) {
        super(context);
        this.initInputMethodManager();
    }

    private void initInputMethodManager() {
        this.inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        HttpLogger.info("Tavi", "" + hasWindowFocus);
        // Regaining focus does nothing; the keyboard is not brought back.
        if (!hasWindowFocus) {
            this.hideKeyboard();
        }
    }

    public void hideKeyboard() {
        // isActive() with no argument asks whether any view is active in the input method, so the
        // hide request is only sent then.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }
}
