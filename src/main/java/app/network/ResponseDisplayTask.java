/*
 * Turns a response string into AppInfo entries for the owner's listener activity. When a listener
 * is present, it hides the progress bar. Then, unless ResponseHandler.checkResponse(response,
 * false) returns true, it reads the "app_list" JSON array with Gson, appends the entries to the
 * activity's application list and refreshes the list adapter. Parsing errors are printed and
 * swallowed. Afterwards the owner's dialog, if enabled and showing, is dismissed whatever the
 * outcome.
 */
package app.network;

import android.util.Log;
import android.view.View;

import app.model.AppInfo;
import app.ui.listeners.GalleryCallbackHolder;
import app.ui.listeners.ArrayListTypeToken;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the parsed app list to the activity's list. The listener is cast to
 * GalleryCallbackHolder, so any other listener type throws ClassCastException.
 */
public class ResponseDisplayTask implements Runnable {

    public final ResponseHandler owner;
    public final String response;

    public ResponseDisplayTask(ResponseHandler owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (ResponseHandler.getListener(owner) != null) {
            GalleryCallbackHolder listener = (GalleryCallbackHolder) ResponseHandler.getListener(owner);


            {
                Log.e(listener.activity.TAG, "response = " + response);

                // The bar is hidden before parsing, so the spinner goes away even when the
                // response is null or malformed.
                listener.activity.progressBar.setVisibility(View.GONE);
                try {
                    if (!ResponseHandler.checkResponse(response, false)) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = ResponseHandler.parseJson(response);
                        try {
                            // The type token supplies ArrayList<AppInfo> at runtime. A plain
                            // ArrayList class would make Gson build untyped maps instead of
                            // AppInfo objects.
                            ArrayList<AppInfo> applicationArrayList = gson.fromJson(
                                    jsonObject.getJSONArray("app_list").toString(),
                                    new ArrayListTypeToken(listener).getType());

                            if (applicationArrayList != null) {
                                // Appends rather than replaces: running twice with the same
                                // three-app response leaves six entries.
                                OurApplicationActivity.getApplications(listener.activity).addAll(applicationArrayList);
                            }
                            Log.e(listener.activity.TAG, "applicationArrayList: " + OurApplicationActivity.getApplications(listener.activity).size());
                            // only log the second entry when there is one
                            if (OurApplicationActivity.getApplications(listener.activity).size() > 1) {
                                Log.e(listener.activity.TAG, "applicationArrayList: " + OurApplicationActivity.getApplications(listener.activity).get(1).appUrl);
                                Log.e(listener.activity.TAG, "applicationArrayList: " + OurApplicationActivity.getApplications(listener.activity).get(1).appIcon);
                            }


                            OurApplicationActivity.getApplicationAdapter(listener.activity).notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                } catch (Exception e) {
                    // Catches failures other than JSONException, such as a JsonSyntaxException
                    // from Gson, so they do not escape run.
                    e.printStackTrace();
                }
                // Runs after the try, so the dialog closes alike on success, on a parsing failure
                // and when checkResponse returns true. The isShowing check skips a dialog that is
                // already gone.
                if (owner.dialogEnabled && ResponseHandler.getDialog(owner) != null &&
                        ResponseHandler.getDialog(owner).isShowing()) {
                    ResponseHandler.getDialog(owner).dismiss();
                }
            }
        } else {
            // With no listener, the response is only logged at debug level; the progress bar, list
            // and dialog stay untouched.
            Log.d(ResponseHandler.TAG, "response = " + response);
        }
    }
}
