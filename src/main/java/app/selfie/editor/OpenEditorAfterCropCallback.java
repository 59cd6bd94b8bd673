package app.selfie.editor;

import android.content.Intent;

import main.javafile.classes.SelectImageActivity;

/**
 * The same as OpenEditorCallback, for a photo that came through the crop screen.
 */
public class OpenEditorAfterCropCallback extends OpenEditorCallback {
    /**
     * Adds no behaviour; it only gives the crop path its own type.
     */
    public OpenEditorAfterCropCallback(SelectImageActivity activity, Intent intent) {
        super(activity, intent);
    }
}
