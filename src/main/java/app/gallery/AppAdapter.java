/*
 * Lists AppInfo entries in a RecyclerView, each shown as a card with the app's name and an icon
 * loaded by Picasso. A tap on a card goes through an ItemClickListener to the adapter's
 * OnItemClickListener, along with the position of that card.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;

import com.squareup.picasso.Picasso;

import com.daltalor.kidsdoojoy.magicdoodle.R;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = AppAdapter.class.getSimpleName();
    public List<AppInfo> items;
    /**
     * Must be set before any card is tapped, because ItemClickListener calls it without a null
     * check.
     */
    public OnItemClickListener listener;

    /**
     * The context argument is not stored. The list is kept as given, so later changes to it appear
     * once the adapter is notified.
     */
    public AppAdapter(Context context, List<AppInfo> items) { this.items = items; }

    /**
     * ItemClickListener uses this static accessor, so it reads whichever listener is set at click
     * time, not at bind time.
     */
    public static OnItemClickListener getListener(AppAdapter adapter) { return adapter.listener; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cell = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_myapplication, viewGroup, false);
        return new AppViewHolder(cell);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AppInfo app = items.get(position);
        // A new listener is attached on each bind, so a recycled card reports the position it now
        // shows.
        holder.card.setOnClickListener(new ItemClickListener(this, position));
        // A selected TextView lets a long name scroll as a marquee if the layout sets marquee
        // ellipsizing.
        holder.name.setSelected(true);
        holder.name.setText(app.appName);
        // Picasso loads the icon asynchronously, with no callback.
        Picasso.get().load(app.appIcon).into(holder.icon, null);
    }

    @Override public int getItemCount() { return items.size(); }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;
        public CardView card;

        public AppViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.cardViewApplication);
            icon = itemView.findViewById(R.id.imgIcon);
            name = itemView.findViewById(R.id.txtAppName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
