/*
 * Shows image paths as a grid of square thumbnails, each a third of the screen width, and relies
 * on SelectionManager for selection. Outside selection mode a tap opens the image through
 * ImageClickListener. In selection mode a tap goes to SelectionClickListener, and a long press
 * always goes to SelectionLongClickListener. applySelection draws the selected look, and
 * getSelectedImages maps the selected positions back to their paths.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.SelectionClickListener;
import app.resources.ids.SelectionLongClickListener;
import app.resources.ids.SelectionManager;

import com.daltalor.kidsdoojoy.magicdoodle.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends SelectionManager {

    private final String TAG = GalleryAdapter.class.getSimpleName();

    public Context context;
    public List<String> paths;
    /**
     * Default side in pixels, replaced in the constructor by the screen width divided by 3. For
     * example, a screen 1080 px wide gives 360 px cells.
     */
    public int thumbSize = 100;

    public GalleryAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;

        // The context must be an Activity, because it is cast to one to read the display metrics.
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("Constraints", "dm.widthPixels = " + dm.widthPixels);
        Log.d("Constraints", "dm.heightPixels = " + dm.heightPixels);

        // Three thumbnails per row
        thumbSize = dm.widthPixels / 3;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cell = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_sample_gallery, viewGroup, false);

        // Makes each cell a square thumbSize pixels wide, replacing the size given in the layout.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(thumbSize, thumbSize);
        cell.setLayoutParams(params);

        return new GalleryViewHolder(cell);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        final View v = holder.itemView;
        // Outside of selection a tap opens the image, otherwise it toggles the selection
        if (!selectionActive && !dragSelection) {
            // The listener is chosen from the inherited selectionActive and dragSelection flags at
            // bind time. A cell bound before selection starts keeps its open-image listener until
            // it is bound again.
            v.setOnClickListener(createClickListener(holder, position));
        }
        else {
            v.setOnClickListener(new SelectionClickListener(this, holder));
        }

        v.setOnLongClickListener(new SelectionLongClickListener(this, holder));

        // Selection state uses the holder's adapter position, while the image and the click
        // listener use the bind position.
        bindSelection(v, holder.getAdapterPosition());

        // Clearing the image first makes the ImageView reload, even when a recycled cell is given
        // the same URI again.
        holder.image.setImageURI(null);
        holder.image.setImageURI(Uri.parse(paths.get(position)));
    }

    @Override public int getItemCount() { return paths.size(); }

    @Override public void applySelection(View view, boolean selected) {
        ImageView image = view.findViewById(R.id.image_view);
        ImageView tickImage = view.findViewById(R.id.tick_image);
        if (selected) {
            // Selected cells show the image at 70 percent size with the tick visible. Unselected
            // cells go back to full size and hide the tick, keeping its space in the layout.
            image.setScaleX(0.7f);
            image.setScaleY(0.7f);
            tickImage.setVisibility(View.VISIBLE);
        }
        else {
            image.setScaleX(1.0f);
            image.setScaleY(1.0f);
            tickImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override public android.view.View.OnClickListener createClickListener(RecyclerView.ViewHolder viewHolder,
                                                                           int position) {
        return new ImageClickListener(this, position);
    }

    public void setSelectionListener(GallerySelectionListener listener) {
    }

    /**
     * The paths at the selected positions.
     */
    public List<String> getSelectedImages() {
        List<String> selected = new ArrayList<>();
        // Positions come from SelectionManager, and each must still be a valid index into paths.
        for (Integer position : getSelectedPositions()) {
            selected.add(paths.get(position));
        }
        return selected;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
        }
    }
}
