package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

import c.e.a.a.d_2;

/**
 * Stand-in for the image cropper's screen. It draws no crop frame: it takes the source picture
 * (asking for one with ACTION_GET_CONTENT when none is given) and hands it back uncropped, as
 * RESULT_OK with CROP_IMAGE_EXTRA_RESULT holding its Uri; a cancelled pick gives RESULT_CANCELED
 * and a picture that can't be opened result code 204 with the error.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (source != null) {
            finishWith(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(Uri uri) {
        Intent result = new Intent();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null || BitmapFactory.decodeStream(in) == null) {
                throw new IOException("Not a picture: " + uri);
            }
            // The library saves the cropped picture to a new output file; this stub returns the
            // source Uri itself as the result.
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(null, uri, null));
            setResult(RESULT_OK, result);
        } catch (Exception error) {
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(null, uri, error));
            setResult(204, result);
        }
        finish();
    }
}
