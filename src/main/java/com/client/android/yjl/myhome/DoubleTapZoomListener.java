/*
 * Toggles zoom on a ClipZoomImageView on double tap, animating around the tap point up to
 * MAX_SCALE when below it and back to initScale otherwise.
 */
package com.client.android.yjl.myhome;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 */
class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView view;

    DoubleTapZoomListener(ClipZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Taps during a running animation are ignored; the flag is set right after posting, so a
        // quick second double tap cannot start a second animator.
        if (!view.isAnimating) {
            float x = e.getX();
            float y = e.getY();
            if (view.getScale() < ClipZoomImageView.MAX_SCALE) {
                // The animator starts 16 ms later, about one frame at 60 fps.
                view.postDelayed(view. new ZoomAnimator(ClipZoomImageView.MAX_SCALE, x, y), 16);
                view.isAnimating = true;
            } else {
                view.postDelayed(view. new ZoomAnimator(view.initScale, x, y), 16);
                view.isAnimating = true;
            }
        }
        // The event counts as handled even when it was ignored.
        return true;
    }
}
