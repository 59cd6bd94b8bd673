package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartViewActivityTest {
    @Test
    public void launcherOpensIntroOnFirstPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartViewActivity activity = (StartViewActivity) Robolectric.buildActivity(
                StartViewActivity.class, launch).setup().get();
        assertEquals(StartViewActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(0, activity.viewPager.getCurrentItem());
        TextView title = activity.viewPager.findViewById(R.id.page_title);
        assertEquals(context.getResources().getStringArray(R.array.star_title)[0], title.getText().toString());
    }
}
