/*
 * Starts selection from a long press: when nothing is selected and selectOnClick is off, it
 * toggles the pressed row, which sets selectionActive through the new count.
 */
package app.resources.ids;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectionLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final SelectionManager owner;

    public SelectionLongClickListener(SelectionManager owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        SelectionManager manager = this.owner;
        int position = this.holder.getAdapterPosition();
        if (!manager.selectionActive && !manager.selectOnClick) manager.toggleItem(position);
        // Consumes every long press, even an ignored one, so no tap fires on release.
        return true;
    }
}
