/*
 * One-shot layout callback: on the first global layout it unregisters itself, then builds an
 * MvCursorPlus from the cursor container's measured width and height, stores it in the delegate's
 * cursorWidget and adds it to the container.
 */
package com.client.android.yjl.ui;

import android.view.ViewTreeObserver;

import com.client.android.yjl.widget.MvCursorPlus;

/*add the cursor once the container has been laid out and its size is known*/
class CursorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VisitorSelectDelegate delegate;

    CursorLayoutListener(VisitorSelectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from adding another cursor.
        delegate.cursorLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        delegate.cursorWidget =
                new MvCursorPlus(delegate.activity,
                        delegate.cursorLayout.getWidth(),
                        delegate.cursorLayout.getHeight(),
                        3);
        delegate.cursorLayout.addView(delegate.cursorWidget);
    }
}
