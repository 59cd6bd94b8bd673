/*
 * Robolectric tests drive the photo editor through its views and check what each action leaves on
 * screen, in the undo history and on disk. AppFlow opens the editor and runs pending work via
 * idle(), which the tests call after clicks whose effects are posted rather than run at once.
 * ShadowAlertDialog's latest dialog is how the tests read and answer each prompt, so a dialog's
 * assertion must come before the next dialog opens. Saving tests point the app at a work folder,
 * then count and decode the files that appear there.
 */
package main.javafile.classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SelfieEditingActivityTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Colour the merged photo must show where the dragged star lands.
     */
    private static final int STAR_BLUE = 0xFF1E88E5;

    /**
     * A 200 by 300 ARGB_8888 bitmap filled with one colour, so any pixel can be checked against
     * it.
     */
    private static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    private static Bitmap shown(SelfieEditingActivity editor) {
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }

    /**
     * Gives null when no dialog has been shown yet, otherwise the text of the newest dialog.
     */
    private static String message() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks the given button on the newest dialog, then idles so work posted by the click has run
     * before the test checks the result.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppFlow.idle();
    }

    /**
     * Sends down, move and up with one timestamp; the move and up land dx, dy from the down point,
     * so a drag of 30, 20 goes from (100, 100) to (130, 120).
     */
    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /**
     * Picks the star at that index and commits it with the done button without moving it, which
     * adds one undo step.
     */
    private static void placeStar(SelfieEditingActivity editor, int index) {
        editor.selectionLayout.getChildAt(index).performClick();
        AppFlow.idle();
        editor.doneButton.performClick();
    }

    private static File[] saved(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is absent or not a directory, so callers get an
        // empty array instead.
        return files == null ? new File[0] : files;
    }

    @Test
    public void starIsDraggedAndMergedIntoThePhoto() {
        SelfieEditingActivity editor = AppFlow.openEditor();
        // One thumbnail is expected for each entry of the star_images array.
        assertEquals(editor.getResources().obtainTypedArray(R.array.star_images).length(), editor.selectionLayout.getChildCount());

        editor.selectionLayout.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, editor.selectedImage.getVisibility());
        assertEquals(View.VISIBLE, editor.doneButton.getVisibility());
        assertSame(editor.dropAnimation, editor.doneButton.getAnimation());
        AppFlow.idle();
        drag(editor.selectedImage, 30, 20);
        // The 30, 20 drag must show up as exactly that translation of the selected star.
        assertEquals(30f, editor.selectedImage.getTranslationX(), 0f);
        assertEquals(20f, editor.selectedImage.getTranslationY(), 0f);

        editor.doneButton.performClick();
        Bitmap merged = shown(editor);
        // The star's colour at (54, 44) and a transparent pixel at (5, 5) show the star was drawn
        // in at its dragged spot and nowhere else.
        assertEquals(STAR_BLUE, merged.getPixel(54, 44));
        assertEquals(0, merged.getPixel(5, 5));
        assertEquals(1, editor.undoHistory.size());
        assertEquals(View.GONE, editor.selectedImage.getVisibility());
        assertEquals(View.GONE, editor.doneButton.getVisibility());
    }

    @Test
    public void undoStepsBackToAFreshCopyOfThePhoto() {
        Bitmap photo = photo(Color.GREEN);
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo);
        placeStar(editor, 0);
        Bitmap first = shown(editor);
        placeStar(editor, 2);

        // Two stars give two undo steps; the first undo must bring back the very bitmap shown
        // after the first star.
        editor.changeBackButton.performClick();
        assertSame(first, shown(editor));
        assertSame(first, editor.editedBitmap);
        editor.changeBackButton.performClick();
        assertEquals(0, editor.undoHistory.size());
        // Undoing past the first star shows a fresh bitmap, not the passed-in photo object, yet
        // with the same green pixels.
        assertNotSame(photo, shown(editor));
        assertEquals(Color.GREEN, shown(editor).getPixel(0, 0));
        // With the history empty, one more undo shows only the prompt to edit.
        editor.changeBackButton.performClick();
        assertEquals("Edit photo with stars and stickers! Thanks", message());
    }

    @Test
    public void effectIsShownAndSaved() {
        File folder = AppFlow.workFolder();
        shadowOf(AppFlow.app()).grantPermissions(WRITE);
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo(Color.rgb(200, 40, 40)));
        assertEquals(View.VISIBLE, editor.starsScroll.getVisibility());
        editor.effectsButton.performClick();
        assertEquals(View.VISIBLE, editor.effectsLayout.getVisibility());
        assertEquals(View.GONE, editor.starsScroll.getVisibility());

        AppFlow.idle();
        // Three effect thumbnails are expected; the one at position 1 must turn the red photo
        // grey, with equal red, green and blue.
        assertEquals(3, editor.thumbnails.getAdapter().getItemCount());
        editor.thumbnails.findViewHolderForAdapterPosition(1).itemView.performClick();
        int grey = shown(editor).getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        editor.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        int savedPixel = BitmapFactory.decodeFile(saved(folder)[0].getPath()).getPixel(10, 10);
        // JPEG compression shifts channels a little, so the saved pixel only needs red and blue
        // within 8 of each other.
        assertTrue(Math.abs(Color.red(savedPixel) - Color.blue(savedPixel)) < 8);

        // Robolectric's SystemClock.sleep moves the clock 1500 ms on before the switch back to the
        // stars panel is checked.
        SystemClock.sleep(1500);
        editor.starsButton.performClick();
        assertEquals(View.GONE, editor.effectsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.starsScroll.getVisibility());
    }

    @Test
    public void saveWritesOnceThenClosesEditor() {
        File folder = AppFlow.workFolder();
        shadowOf(AppFlow.app()).grantPermissions(WRITE);
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo(Color.GREEN));
        editor.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Kept because the later "already saved" dialog replaces it as the latest; its positive
        // button is pressed last to close the editor.
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image saved successfully!", message());
        assertEquals(1, saved(folder).length);
        assertTrue(saved(folder)[0].getName().matches("IMG_\\d+\\.jpg"));

        // A second save must not write a second file.
        editor.saveButton.performClick();
        assertEquals("You have already saved image!", message());
        assertEquals(1, saved(folder).length);

        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWaitsForStoragePermission() {
        File folder = AppFlow.workFolder();
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo(Color.GREEN));
        // No permission is granted here, so confirming the save must request WRITE with request
        // code 1 and write nothing yet.
        editor.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{WRITE}, shadowOf(editor).getLastRequestedPermission().requestedPermissions);

        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; only the granted answer may write
        // the file.
        editor.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{-1});
        assertEquals(0, saved(folder).length);
        editor.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{0});
        assertEquals(1, saved(folder).length);
    }

    @Test
    public void shareSendsTheSavedFileThroughFileProvider() throws Exception {
        AppFlow.workFolder();
        shadowOf(AppFlow.app()).grantPermissions(WRITE);
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo(Color.GREEN));
        // Sharing before any save shows a prompt instead of starting an activity.
        editor.shareButton.performClick();
        assertEquals("Please edit and saved image then click on share!", message());

        editor.saveButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        editor.shareButton.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("socialinfo.tech.provider", stream.getAuthority());
        // Reading the shared Uri back through the content resolver must give as many bytes as the
        // saved file.
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            assertEquals(editor.savedFile.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        SelfieEditingActivity editor = AppFlow.openEditorWith(photo(Color.GREEN));
        editor.onBackPressed();
        assertEquals("Closing Editor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Choosing the negative answer keeps the editor open; only the positive one finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
