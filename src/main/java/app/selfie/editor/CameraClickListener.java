package app.selfie.editor;

import android.app.Dialog;

import main.javafile.classes.SelectImageActivity;

/**
 * The chooser's Camera button: as Gallery, under request code 1.
 */
public class CameraClickListener extends GalleryClickListener {
    /**
     * Request code 1 is how SelectImageActivity tells the camera path from the gallery.
     */
    public CameraClickListener(SelectImageActivity activity, Dialog dialog) {
        super(activity, dialog, 1);
    }
}
