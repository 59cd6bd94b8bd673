/*
 * On touch down, keeps the gap between the view's translation and the finger's screen position.
 * Each move then sets the translation to the finger's position plus that gap, so the view follows
 * without jumping.
 */
package selfie.editor.app.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with the finger, by its translation.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            offsetX = view.getTranslationX() - event.getRawX();
            offsetY = view.getTranslationY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(event.getRawX() + offsetX);
            view.setTranslationY(event.getRawY() + offsetY);
        }
        // Consuming the down event keeps the move events coming.
        return true;
    }
}
