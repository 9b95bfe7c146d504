package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.gallery.AppAdapter;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Secondary listener that opens the link of the selected application entry.
 */
public class AppLinkListener implements AppAdapter.OnItemClickListener {
    public final OurApplicationActivity activity;

    /**
     * Stores the owning activity reference.
     *
     * @param act activity hosting the list
     */
    public AppLinkListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Launches the URL associated with the selected position.
     *
     * @param position adapter index of the tapped link
     */
    @Override
    public void onItemClick(int position) {
        // The list is fetched again for each tap. An index outside it makes get() throw before any
        // intent is built.
        Uri uri = Uri.parse(OurApplicationActivity.getApplications(activity).get(position).appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find app", Toast.LENGTH_LONG).show();
        }
    }

}
