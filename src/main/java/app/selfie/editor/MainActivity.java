package app.selfie.editor;

import android.app.Activity;

import app.selfie.grid.ImageGridAdapter;

/**
 * Hears taps on the saved-work grid's pictures; the grid runs them on this activity's UI thread.
 */
public class MainActivity implements ImageGridAdapter.ImageActionListener {
    /**
     * The activity whose UI thread runs the grid's tap actions; ItemClickRunnable reads it.
     */
    public Activity activity;

    public MainActivity(Activity activity) {
        this.activity = activity;
    }
}
