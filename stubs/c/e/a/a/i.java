package c.e.a.a;

import android.app.Activity;

/**
 * Stand-in for the cropper library's window helper: i colours the status bar, j leaves the window
 * as it is.
 */
public class i {
    public static void i(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static void j(Activity activity) {
        // Nothing in its callers asks more of it than to leave the window as set up.
    }
}
