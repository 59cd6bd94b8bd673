/*
 * Feeds a vertical staggered grid from a flat list of GridItem rows: rows whose section flag is
 * set become full-width date headings, and all others become image tiles. getItemViewType maps the
 * flag to one of two view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder and sets its span. A tile click goes to actionListener, which
 * must be a MainActivity, and is posted to that object's activity UI thread.
 */
package app.selfie.grid;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.selfie.editor.ItemClickRunnable;
import app.selfie.editor.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_IMAGE = 1;
    /**
     * The constructor replaces this with the caller's list rather than a copy, so later changes to
     * that list appear only after a notify call.
     */
    public List<GridItem> items = new ArrayList<>();

    /**
     * Stays null until the owner assigns it; the null check at click time ignores taps made before
     * then.
     */
    public ImageActionListener actionListener;

    public interface ImageActionListener {

    }

    public ImageGridAdapter(Context context, List<GridItem> items) {
        this.items = items;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View container;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            container = view.findViewById(R.id.lyt_parent);
        }
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_section);
        }
    }

    // Creates the holder for the given view type
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_IMAGE) {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image_sectioned, viewGroup, false);
            holder = new ImageHolder(view);

        } else {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_section, viewGroup, false);
            holder = new SectionHolder(view);
        }
        return holder;
    }

    // Binds the item at the given position
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        final GridItem item = items.get(position);

        if (holder instanceof ImageHolder) {

            ImageHolder imageHolder = (ImageHolder) holder;

            // Decodes the whole file at item.path on every bind, on the binding thread; if the
            // file can't be decoded, decodeFile returns null and the tile shows no image.
            Bitmap bmp = BitmapFactory.decodeFile(item.path);
            imageHolder.image.setImageBitmap(bmp);

            imageHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The field is typed as the empty interface, so this cast is what reaches
                        // the activity; any other implementation would throw ClassCastException
                        // here.
                        MainActivity listener = (MainActivity) actionListener;
                        listener.activity.runOnUiThread(new ItemClickRunnable(listener, item));
                    }
                }

            });



        } else {
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.title.setText(item.title);
        }

        // This cast holds only while the RecyclerView uses a StaggeredGridLayoutManager. Headings
        // span every column, and images take one column.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(item.section);
    }


    // Number of items
    @Override public int getItemCount() {
        return items.size();
    }

    // View type of the item at the given position
    @Override public int getItemViewType(int position) {
        // Example: rows [heading, image, image] give types 0, 1, 1, matching the holder classes
        // built in onCreateViewHolder.
        if (!items.get(position).section) {
            return TYPE_IMAGE;
        }
        return TYPE_SECTION;
    }
}
