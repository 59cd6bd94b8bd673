package selfie.editor.app;

import android.view.View;

import main.javafile.classes.SelfieEditingActivity;

/**
 * A tapped star thumbnail, whose tag is its star_images index: shows that star over the photo and
 * drops in the done button.
 */
public class StarClickListener implements View.OnClickListener {
    public SelfieEditingActivity activity;

    public StarClickListener(SelfieEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; an unset tag fails the unboxing with a NullPointerException.
        int index = (Integer) v.getTag();
        activity.selectedImage.setImageResource(activity.starImages.getResourceId(index, 0));
        activity.selectedImage.setVisibility(View.VISIBLE);
        activity.doneButton.setVisibility(View.VISIBLE);
        // The button is made visible before its drop animation starts, so the drop is seen.
        activity.doneButton.startAnimation(activity.dropAnimation);
    }
}
