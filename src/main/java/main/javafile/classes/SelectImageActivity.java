/*
 * Starts the image-picking flow. A throttled button opens a dialog offering gallery or camera, and
 * the results return through permission and activity callbacks that end by opening
 * SelfieEditingActivity. Permission result 1 creates an empty MediaStore entry and starts the
 * camera with request 0, while permission result 2 starts CropImageActivity with request 203.
 * Either path stores the picture in the static selectedBitmap before the editor starts, either
 * directly or through the interstitial's callback. Static fields and the shared ad state in
 * AdManager tie this screen to others, and onResume resets the shared click counter.
 */
package main.javafile.classes;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.selfie.editor.CameraClickListener;
import app.selfie.editor.DialogDismissListener;
import app.selfie.editor.GalleryClickListener;
import app.selfie.editor.OpenEditorAfterCropCallback;
import app.selfie.editor.OpenEditorCallback;
import app.selfie.grid.AdManager;
import app.selfie.editor.grid.BannerAdListener;
import app.selfie.grid.ThrottledClickListener;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.e.a.a.d_2;
import c.e.a.a.i;

import com.theartofdev.edmodo.cropper.CropImageActivity;

public class SelectImageActivity extends AppCompatActivity {

    public Button selectButton;

    /**
     * Static so it can be read without a reference to this activity; each new selection here
     * replaces it.
     */
    public static Bitmap selectedBitmap;
    /**
     * Set when a camera target is created in onRequestPermissionsResult and read back by
     * launchEditor once request 0 returns. Being static, it survives recreation of this activity
     * while the process lives.
     */
    public static Uri cameraImageUri;
    /**
     * All three must be granted for either permission branch below to proceed, even when only the
     * camera or only storage is used.
     */
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimage);

        // Skipped when AdManager already reports ads as initialized, for example after another
        // screen set them up.
        if (!AdManager.adsInitialized) {
            AdManager.initialize(getApplicationContext(),getApplicationContext().getResources().getString(R.string.admob_app_id));
            AdManager.loadInterstitial(
                    getApplicationContext(),
                    getApplicationContext().getResources().getString(R.string.admob_interstitial1)
            );
        }


        RelativeLayout adViewBanner = findViewById(R.id.adViewMediumBanner);
        Context applicationContext = getApplicationContext();
        String bannerUnitId = getApplicationContext().getResources().getString(R.string.admob_banner2);
        // The banner is built only when AdManager allows ads. The view gets the unit id read from
        // admob_banner2, a request from a new builder, and a BannerAdListener that receives the
        // container layout. An exception from the load call is printed and ignored, so the screen
        // still opens.
        if (AdManager.canLoadAds(applicationContext)) {
            AdManager.prepareBanner();
            AdManager.bannerAdView = new c.c.b.a.a.h(applicationContext);
            AdManager.bannerAdView.setAdSize(f.j);
            AdManager.bannerAdView.setAdUnitId(bannerUnitId);
            e.a_2 requestBuilder = new e.a_2();
            try {
                AdManager.bannerAdView.b(new e(requestBuilder));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AdManager.bannerAdView.setAdListener(new BannerAdListener(adViewBanner));
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        i.i(SelectImageActivity.this, R.color.colorPrimary);
        i.i(SelectImageActivity.this, R.color.cyan_800_overlay);
        i.j(SelectImageActivity.this);

        // Initiate views
        selectButton = findViewById(R.id.btn_select_picture);

        // Each call of onThrottledClick builds a fresh dialog, so no dialog state carries over
        // between clicks.
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                final Dialog dialog = new Dialog(SelectImageActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_photo_selection);

                // A transparent window background leaves only the layout's own drawing visible,
                // without the default dialog frame.
                dialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setCancelable(true);

                Button btnFromGallery = dialog.findViewById(R.id.btn_gallery);
                // Both option listeners get this activity and the dialog. The dismiss listener
                // runs however the dialog closes, including a back press or an outside tap, since
                // the dialog is cancelable.
                btnFromGallery.setOnClickListener(new GalleryClickListener(SelectImageActivity.this,dialog));

                Button btnFromCamera = dialog.findViewById(R.id.btn_camera);
                btnFromCamera.setOnClickListener(new CameraClickListener(SelectImageActivity.this,dialog));

                dialog.setOnDismissListener(new DialogDismissListener(SelectImageActivity.this));

                dialog.show();
            }
        };


        selectButton.setOnClickListener(listener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 203 is the crop screen started from permission result 2. Its result arrives as a
        // parcel under CROP_IMAGE_EXTRA_RESULT and stays null when no data came back.
        if(requestCode == 203)
        {
            d_2 result =null;
            if(data != null)
                result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

            if (resultCode == RESULT_OK)
            {
                try {
                // A non-empty c value is used as the picture. Otherwise the picture is loaded
                // through the content resolver from d, and d is also kept in cameraImageUri.
                if(result.c != null && !result.c.equals("")){
                    selectedBitmap = result.c;
                }
                else {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),result.d);
                    cameraImageUri=result.d;
                }
                } catch (Exception e) {
                        e.printStackTrace();
                        // No result or an unreadable picture: the editor stays closed.
                        return;
                }


                    // With ads initialized, the intent goes to OpenEditorAfterCropCallback through
                    // the interstitial's b call, and starting the editor is left to that callback.
                    // Otherwise the editor opens at once and a new interstitial load starts.
                    Intent intent = new Intent(SelectImageActivity.this, SelfieEditingActivity.class);
                    if (AdManager.adsInitialized){
                        AdManager.getInterstitial().b(new OpenEditorAfterCropCallback(SelectImageActivity.this, intent));
                    } else {
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        AdManager.loadInterstitial(
                                getApplicationContext(),
                                getApplicationContext().getResources().getString(R.string.admob_interstitial1)
                        );
                    }

            } else if (resultCode == 204)
            {
                Exception error = result.e;
            }
        }
        else if (requestCode == 0 && resultCode == RESULT_OK)
        {
            // Request 0 is the camera capture started in permission result 1. The photo was
            // written to cameraImageUri, so only an OK result is read back.
            launchEditor();
        }


    }

    public final void launchEditor()
    {
        try {
            // Reads the camera output stored at cameraImageUri. If reading fails, the exception is
            // printed and no editor opens.
            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),cameraImageUri);
            Intent intent = new Intent(SelectImageActivity.this, SelfieEditingActivity.class);

            if (AdManager.adsInitialized){
                AdManager.getInterstitial().b(new OpenEditorCallback(SelectImageActivity.this, intent));
            } else {
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                AdManager.loadInterstitial(
                        getApplicationContext(),
                        getApplicationContext().getResources().getString(R.string.admob_interstitial1)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request codes 1 and 2 are handled; any other code does nothing.
        switch (requestCode) {
            case 1:
                // The empty row inserted into the image collection gives the camera a target URI
                // through EXTRA_OUTPUT. The same URI is read back in launchEditor once request 0
                // returns OK.
                if (hasPermissions(this, requiredPermissions)) {
                    ContentValues cv = new ContentValues();
                    cv.put(MediaStore.Images.Media.TITLE, "New Picture");
                    cv.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    cameraImageUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                    // create an intent
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(intent, 0);

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission");
                    builder.setMessage("Please grant camera permission to take photos for editing.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();

                        }
                    });

                    builder.show();

                } else {

                    // Reached when the rationale flag is false, which includes a denial with the
                    // do-not-ask-again choice; only the settings screen can grant the permissions
                    // then.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions");
                    builder.setMessage("You can't use this app without these required permissions. Go to setting and grant required permission to run application properly");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();

                        }
                    });

                    builder.show();
                };
                // Without this break, a code-1 result would fall through into case 2 and also
                // start the crop screen.
                break;
            case 2:
            {
                if (hasPermissions(this, requiredPermissions)) {
                    try
                    {
                        c.e.a.a.f options = new c.e.a.a.f();
                        options.a();
                        Intent intent = new Intent();
                        intent.setClass(this, CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        // The crop screen is started with a null source and the options object,
                        // both inside one bundle extra, and it answers on request 203.
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        startActivityForResult(intent, 203);
                    }
                    catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A rationale for either storage permission is enough to show this dialog; its
                    // buttons act as in the camera case.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission");
                    builder.setMessage("Please grant storage permission for saving your selfies photos.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Toast.makeText(getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();

                        }
                    });

                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions");
                    builder.setMessage("You can't use this app without these required permissions. Go to setting and grant required permission to run application properly");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Toast.makeText(getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();
                        }
                    });
                    builder.show();
                };
            }
        }
    }

    /**
     * Returns true at once for a null context or array, and for an empty array, since nothing is
     * checked. A null entry throws IllegalArgumentException. Example: with CAMERA granted and
     * READ_EXTERNAL_STORAGE denied, the loop returns false on the second entry without checking
     * the third.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context!=null && permissions!=null) {
            for (String permission : permissions) {
                if (permission == null) {
                    throw new IllegalArgumentException("permission is null");
                }
                if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI selects this app's own page in the system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_work) {
            // With ads initialized, opening saved work is handed to a c_2 object whose m method
            // starts SavedWorkActivity, applies the slide transition and reloads the interstitial.
            // Without ads, the same three steps run at once.
            if (AdManager.adsInitialized){
                AdManager.getInterstitial().b(new c_2() {
                    @Override
                    public void m() {
                        startActivity(new Intent(SelectImageActivity.this, SavedWorkActivity.class));
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        AdManager.loadInterstitial(
                                getApplicationContext(),
                                getApplicationContext().getResources().getString(R.string.admob_interstitial1)
                        );
                    }
                });
            } else {
                startActivity(new Intent(SelectImageActivity.this, SavedWorkActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                AdManager.loadInterstitial(
                        getApplicationContext(),
                        getApplicationContext().getResources().getString(R.string.admob_interstitial1)
                );
            }
        } else if (id == R.id.action_rate) {
            try {
                // The market scheme is tried first, and the web store page is used when no
                // activity can handle it.
                startActivity(createStoreIntent("market://details"));
            } catch (ActivityNotFoundException e) {
                startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
            }
        } else if (id == R.id.action_more) {
            String pub = getResources().getString(R.string.store_name);
            // Opens the publisher page, using the store_name string as the developer id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + pub)));
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        // The superclass is called for every item, including those handled above, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    public final Intent createStoreIntent(String storePage) {
        // Builds page?id=package and opens it outside this task's history as a separate document.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", storePage, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    @Override
    public void onResume() {
        // clickCount is static, so this reset applies to every ThrottledClickListener, including
        // the select button's listener, each time the screen returns to the front.
        super.onResume();
        //Resetting click count on resume
        ThrottledClickListener.clickCount=0;
    }

}
