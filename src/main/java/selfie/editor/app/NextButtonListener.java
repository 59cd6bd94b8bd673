package selfie.editor.app;

import android.content.Intent;
import android.view.View;

import main.javafile.classes.SelectImageActivity;
import main.javafile.classes.StartViewActivity;

/**
 * The intro's Next button: turns to the next page, and from the last page opens
 * SelectImageActivity in place of the intro.
 */
public class NextButtonListener implements View.OnClickListener {
    public StartViewActivity activity;

    public NextButtonListener(StartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int next = activity.viewPager.getCurrentItem() + 1;
        // Example: with 3 pages, taps on pages 0 and 1 turn the page; the tap on page 2 leaves the
        // intro.
        if (next < activity.adapter.getCount()) {
            activity.viewPager.setCurrentItem(next, true);
        } else {
            activity.startActivity(new Intent(activity, SelectImageActivity.class));
            // Finishing drops the intro from the back stack, so Back from the picker does not
            // return to it.
            activity.finish();
        }
    }
}
