/*
 * Robolectric tests for the saved-work screen, opened the way a user opens it: through the intro,
 * then the "My work" menu entry. Pictures are written to the work folder with chosen modification
 * times. The tests check the grid's items and cell spans, the empty state, taps on cells, the add
 * button and the menu.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import app.selfie.grid.GridItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedWorkActivityTest {
    private static long at(int day, int hour) {
        // The month field of GregorianCalendar counts from zero; only the order of these times and
        // the day each falls on matter here.
        return new GregorianCalendar(2026, 2, day, hour, 0).getTimeInMillis();
    }

    private static String day(long time) {
        // Header titles are expected in this pattern, in the test's default locale.
        return new SimpleDateFormat("EE, dd MMM yyyy").format(new Date(time));
    }

    private static File save(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real JPEG, so the screen can decode the file as a picture.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the write, since writing the file resets its modification time.
        file.setLastModified(modified);
        return file;
    }

    /** "My work" on the selection screen, as the app opens it. */
    private static SavedWorkActivity openMyWork() {
        SelectImageActivity select = AppFlow.openSelectScreen();
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_work));
        return AppFlow.follow(select, SavedWorkActivity.class);
    }

    private static View cell(SavedWorkActivity work, int position) {
        // Fails with a NullPointerException if that position has no view holder.
        return work.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsPicturesNewestFirstUnderDayHeaders() throws IOException {
        File folder = AppFlow.workFolder();
        save(folder, "IMG_1.jpg", at(1, 10));
        save(folder, "IMG_2.jpg", at(1, 12));
        save(folder, "IMG_3.jpg", at(2, 9));
        SavedWorkActivity work = openMyWork();
        assertEquals(View.VISIBLE, work.recyclerView.getVisibility());
        assertEquals(View.GONE, work.noImageLayout.getVisibility());

        List<GridItem> items = work.adapter.items;
        // Newest first: IMG_3 on day 2 leads under its own header, then comes day 1's header with
        // IMG_2 (hour 12) before IMG_1 (hour 10). Any time on day 1 yields the same header text.
        String[] expected = {day(at(2, 9)), "IMG_3.jpg", day(at(1, 10)), "IMG_2.jpg", "IMG_1.jpg"};
        assertEquals(expected.length, items.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], items.get(i).title);
            // Only positions 0 and 2 are day headers.
            assertEquals(i == 0 || i == 2, items.get(i).section);
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) cell(work, i).getLayoutParams();
            // Headers stretch over all three columns, while pictures take one each.
            assertEquals(items.get(i).section, params.isFullSpan());
        }
        assertEquals(3, ((StaggeredGridLayoutManager) work.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void noFolderOrEmptyFolderShowsNothingSaved() {
        File folder = AppFlow.workFolder();
        // The folder must not exist beforehand, so the first visit covers the missing-folder case.
        assertFalse(folder.exists());
        SavedWorkActivity work = openMyWork();
        assertEquals(View.VISIBLE, work.noImageLayout.getVisibility());
        assertEquals(View.GONE, work.recyclerView.getVisibility());

        // The first visit created the folder, so the second visit sees it empty.
        assertTrue(folder.isDirectory());
        work = openMyWork();
        assertEquals(View.VISIBLE, work.noImageLayout.getVisibility());
        assertEquals(View.GONE, work.recyclerView.getVisibility());
    }

    @Test
    public void tappedPictureOpensForViewing() throws IOException {
        save(AppFlow.workFolder(), "IMG_1.jpg", at(1, 10));
        SavedWorkActivity work = openMyWork();
        // Position 1 is the picture, since position 0 is its day header.
        cell(work, 1).findViewById(R.id.lyt_parent).performClick();
        Intent view = shadowOf(work).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The picture is opened through a content Uri, not through its file path.
        assertTrue(view.getDataString().startsWith("content://media/"));
    }

    @Test
    public void fileThatIsNoPictureShowsEmptyCellAndOpensNothing() throws IOException {
        File folder = AppFlow.workFolder();
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            out.write("not a picture".getBytes());
        }
        SavedWorkActivity work = openMyWork();
        ImageView image = cell(work, 1).findViewById(R.id.image);
        // The cell stays in the grid, but its drawable holds no bitmap.
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        cell(work, 1).performClick();
        // ItemClickRunnable stops when the file does not decode, so no viewer starts.
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void addButtonGoesBackToPickAPhoto() {
        SavedWorkActivity work = openMyWork();
        work.findViewById(R.id.fab_add).performClick();
        assertEquals(SelectImageActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuClosesOrOpensStorePages() {
        SavedWorkActivity work = openMyWork();
        work.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("market://details?id=" + work.getPackageName(), shadowOf(work).getNextStartedActivity().getDataString());
        work.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        assertTrue(shadowOf(work).getNextStartedActivity().getDataString().endsWith("developer?id=" + work.getString(R.string.store_name)));
        assertFalse(work.isFinishing());
        work.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        // Home from the menu finishes the screen, whereas rate and more had left it open.
        assertTrue(work.isFinishing());

        // A fresh screen is needed, since the first one is already finishing.
        work = openMyWork();
        work.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(work.isFinishing());
    }
}
