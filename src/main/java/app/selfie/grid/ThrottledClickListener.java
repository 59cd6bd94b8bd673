package app.selfie.grid;

import android.os.SystemClock;
import android.view.View;

/**
 * Lets a tap through only when at least a second has passed since the last tap that went through,
 * so a quick second tap does not open a screen or dialog twice. The screens zero lastClickTime
 * when the next tap must go through.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final long INTERVAL = 1000;

    /**
     * Static, so one throttle is shared by every subclass: a tap on one button also blocks another
     * for a second.
     */
    public static long lastClickTime;
    /**
     * Counts the taps that went through.
     */
    public static int clickCount;

    public abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: last tap at 5000 ms, a tap at 5999 is dropped and one at 6000 passes.
        if (now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        clickCount++;
        onThrottledClick(v);
    }
}
