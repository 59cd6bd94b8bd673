package app.selfie.editor;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import main.javafile.classes.SelectImageActivity;

/**
 * The chooser's Gallery button: closes the chooser and asks for the permissions the picking needs;
 * SelectImageActivity goes on under request code 2 (the camera under 1).
 */
public class GalleryClickListener implements View.OnClickListener {
    public SelectImageActivity activity;
    public Dialog dialog;
    /**
     * 2 for the gallery, 1 for the camera; SelectImageActivity tells the two paths apart by this
     * code alone.
     */
    private final int requestCode;

    public GalleryClickListener(SelectImageActivity activity, Dialog dialog) {
        this(activity, dialog, 2);
    }

    GalleryClickListener(SelectImageActivity activity, Dialog dialog, int requestCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // Closing the chooser here lets a later tap on Select picture open a fresh one.
        dialog.dismiss();
        // The answer comes back through the activity's onRequestPermissionsResult under
        // requestCode, and picking goes on from there.
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, requestCode);
    }
}
