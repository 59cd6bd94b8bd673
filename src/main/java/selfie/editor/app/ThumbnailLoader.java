/*
 * Scales the editor's originalBitmap down to one small copy, then sets an adapter on
 * activity.thumbnails with one cell per ColorMatrix from effects(). Each bound cell draws that
 * copy through its matrix. When tapped, a cell passes its matrix to activity.onThumbnailClick. A
 * cell's adapter position is its index into the effects array.
 */
package selfie.editor.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import main.javafile.classes.SelfieEditingActivity;

/**
 * Fills the editor's effects panel with one small thumbnail of the picked photo per effect; a tap
 * on one hands its effect to the editor.
 */
public class ThumbnailLoader implements Runnable {
    /**
     * Pixel width of the scaled copy, and both sides of each square cell.
     */
    public static final int THUMBNAIL_SIZE = 120;

    public SelfieEditingActivity activity;
    public Application application;

    public ThumbnailLoader(SelfieEditingActivity activity, Application application) {
        this.activity = activity;
        this.application = application;
    }

    /**
     * The effects, in panel order: original, grey and sepia.
     */
    public static ColorMatrix[] effects() {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setScale(1f, 0.95f, 0.82f, 1f);
        // preConcat puts grey first: colours lose their saturation, then red, green and blue are
        // scaled by 1, 0.95 and 0.82 for a warm tone.
        sepia.preConcat(grey);
        return new ColorMatrix[]{new ColorMatrix(), grey, sepia};
    }

    /**
     * A new bitmap of source with effect applied.
     */
    public static Bitmap applyEffect(Bitmap source, ColorMatrix effect) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(effect));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void run() {
        Bitmap photo = activity.originalBitmap;
        // Multiplying before dividing keeps integer precision: a 480x640 photo gives 120*640/480 =
        // 160. For a 1000x5 photo the quotient is 0, and max lifts it to 1 so createScaledBitmap
        // gets a valid height.
        int height = Math.max(1, THUMBNAIL_SIZE * photo.getHeight() / photo.getWidth());
        final Bitmap small = Bitmap.createScaledBitmap(photo, THUMBNAIL_SIZE, height, true);
        final ColorMatrix[] effects = effects();
        activity.thumbnails.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(application);
                view.setLayoutParams(new RecyclerView.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
                view.setPadding(4, 4, 4, 4);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ImageView view = (ImageView) holder.itemView;
                // Each bind draws a new filtered bitmap from small, and small itself stays
                // unchanged.
                view.setImageBitmap(applyEffect(small, effects[position]));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed at bind time and indexes the same array that drew this
                        // cell's picture.
                        activity.onThumbnailClick(effects[position]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return effects.length;
            }
        });
    }
}
