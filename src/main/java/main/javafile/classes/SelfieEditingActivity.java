/*
 * Shows a picked photo so the user can place star stickers on it, try colour effects, keep edits,
 * undo them, then save the result as a JPEG and share it. onCreate builds the star picker and
 * effect thumbnails from the bitmap held by SelectImageActivity. The first window focus scales
 * that bitmap and shrinks the editing layout to fit it. Done snapshots the layout into undoHistory
 * and makes the snapshot the base for later effects. Save snapshots the layout without touching
 * the history, writes it under Pictures, and records the file that Share later sends. Interstitial
 * handling through AdManager decides how the screen is closed after a save or a back press.
 */
package main.javafile.classes;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.a.c_2;

import selfie.editor.app.StarClickListener;
import selfie.editor.app.ThumbnailLoader;
import selfie.editor.app.callbacks.ThumbnailCallback;
import app.selfie.grid.AdManager;
import selfie.editor.app.utils.ImageTouchListener;
import app.selfie.grid.ThrottledClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SelfieEditingActivity extends Activity implements View.OnClickListener, ThumbnailCallback
{
    public ImageView mainImage;
    public ImageView selectedImage;
    /**
     * Snapshots made by Done, newest last; Back steps through it from the end.
     */
    public ArrayList<Bitmap> undoHistory;
    public int viewWidth, viewHeight;
    public int bitmapWidth, bitmapHeight;
    public TypedArray starImages;
    public Animation dropAnimation;
    /**
     * originalBitmap is the unedited source. editedBitmap is the bitmap that effects are applied
     * to and that Done replaces.
     */
    public Bitmap originalBitmap, editedBitmap;
    /**
     * Number of successful saves; Share stays disabled while this is zero.
     */
    public int saveCount = 0;
    public RelativeLayout imageEditingLayout,effectsLayout;
    public HorizontalScrollView starsScroll;
    public LinearLayout selectionLayout;
    public ImageView doneButton, saveButton, shareButton, changeBackButton;
    public Button starsButton,effectsButton;
    public File savedFile;
    /**
     * Set after a save and cleared by any later edit, so the same picture is not saved twice.
     */
    public boolean isSaved = false;
    /**
     * Set in onPause to record which panel, effects or stars, was on screen.
     */
    public boolean effectsShown = false;
    public RecyclerView thumbnails;
    /**
     * Guards onWindowFocusChanged so the scaling runs only on the first focus.
     */
    public boolean initialized = false;

    public SelfieEditingActivity()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selfie_editing);

        // The flag is static, so the ad SDK setup and the first interstitial load happen once per
        // process, not once per editor opening.
        if(!AdManager.adsInitialized){
            AdManager.initialize(this.getApplicationContext(),this.getApplicationContext().getResources().getString(R.string.admob_app_id));
            AdManager.loadInterstitial(this.getApplicationContext(),this.getApplicationContext().getResources().getString(R.string.admob_interstitial2));
        }

        imageEditingLayout = findViewById(R.id.rlImageEditing);
        starsScroll = findViewById(R.id.mainHSV);
        selectionLayout = findViewById(R.id.llHSVSelection);
        starImages = getResources().obtainTypedArray(R.array.star_images);
        effectsLayout = findViewById(R.id.rlEffects);
        thumbnails = findViewById(R.id.thumbnails);
        RelativeLayout topPanel = findViewById(R.id.rlTopButtons);
        undoHistory = new ArrayList<>();

        selectedImage = findViewById(R.id.selectedImage);
        mainImage = findViewById(R.id.mainImage);
        originalBitmap = SelectImageActivity.selectedBitmap;
        // A mutable ARGB_8888 copy, so edits never draw into the shared bitmap from
        // SelectImageActivity.
        editedBitmap = copyBitmap(originalBitmap);
        mainImage.setImageBitmap(editedBitmap);
        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        dropAnimation.reset();
        // Fill-after keeps the animated view at its end position once the drop finishes.
        dropAnimation.setFillAfter(true);

        starsButton = findViewById(R.id.btn_tikstars);

        starsButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                effectsLayout.setVisibility(View.GONE);
                starsScroll.setVisibility(View.VISIBLE);
            }
        });
        effectsButton = findViewById(R.id.btn_effects);
        effectsButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                effectsLayout.setVisibility(View.VISIBLE);
                starsScroll.setVisibility(View.GONE);
            }
        });
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        changeBackButton = findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);
        selectedImage.setOnTouchListener(new ImageTouchListener());
        // One 120 px picker cell per entry in the star_images array. The tag stores the index i so
        // the shared StarClickListener can tell which star was tapped.
        for (int i = 0; i < starImages.length(); ++i) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(120, 120));
            imageView.setMaxHeight(120);
            imageView.setMaxWidth(120);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(starImages.getResourceId(i, 0));
            imageView.setTag(i);
            imageView.setOnClickListener(new StarClickListener(this));
            selectionLayout.addView(imageView);
        }
        effectsLayout.setVisibility(View.GONE);
        starsScroll.setVisibility(View.VISIBLE);

        // Built as vertical and then switched to horizontal, so the thumbnail strip scrolls
        // sideways.
        LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        llmFilters.setOrientation(LinearLayoutManager.HORIZONTAL);
        llmFilters.scrollToPosition(0);
        thumbnails.setLayoutManager(llmFilters);
        thumbnails.setHasFixedSize(true);
        final Application application = getApplication();
        Handler handler = new Handler();
        final Runnable r = new ThumbnailLoader(this,application);
        // Posting puts the thumbnail loading on the main thread's queue, so it runs after onCreate
        // returns, not inside it.
        handler.post(r);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode == 1) {
            // An empty result, as when the request is cancelled, counts as denied; every entry
            // must be granted to save.
            boolean isPermitted = grantResults.length > 0 && permissions.length == grantResults.length;

            if(isPermitted) {
                for(int i = 0; i < permissions.length; ++i) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isPermitted = false;
                    }
                }
            }

            if(isPermitted) {
                // Capture without overlay, so saving does not add an undo step.
                saveBitmap(captureView(imageEditingLayout, false));
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // In onCreate the layout is not yet measured and reports zero sizes; it is read here on
        // the first focus.
        if(!initialized){
            initialized = true;
            // get layout dimensions
            viewWidth = imageEditingLayout.getWidth();
            viewHeight = imageEditingLayout.getHeight();
            try{
                // get image dimensions
                bitmapWidth = originalBitmap.getWidth();
                bitmapHeight = originalBitmap.getHeight();
                // scale to the layout
                float imgRatio = (float)bitmapWidth / (float)bitmapHeight;
                int scaleWidth;
                int scaleHeight;
                // Wider than the view fits the width, anything else the height. A 1000x500 bitmap
                // in a 1080x1500 view becomes 1080x540.
                if(imgRatio > (float)viewWidth / (float)viewHeight){
                    scaleWidth = viewWidth;
                    scaleHeight = Math.round(scaleWidth / imgRatio);
                }else{
                    scaleHeight = viewHeight;
                    scaleWidth = Math.round(scaleHeight * imgRatio);
                }
                // fall back to a default size when the scaled size is too small
                if(scaleWidth < 300 && scaleHeight < 300){
                    // set default size
                    if(imgRatio > 1)
                    {
                        scaleWidth = 450;
                        scaleHeight = Math.round(scaleWidth / imgRatio);
                    }
                    else
                    {
                        scaleHeight = 600;
                        scaleWidth = Math.round(scaleHeight * imgRatio);
                    }
                }

                // create scaled bitmap
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, scaleWidth, scaleHeight, false);
                // display scaled bitmap
                mainImage.setImageBitmap(originalBitmap);
                // The same object, not a copy; the copy made in onCreate is dropped here.
                editedBitmap = originalBitmap;
                // get new bitmap dimensions
                bitmapWidth = originalBitmap.getWidth();
                bitmapHeight = originalBitmap.getHeight();
                // change layout dimensions
                ViewGroup.LayoutParams layoutParams = imageEditingLayout.getLayoutParams();
                layoutParams.width = bitmapWidth;
                layoutParams.height = bitmapHeight;
                // The layout is resized to the bitmap, so later captures of it hold only the
                // picture area.
                imageEditingLayout.setLayoutParams(layoutParams);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public final Bitmap copyBitmap(Bitmap source)
    {
        // A mutable copy, which later drawing and effects need; it throws if source is null.
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Returns the screen to an unedited state after Done or a full undo. The sticker view is
     * hidden and moved 10 px from the main image's translation, and isSaved is cleared so the new
     * state can be saved.
     */
    public final void resetEditor()
    {
        doneButton.clearAnimation();
        doneButton.setVisibility(View.GONE);
        selectedImage.setTranslationX(mainImage.getTranslationX() + 10.0F);
        selectedImage.setTranslationY(mainImage.getTranslationY() + 10.0F);
        selectedImage.setVisibility(View.GONE);
        isSaved = false;
    }

    /**
     * Renders the view through its drawing cache and copies the result, so the returned bitmap
     * stays valid after the cache is turned off at the end. With overlay true, the copy is pushed
     * onto undoHistory and becomes editedBitmap. With overlay false, only the copy is returned.
     */
    public final Bitmap captureView(View view, boolean overlay)
    {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap newBitmap = copyBitmap(Bitmap.createBitmap(view.getDrawingCache()));
        if(overlay)
        {
            undoHistory.add(newBitmap);
            editedBitmap = newBitmap;
        }

        view.setDrawingCacheEnabled(false);
        return newBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into Pictures/<app_name>, creating the folder if
     * needed. The file name carries the current time in milliseconds. On success it counts the
     * save, marks the picture saved and shows a dialog whose Ok closes the editor. On an
     * exception, the trace is printed, no dialog is shown, and the counters stay unchanged.
     */
    public void saveBitmap(Bitmap bitmap)
    {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + this.getResources().getString(R.string.app_name));
        if(!directory.exists())
        {
            directory.mkdirs();
        }
        String file = "IMG_" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(directory, file);
        try
        {
            savedFile.createNewFile();
            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream fileoutputstream = new FileOutputStream(savedFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
                fileoutputstream.flush();
            }
            saveCount = saveCount + 1;
            isSaved = true;
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Success").setMessage("Image saved successfully!").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginterface, int i)
                {
                    // When ads are set up, closing the screen and reloading the interstitial
                    // happen inside the callback handed to the interstitial. Otherwise both happen
                    // at once.
                    if(AdManager.adsInitialized){
                        AdManager.getInterstitial().b(new c_2() {

                            public void m()
                            {
                                SelfieEditingActivity.this.finish();
                                AdManager.loadInterstitial(SelfieEditingActivity.this.getApplicationContext(),SelfieEditingActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                            }
                        });
                    }else{
                        SelfieEditingActivity.this.finish();
                        AdManager.loadInterstitial(SelfieEditingActivity.this.getApplicationContext(),SelfieEditingActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                    }


                }

            }).show();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.done:
            {
                // Done makes the snapshot the new base picture and then clears the sticker and the
                // done button.
                Bitmap resultBitmap = captureView(imageEditingLayout, true);
                mainImage.setImageBitmap(resultBitmap);
                resetEditor();
                break;
            }

            case R.id.save:
            {
                if(isSaved)
                {
                    new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("You have already saved image!").setPositiveButton("Ok", null).show();
                    break;
                }

                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?\nIn " + getResources().getString(R.string.app_name) + " folder.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i)
                    {
                        // Without the permission the save resumes in
                        // onRequestPermissionsResult, under request code 1.
                        if(SelfieEditingActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        {
                            saveBitmap(captureView(imageEditingLayout, false));
                        } else
                        {
                            ActivityCompat.requestPermissions(SelfieEditingActivity.this, new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 1);
                        }

                    }

                }).setNegativeButton("No", null).show();
                break;
            }

            case R.id.share:
            {
                // Share uses savedFile, the most recent save, and is refused until at least one
                // save has succeeded.
                if(saveCount >= 1)
                {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    try
                    {
                        Uri uri = FileProvider.getUriForFile(this, "socialinfo.tech.provider", savedFile);
                        share.setType("text/plain");
                        share.setType("image/*");
                        String shareBody = "Take a " + getResources().getString(R.string.app_name) + " \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_TEXT, shareBody);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The chooser opens even if building the content URI threw, in which case the
                    // intent has only the extras set before the failure.
                    startActivity(Intent.createChooser(share, "Share Using: "));
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else
                {
                    new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("Please edit and saved image then click on share!").setPositiveButton("Ok", null).show();
                }
                break;
            }

            case R.id.change_back:
            {

                // With two or more snapshots, the one before the newest is shown and the newest is
                // dropped; for example, [A,B,C] shows B and leaves [A,B].
                if(undoHistory.size()>1){
                    mainImage.setImageBitmap(editedBitmap = undoHistory.get(undoHistory.size()-2));
                    undoHistory.remove(undoHistory.size() - 1);

                }else if(undoHistory.size()>= 0){
                    // Undoing the only snapshot restores a fresh copy of SelectImageActivity's
                    // bitmap, not the copy scaled on first focus. An empty history shows a hint
                    // instead.
                    if(undoHistory.size()==1){
                        undoHistory.remove(undoHistory.size() - 1);
                        originalBitmap = SelectImageActivity.selectedBitmap;
                        editedBitmap = copyBitmap(originalBitmap);
                        mainImage.setImageBitmap(editedBitmap);
                        resetEditor();

                    }else{
                        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Info").setMessage("Edit photo with stars and stickers! Thanks").setPositiveButton("Ok", null).show();

                    }

                }
                break;
            }
        }
    }

    /**
     * Shows the current picture with the tapped effect; the effect is kept by Done or Save.
     */
    @Override
    public void onThumbnailClick(ColorMatrix effect)
    {
        // The filtered result is only displayed and editedBitmap is unchanged, so each effect tap
        // starts again from the same base instead of stacking.
        mainImage.setImageBitmap(ThumbnailLoader.applyEffect(editedBitmap, effect));
        isSaved = false;
    }

    /**
     * Asks before leaving. Yes closes the screen along the same interstitial-dependent path used
     * after a save.
     */
    public void  onBackPressed()
    {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close " + getResources().getString(R.string.app_name) + "?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i)
            {
                if(AdManager.adsInitialized){
                    AdManager.getInterstitial().b(new c_2() {

                        public void m()
                        {
                            SelfieEditingActivity.this.finish();
                            AdManager.loadInterstitial(SelfieEditingActivity.this.getApplicationContext(),SelfieEditingActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                        }
                    });
                }else{
                    SelfieEditingActivity.this.finish();
                    AdManager.loadInterstitial(SelfieEditingActivity.this.getApplicationContext(),SelfieEditingActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                }

            }

        }).setNegativeButton("No", null).show();
    }

    public void onPause()
    {

        super.onPause();
        // The choice is stored before both panels are hidden, because hiding them would lose it.
        effectsShown = effectsLayout.getVisibility() == View.VISIBLE;
        starsScroll.setVisibility(View.GONE);
        effectsLayout.setVisibility(View.GONE);
    }

    public void onResume()
    {

        super.onResume();
        // Resets the static click time shared by ThrottledClickListener instances.
        ThrottledClickListener.lastClickTime = 0;
        // The panel hidden at the pause comes back.
        effectsLayout.setVisibility(effectsShown ? View.VISIBLE : View.GONE);
        starsScroll.setVisibility(effectsShown ? View.GONE : View.VISIBLE);


    }

    public void onDestroy()
    {
        super.onDestroy();
        // Recycled only on destroy, because the picker cells read resource ids from it in
        // onCreate.
        starImages.recycle();
    }

    /**
     * Loads the native library when the class is first initialised. If it is missing, an
     * UnsatisfiedLinkError stops the class from loading.
     */
    static
    {
        System.loadLibrary("NativeImageProcessor");
    }
}
