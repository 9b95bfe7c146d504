package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.gallery.AppAdapter;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;

/**
 * Listener that opens the link of the selected application entry.
 */
public class AppLaunchListener implements AppAdapter.OnItemClickListener {
    public final OurApplicationActivity activity;

    /**
     * Captures the owning activity so the adapter can launch the correct intent.
     *
     * @param act activity that hosts the list
     */
    public AppLaunchListener(OurApplicationActivity act) {
        this.activity = act;
    }

    /**
     * Starts the intent for the tapped application entry.
     *
     * @param position adapter index of the tapped item
     */
    @Override
    public void onItemClick(int position) {
        // The list is re-read on every tap. position must be a valid index into it, or get()
        // throws.
        Uri uri = Uri.parse(OurApplicationActivity.getApplications(activity).get(position).appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find app", Toast.LENGTH_LONG).show();
        }
    }

}
