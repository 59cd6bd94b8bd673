package main.javafile.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

/**
 * Walks the app as a user does, from the manifest's launcher on, for the tests.
 */
final class AppFlow {
    /**
     * Always answered with three results in this same order: 0 is PERMISSION_GRANTED, -1
     * PERMISSION_DENIED.
     */
    static final String[] PERMISSIONS = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Any Uri serves; servePicture registers the content behind it.
     */
    static final Uri PICKED = Uri.parse("content://media/external/images/media/1");

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has queued, such as a dialog's listeners. */
    static void idle() {
        // Runs only what is due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Five seconds are more than the one-second INTERVAL, so the first tap passes with
     * lastClickTime at zero.
     */
    static StartViewActivity launch() {
        // The device has been on for a while: taps are throttled against its uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Context context = app();
        // The manifest's launcher intent, as the home screen would send it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class built is StartViewActivity whatever the intent's component says.
        return open(StartViewActivity.class, launch);
    }

    /** Brings up the activity for intent and gives its window focus, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Focus comes after setup's resume, the order a device delivers it in.
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** Opens the activity that `from` started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Null if from started nothing since the last clear.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Drops any other queued starts, so later follows and assertions see only newer ones.
        shadowOf(from).clearNextStartedActivities();
        return open(type, next);
    }

    /** Through the intro to the photo-picking screen. */
    static SelectImageActivity openSelectScreen() {
        StartViewActivity intro = launch();
        // Each tap turns a page until NextButtonListener finishes the intro on the last; that
        // button has no throttle.
        while (!intro.isFinishing()) {
            intro.button.performClick();
        }
        return follow(intro, SelectImageActivity.class);
    }

    /**
     * A picture with one colour, served by the content resolver at uri as a PNG. Robolectric's
     * MediaStore.Images.Media.getBitmap answers a blank 100x100 bitmap for any Uri, so only the
     * crop screen's own decoding sees these pixels.
     */
    static Bitmap servePicture(Uri uri, int color) {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Encoded once; every open gets a fresh stream over these bytes, so the picture can be
        // read more than once.
        byte[] bytes = png.toByteArray();
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return picture;
    }

    /** Select picture, Gallery, permissions granted, then the crop screen's pick of picked. */
    static CropImageActivity pickFromGallery(SelectImageActivity select, Intent picked) {
        // Granted before the tap, so the permission checks find them held.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        select.selectButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // Robolectric does not answer requestPermissions, so the result is given by hand: code 2,
        // all three granted.
        select.onRequestPermissionsResult(2, PERMISSIONS, new int[]{0, 0, 0});
        // The activity answers a granted gallery request by starting the crop screen for a result.
        Intent cropIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop screen starts the picker itself; this intent is the key its faked result is
        // matched by.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).clearNextStartedActivities();
        // A null picked answers RESULT_CANCELED, as a dismissed picker does.
        shadowOf(crop).receiveResult(pick, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        // Hands the crop screen's own result back to select, under the intent that started the
        // crop.
        shadowOf(select).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    /** The editor as the selection screen opens it, on a photo the test made. */
    static SelfieEditingActivity openEditorWith(Bitmap photo) {
        // More than the one-second throttle, so the editor's first taps go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The editor is given the photo through this static field, not through the intent.
        SelectImageActivity.selectedBitmap = photo;
        return open(SelfieEditingActivity.class, new Intent(app(), SelfieEditingActivity.class));
    }

    /** Pictures/<app_name>, with Pictures inside external storage as on a device. */
    static File workFolder() {
        // Puts Pictures inside external storage, so files written there are found by the app's own
        // lookup.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Not created here; each test decides whether the folder exists.
        return new File(pictures, app().getString(R.string.app_name));
    }

    /** From the launcher to the editor, with a red photo picked from the gallery. */
    static SelfieEditingActivity openEditor() {
        SelectImageActivity select = openSelectScreen();
        // Served before the pick so the crop screen can decode it.
        servePicture(PICKED, Color.RED);
        pickFromGallery(select, new Intent().setData(PICKED));
        // The selection screen starts the editor once the crop result comes back.
        return follow(select, SelfieEditingActivity.class);
    }
}
