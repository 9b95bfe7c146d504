package app.resources.ids;

import android.view.View;

public class SelectAllClickListener implements View.OnClickListener {

    public final ToolbarHolder holder;

    public SelectAllClickListener(ToolbarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ActionModeConfig.SelectionListener selectionListener = this.holder.config.listener;
        if (selectionListener != null) {
            // A listener that is not a SelectionManager throws ClassCastException here.
            SelectionManager manager = (SelectionManager) selectionListener;
            manager.beginBulkChange();
            // Selects every item, or clears them all when every item is already selected.
            SelectionManager.SelectAction action = manager.selectionCount < manager.itemStates.size()
                    ? SelectionManager.SelectAction.SELECT : SelectionManager.SelectAction.DESELECT;
            int selectedCount;
            SelectionManager.ItemState state;
            // Defina o estado desejado
            if (action == SelectionManager.SelectAction.SELECT) {
                selectedCount = manager.itemStates.size();
                state = SelectionManager.ItemState.ACTIVE;
            } else {
                selectedCount = 0;
                state = SelectionManager.ItemState.INACTIVE;
            }
            // Altere o estado de todos os itens
            for (Integer i : manager.itemStates.keySet()) {
                manager.itemStates.put(i, state);
            }
            // The count and counter are set to match the states just written: 0 when all are
            // inactive, or the map size when all are active.
            manager.setSelectionCount(selectedCount);
            manager.updateCounter(selectedCount);
            manager.notifySelectionChanged();
        }
    }
}
