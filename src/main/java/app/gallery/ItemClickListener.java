/*
 * Forwards a card tap to the AppAdapter's OnItemClickListener, passing the position captured at
 * bind time and reading the listener on each click.
 */
package app.gallery;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final AppAdapter adapter;
    public final int position;

    public ItemClickListener(AppAdapter appAdapter, int position) {
        adapter = appAdapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        AppAdapter.getListener(adapter).onItemClick(position);
    }
}
