/*
 * Toggles a row's selection on tap, but only while a selection is under way or selectOnClick is
 * set; any other tap does nothing here.
 */
package app.resources.ids;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectionClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final SelectionManager owner;

    public SelectionClickListener(SelectionManager owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SelectionManager manager = this.owner;
        // Read at click time rather than bind time, so it follows moves; toggleItem drops
        // NO_POSITION during pending updates.
        int position = holder.getAdapterPosition();
        if (manager.selectionActive || manager.selectOnClick) manager.toggleItem(position);
    }
}
