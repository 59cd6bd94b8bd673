/*
 * Shows the images saved in the app-named folder under the public Pictures directory as a
 * three-column grid grouped under date headings, alongside ads, a toolbar and a button for adding
 * a new image. onCreate does the work in one pass: it lists the folder, orders the files, formats
 * each file's last-modified day, and turns the result into GridItem rows for ImageGridAdapter. It
 * switches to the empty-state layout when there is nothing to show or any step throws. The menu
 * handlers close the screen or open store pages, and insertImageToGallery writes a bitmap into the
 * shared image collection.
 */
package main.javafile.classes;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.selfie.editor.AddImageClickListener;
import app.selfie.editor.FileDateComparator;
import app.selfie.editor.MainActivity;
import app.selfie.grid.AdManager;
import app.selfie.grid.GridItem;
import app.selfie.grid.ImageGridAdapter;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.i;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SavedWorkActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RelativeLayout noImageLayout;
    public ImageGridAdapter adapter;
    /**
     * The raw listing; fileList, filePaths and fileNames are built from it, and after sorting the
     * two arrays follow fileList's order index by index.
     */
    public File[] files;
    public static final int INITIAL_STATE = 0;
    public List<File> fileList = new ArrayList<>();
    public ImageView backgroundImage;
    public String[] filePaths,fileNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_work);

        // Ad setup and the interstitial load run only while AdManager reports ads as not
        // initialized, but the banner below is requested on every creation.
        if (!AdManager.adsInitialized) {
            AdManager.initialize(getApplicationContext(),getApplicationContext().getResources().getString(R.string.admob_app_id));
            AdManager.loadInterstitial(
                    getApplicationContext(),
                    getApplicationContext().getResources().getString(R.string.admob_interstitial2)
            );
        }
        RelativeLayout adViewBanner = findViewById(R.id.adViewBanner);

        AdManager.loadBanner(
                getApplicationContext(),
                getApplicationContext().getResources().getString(R.string.admob_banner1),
                adViewBanner
        );

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }



        noImageLayout = findViewById(R.id.rlNoImageSaved);
        recyclerView = findViewById(R.id.rvSavedImages);

        // Three vertical columns. ImageGridAdapter casts each row's layout params to this
        // manager's type, so the manager must stay a StaggeredGridLayoutManager.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        backgroundImage = findViewById(R.id.bg_image);
        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        // The height is set to the screen width in pixels, so the image area is as tall as the
        // screen is wide.
        params.height = Resources.getSystem().getDisplayMetrics().widthPixels;
        backgroundImage.setLayoutParams(params);


        FloatingActionButton actionButton = findViewById(R.id.fab_add);
        actionButton.setOnClickListener(new AddImageClickListener(this));


        try {
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File myDir = new File(root + "/"+getResources().getString(R.string.app_name));

            // A missing folder is created so it exists for later saves, and the empty-state layout
            // is shown because a new folder holds no images.
            if (!myDir.exists()) {
                myDir.mkdirs();
                noImageLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                if (myDir.isDirectory()) {
                    files = myDir.listFiles();

                    filePaths= new String[files.length];
                    fileNames = new String[files.length];
                    fileList = new ArrayList<>();

                    for (int i = 0; i < files.length; i++) {
                        File file = new File(files[i].getAbsolutePath());
                        fileList.add(file);
                    }
                    // Sorted with FileDateComparator and then reversed, so the final order is the
                    // opposite of that comparator's; the paths, names and dates below follow this
                    // order.
                    Collections.sort(fileList, new FileDateComparator(this));

                    Collections.reverse(fileList);

                }

                if (files.length == 0) {
                    noImageLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noImageLayout.setVisibility(View.GONE);


                    ArrayList<String> dates = new ArrayList<>();

                    for (int i = 0; i < fileList.size(); i++)
                    {
                        filePaths[i] = fileList.get(i).getAbsolutePath();
                        File file = fileList.get(i);

                        Date lastModDate = new Date(file.lastModified());
                        // Only the day part of the timestamp is kept, so files changed on the same
                        // calendar day give equal strings and can share one heading.
                        SimpleDateFormat fmt = new SimpleDateFormat("EE, dd MMM yyyy");
                        dates.add(fmt.format(lastModDate));
                        fileNames[i]= fileList.get(i).getName();
                    }

                    // A section header is inserted before the first image of each date
                    List<GridItem> items = new ArrayList<>();
                    // j always equals items.size(), so each add(j, ...) appends. Example: dates
                    // [A, A, B] give heading A, image 0, image 1, heading B, image 2. Only
                    // neighbouring dates are compared, so a date that returns after a different
                    // one gets a second heading.
                    int j = 0;
                    for (int i = 0; i < dates.size(); i++) {
                        if (i == 0)
                        {
                            items.add(j, new GridItem("", dates.get(i), true));
                            j++;
                            items.add(j, new GridItem(filePaths[i], fileNames[i], false));
                            j++;
                        } else if(dates.get(i-1).equals(dates.get(i))){
                            items.add(j,new GridItem(filePaths[i], fileNames[i], false));
                            j++;
                        } else {
                            items.add(j, new GridItem("",dates.get(i), true));
                            j++;
                            items.add(j,new GridItem(filePaths[i], fileNames[i], false));
                            j++;
                        }
                    }

                    adapter = new ImageGridAdapter(this, items);


                    recyclerView.setAdapter(adapter);
                    // Assigned after setAdapter; the adapter checks for null at each click, and it
                    // casts this object back to MainActivity.
                    adapter.actionListener = new MainActivity(this);

                }
            }

        } catch (Exception e) {
            // Any exception while listing, sorting or building rows ends in the empty-state layout
            // instead of a crash.
            e.printStackTrace();
            noImageLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        i.i(SavedWorkActivity.this, R.color.cyan_800_overlay);
        i.j(SavedWorkActivity.this);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both the toolbar up arrow and the home menu item simply finish this screen, returning to
        // the activity below it.
        if (id == android.R.id.home || id == R.id.action_home) {
            finish();
        } else if (id == R.id.action_rate) {
            try {
                // The market scheme is tried first; if no app handles it, startActivity throws
                // ActivityNotFoundException and the web store page is opened instead.
                startActivity(createStoreIntent("market://details"));
            } catch (ActivityNotFoundException anfe) {
                startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
            }
        } else if (id == R.id.action_more) {
            String pub = getResources().getString(R.string.store_name);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + pub)));
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saved_work, menu);
        return true;
    }

    /**
     * Returns the content URI string from MediaStore.insertImage with the fixed title "Title" and
     * no description, or "noPath" when the insert throws.
     */
    public String insertImageToGallery(Context context, Bitmap source) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = "noPath";
        try {
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), source, "Title", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public final Intent createStoreIntent(String storePage) {
        // Joins the page and the package name as page?id=package. The flags keep the store screen
        // out of this task's history and open it as a separate document.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", storePage, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }
}
