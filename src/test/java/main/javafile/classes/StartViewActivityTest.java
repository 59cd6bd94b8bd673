/*
 * Robolectric tests for the intro screen that launches first: its pager shows the title and
 * description at index 0 of the star_title and star_description arrays, and its button walks the
 * pages. The button turns to the next page until the last, then opens SelectImageActivity and
 * finishes the intro.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import selfie.editor.app.utils.PagerScroller;

@RunWith(RobolectricTestRunner.class)
public class StartViewActivityTest {
    @Test
    public void launcherOpensIntroOnFirstPage() {
        StartViewActivity intro = AppFlow.launch();
        String[] titles = intro.getResources().getStringArray(R.array.star_title);
        assertEquals(0, intro.viewPager.getCurrentItem());
        TextView title = intro.viewPager.findViewById(R.id.page_title);
        TextView description = intro.viewPager.findViewById(R.id.page_description);
        assertEquals(titles[0], title.getText().toString());
        assertEquals(intro.getResources().getStringArray(R.array.star_description)[0], description.getText().toString());
    }

    @Test
    public void nextTurnsEachPageThenOpensPhotoSelection() throws Exception {
        StartViewActivity intro = AppFlow.launch();
        // mScroller is ViewPager's private scroller field, read by reflection to check the intro
        // swapped in a PagerScroller.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertTrue(scroller.get(intro.viewPager) instanceof PagerScroller);

        int pages = intro.getResources().getStringArray(R.array.star_title).length;
        assertEquals(pages, intro.adapter.getCount());
        // With N titles the first N - 1 clicks each turn one page, from 1 up to N - 1, and start
        // no activity; the click on the last page opens photo selection.
        for (int page = 1; page < pages; page++) {
            intro.button.performClick();
            assertEquals(page, intro.viewPager.getCurrentItem());
        }
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        intro.button.performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
