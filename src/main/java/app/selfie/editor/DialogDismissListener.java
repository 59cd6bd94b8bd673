package app.selfie.editor;

import android.content.DialogInterface;

import app.selfie.grid.ThrottledClickListener;
import main.javafile.classes.SelectImageActivity;

/**
 * When the photo chooser closes, the next tap on "Select picture" goes through at once.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public SelectImageActivity activity;

    public DialogDismissListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Zero passes the one-second check as soon as uptime is a second or more, since now minus
        // zero is the uptime.
        ThrottledClickListener.lastClickTime = 0;
    }
}
