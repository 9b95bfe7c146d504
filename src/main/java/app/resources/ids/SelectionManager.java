package app.resources.ids;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter base that keeps the selection state of each position. A long press selects an item and
 * starts selection; while any item is selected a tap toggles it, and the toolbar shows the count.
 * When none is left selected, selection ends and the toolbar shows the config's title again.
 */
public abstract class SelectionManager extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ActionModeConfig.SelectionListener {

    public static final String SELECTED_POSITIONS = "selected_positions";

    public enum ItemState {ACTIVE, INACTIVE}

    public enum SelectAction {SELECT, DESELECT}

    /**
     * A position with no entry counts as inactive.
     */
    public Map<Integer, ItemState> itemStates = new HashMap<>();
    /**
     * True while at least one item is selected.
     */
    public boolean selectionActive;
    /**
     * Nothing starts a drag selection, so it stays false.
     */
    public boolean dragSelection;
    /**
     * When set, a plain tap toggles an item even before selection has started.
     */
    public boolean selectOnClick;
    public int selectionCount;
    public ActionModeConfig toolbarConfig;
    public ToolbarHolder toolbarHolder;

    /**
     * The listener a tap runs outside of selection.
     */
    public abstract View.OnClickListener createClickListener(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Shows the cell's selected or deselected look.
     */
    public abstract void applySelection(View view, boolean selected);

    public void bindSelection(View view, int position) {
        applySelection(view, itemStates.get(position) == ItemState.ACTIVE);
    }

    public void toggleItem(int position) {
        // The holder has no position while an adapter update is pending.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        itemStates.put(position, itemStates.get(position) == ItemState.ACTIVE ? ItemState.INACTIVE : ItemState.ACTIVE);
        showSelection();
    }

    /**
     * Counts the selected items and shows them on the toolbar and in the cells.
     */
    private void showSelection() {
        int count = getSelectedPositions().size();
        setSelectionCount(count);
        updateCounter(count);
        notifySelectionChanged();
    }

    /**
     * Gives every position an entry, so a change written over all entries reaches every item.
     */
    public void beginBulkChange() {
        for (int position = 0; position < getItemCount(); position++) {
            if (!itemStates.containsKey(position)) {
                itemStates.put(position, ItemState.INACTIVE);
            }
        }
    }

    public void setSelectionCount(int count) {
        selectionCount = count;
        selectionActive = count > 0;
    }

    /**
     * With items selected the toolbar shows their count, and its navigation click selects every
     * item, or clears the selection when all are selected; with none it returns to the config's
     * title, icon and click.
     */
    public void updateCounter(int count) {
        if (toolbarHolder == null) {
            return;
        }
        Toolbar toolbar = toolbarConfig.getToolbar();
        if (count > 0) {
            toolbarHolder.actionBar.setTitle(count + " selected");
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbarHolder.activity, toolbarConfig.selectionColor));
            toolbar.setNavigationOnClickListener(new SelectAllClickListener(toolbarHolder));
        } else {
            toolbarHolder.actionBar.setTitle(toolbarConfig.title);
            toolbar.setBackgroundColor(toolbarConfig.primaryColor);
            toolbar.setNavigationIcon(toolbarConfig.navigationIcon);
            toolbar.setNavigationOnClickListener(toolbarConfig.navigationClickListener);
        }
    }

    /**
     * Rebinds every cell, so each one shows its state and gets the tap listener of the mode.
     */
    public void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    public void setToolbarConfig(ActionModeConfig config) {
        toolbarConfig = config;
        config.listener = this;
        toolbarHolder = new ToolbarHolder(config);
        updateCounter(selectionCount);
    }

    /**
     * The selected positions in ascending order.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int position = 0; position < getItemCount(); position++) {
            if (itemStates.get(position) == ItemState.ACTIVE) {
                positions.add(position);
            }
        }
        return positions;
    }

    public void restoreState(Bundle savedInstanceState) {
        ArrayList<Integer> selected = savedInstanceState.getIntegerArrayList(SELECTED_POSITIONS);
        if (selected == null) {
            return;
        }
        for (Integer position : selected) {
            itemStates.put(position, ItemState.ACTIVE);
        }
        showSelection();
    }
}
