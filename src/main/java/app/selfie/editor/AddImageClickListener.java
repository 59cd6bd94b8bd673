/*
 * Starts a fresh SelectImageActivity from the saved-work screen and slides it in from the left.
 */
package app.selfie.editor;

import android.content.Intent;
import android.view.View;

import main.javafile.classes.SavedWorkActivity;
import main.javafile.classes.SelectImageActivity;

/**
 * The saved-work screen's + button: back to SelectImageActivity to pick a new photo.
 */
public class AddImageClickListener implements View.OnClickListener {
    public SavedWorkActivity activity;

    public AddImageClickListener(SavedWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SelectImageActivity.class));
        // Set right after startActivity so the slide applies to this screen change and not to a
        // later one.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
