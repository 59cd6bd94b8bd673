package app.selfie.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.selfie.grid.GridItem;
import main.javafile.classes.SavedWorkActivity;

/**
 * Opens a tapped saved picture for viewing, through the gallery Uri that SavedWorkActivity gives
 * for it. A file that is not a picture opens nothing.
 */
public class ItemClickRunnable implements Runnable {
    public MainActivity listener;
    public GridItem item;

    public ItemClickRunnable(MainActivity listener, GridItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        // decodeFile answers null for a file it cannot decode, such as a text file; then nothing
        // opens.
        Bitmap bitmap = BitmapFactory.decodeFile(item.path);
        if (bitmap == null) {
            return;
        }
        // The cast holds only while listener.activity is a SavedWorkActivity.
        SavedWorkActivity activity = (SavedWorkActivity) listener.activity;
        // The viewer gets a gallery content Uri for the decoded bitmap, not the file path.
        String uri = activity.insertImageToGallery(activity, bitmap);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "image/*");
        activity.startActivity(intent);
    }
}
