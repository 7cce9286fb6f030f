/*
 * Keeps the gesture's state in fields between calls: the last raw point of a one-finger drag, and
 * the finger spacing and view scale taken when a second finger lands. Drags add the raw-coordinate
 * change to the translation, and pinches multiply the starting scale by the spacing ratio.
 */
package com.obbetix.animal.sounds.free.babies.frames.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger (translationX/Y) and scales it with two (scaleX/Y).
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * NaN in lastX means there is no drag anchor yet, so the next one-finger move sets it instead
     * of moving the view.
     */
    private float lastX, lastY;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen starts a new drag from where it is.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // Example: spacing 100 px at the second touch with scale 1.2, now 150 px,
                        // gives 1.2 * 150 / 100 = 1.8; the check above skips this when both
                        // fingers started on one point.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (Float.isNaN(lastX)) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
