/*
 * Robolectric tests for the photo-picking screen, driven through AppFlow as a user would drive it.
 * They cover gallery and camera picks reaching the editor and cancelled or failed picks staying
 * put. They also cover the dialogs after refused permissions, the menu's intents with and without
 * a store app, and the one-second throttle on the Select picture button.
 */
package main.javafile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import c.e.a.a.d_2;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    @Test
    public void galleryPickOpensEditorWithThatPhoto() {
        // The static field may still hold a photo from an earlier run; clearing it makes the check
        // read what this pick set.
        SelectImageActivity.selectedBitmap = null;
        SelfieEditingActivity editor = AppFlow.openEditor();
        // A gallery pick also leaves its Uri in cameraImageUri.
        assertEquals(AppFlow.PICKED, SelectImageActivity.cameraImageUri);
        assertShowsPickedPhoto(editor);
    }

    /** The editor shows selectedBitmap, scaled to its layout. */
    private static void assertShowsPickedPhoto(SelfieEditingActivity editor) {
        Bitmap picked = SelectImageActivity.selectedBitmap;
        Bitmap shown = ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
        // Cross-multiplying checks for equal aspect ratios without division: a 40x30 picture shown
        // at 400x300 gives 40*300 = 30*400 = 12000.
        assertEquals(picked.getWidth() * shown.getHeight(), picked.getHeight() * shown.getWidth());
        // Compares the top-left pixel of the picked bitmap with the same corner of the bitmap
        // shown.
        assertEquals(picked.getPixel(0, 0), shown.getPixel(0, 0));
    }

    @Test
    public void cancelledUnreadableOrMissingPickStaysOnScreen() {
        SelectImageActivity select = AppFlow.openSelectScreen();
        // A null pick becomes RESULT_CANCELED in the crop screen, which passes the cancel on.
        CropImageActivity crop = AppFlow.pickFromGallery(select, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(select).getNextStartedActivity());

        Uri notAPicture = Uri.parse("content://media/external/file/9");
        // A Uri with nothing served behind it: the crop screen must end with an error result
        // rather than a picture.
        crop = AppFlow.pickFromGallery(select, new Intent().setData(notAPicture));
        assertEquals(204, shadowOf(crop).getResultCode());
        d_2 result = shadowOf(crop).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertTrue(result.e != null);
        assertNull(shadowOf(select).getNextStartedActivity());

        // Success with no result: the earlier photo doesn't open either.
        SelectImageActivity.selectedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // RESULT_OK with null data: the 4x4 bitmap set above must not be opened in place of a
        // pick.
        shadowOf(select).receiveResult(crop.getIntent(), Activity.RESULT_OK, null);
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void cameraCaptureOpensEditorWithThePictureWritten() {
        SelectImageActivity select = AppFlow.openSelectScreen();
        SelectImageActivity.selectedBitmap = null;
        shadowOf(AppFlow.app()).grantPermissions(AppFlow.PERMISSIONS);
        select.selectButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // The camera path asks for permissions under request code 1, the gallery under 2.
        assertEquals(1, shadowOf(select).getLastRequestedPermission().requestCode);
        select.onRequestPermissionsResult(1, AppFlow.PERMISSIONS, new int[]{0, 0, 0});

        Intent capture = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // assertSame shows the capture intent carries the very Uri stored in cameraImageUri, so
        // serving a picture at that Uri plays the part of the camera's write.
        assertSame(SelectImageActivity.cameraImageUri, output);
        AppFlow.servePicture(output, Color.BLUE);
        // The camera returns no data intent, so the screen must read the picture from the Uri.
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, null);

        assertShowsPickedPhoto(AppFlow.follow(select, SelfieEditingActivity.class));
    }

    private static AlertDialog refusedDialog(int requestCode, String rationaleFor) {
        SelectImageActivity select = AppFlow.openSelectScreen();
        if (rationaleFor != null) {
            // Which permission shows a rationale decides which message the dialog carries.
            shadowOf(select.getPackageManager()).setShouldShowRequestPermissionRationale(rationaleFor, true);
        }
        // -1 in every slot is PackageManager.PERMISSION_DENIED; 0 would mean granted.
        select.onRequestPermissionsResult(requestCode, AppFlow.PERMISSIONS, new int[]{-1, -1, -1});
        // A refusal starts neither the picker nor the camera.
        assertNull(shadowOf(select).getNextStartedActivityForResult());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refusedPermissionsShowRationaleOrSettingsDialog() {
        // No rationale yet: the settings dialog.
        AlertDialog settings = refusedDialog(2, null);
        assertTrue(message(settings).startsWith("You can't use this app without these required permissions."));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued work of the button press before looking for the started intent.
        AppFlow.idle();
        Intent open = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The settings screen opens on this app's own details page.
        assertEquals("package:" + AppFlow.app().getPackageName(), open.getDataString());

        AlertDialog camera = refusedDialog(1, "android.permission.CAMERA");
        assertEquals("Please grant camera permission to take photos for editing.", message(camera));
        camera.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        // Declining the rationale ends in this toast.
        assertEquals("Application will not work correctly without permissions.", ShadowToast.getTextOfLatestToast());

        AlertDialog storage = refusedDialog(2, "android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals("Please grant storage permission for saving your selfies photos.", message(storage));
    }

    @Test
    public void menuOpensWorkStoreAndDeveloperPage() {
        SelectImageActivity select = AppFlow.openSelectScreen();
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_work));
        assertEquals(SavedWorkActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("market://details?id=" + select.getPackageName(), shadowOf(select).getNextStartedActivity().getDataString());
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        assertTrue(shadowOf(select).getNextStartedActivity().getDataString().endsWith("developer?id=" + select.getString(R.string.store_name)));

        // No store app: the web address.
        shadowOf(AppFlow.app()).checkActivities(true);
        Intent web = select.createStoreIntent("https://play.google.com/store/apps/details");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a handler, a made-up browser, so the screen must fall back to
        // it.
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(web, browser);
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals(web.getDataString(), shadowOf(select).getNextStartedActivity().getDataString());
    }

    @Test
    public void quickSecondTapOpensNoSecondChooser() {
        SelectImageActivity select = AppFlow.openSelectScreen();
        // AppFlow ran the clock five seconds ahead, so this first tap clears the 1000 ms throttle.
        select.selectButton.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        select.selectButton.performClick();
        // The second tap came within the interval and was dropped, so no new chooser opened.
        assertSame(chooser, ShadowDialog.getLatestDialog());
        chooser.dismiss();
        // Runs DialogDismissListener, which zeroes lastClickTime so the next tap passes at once.
        AppFlow.idle();
        select.selectButton.performClick();
        assertTrue(chooser != ShadowDialog.getLatestDialog());
    }
}
