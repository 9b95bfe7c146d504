/*
 * Robolectric tests of OurApplicationActivity, the screen that lists other apps fetched from a URL
 * stored in the default preferences under app_list_url. Each test calls open, which points that
 * preference at a fresh MockWebServer with one queued answer (or at a closed port) and builds the
 * activity. open then waits until the progress bar hides before the test checks the list, the
 * offline view, the buttons' intents, the exit prompt or the handling of failed and malformed
 * answers. The static OurApplicationActivity.backPressed flag is shared with DashBoard, so tests
 * that depend on it set it first.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;
import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OurApplicationActivityTest {

    private static final String APP = "{\"appliction_name\":\"%s\",\"appliction_url\":\"https://example.org/%s\","
            + "\"appliction_icon\":\"http://127.0.0.1:1/icon.png\"}";
    /**
     * Paint comes before Draw, and the list test relies on that order: row 0 is Paint and row 1 is
     * Draw.
     */
    private static final String TWO_APPS = "{\"app_list\":[" + String.format(APP, "Paint", "paint") + ","
            + String.format(APP, "Draw", "draw") + "]}";
    /**
     * Replaced on each call to open, so this field always holds the latest server, the one
     * stopServer shuts down.
     */
    private MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Builds the screen with the list server giving this answer (null: server down), and waits for it. */
    private OurApplicationActivity open(MockResponse answer) throws Exception {
        // A test may call open several times (see the failure tests), so each call drops the
        // previous server and gets a new one with exactly one answer.
        server.shutdown();
        server = new MockWebServer();
        // url() starts the server, so the address carries a real port; shutting down right after
        // leaves that port closed, and the app's call fails as a refused connection.
        String url = server.url("/list").toString();
        if (answer == null) {
            server.shutdown();
        } else {
            server.enqueue(answer);
        }
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so it is in place before setup creates the
        // activity and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_list_url", url).commit();
        // Picasso gets its Context from this provider, which Robolectric does not create on its
        // own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        OurApplicationActivity activity = Robolectric.buildActivity(OurApplicationActivity.class).setup().get();
        // The fetch finishes off the main thread, so real sleeps are needed; idle then runs
        // whatever the fetch posted back. The wait stops after 200 × 50 ms, that is 10 seconds.
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs main-thread work posted after the loop's last check, so the views are settled
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    /**
     * Each call consumes one queued intent and gives null once none are left.
     */
    private static Intent started(OurApplicationActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listIsFetchedShownInThreeColumnsAndATapOpensTheLink() throws Exception {
        OurApplicationActivity.backPressed = false;
        OurApplicationActivity activity = open(body(TWO_APPS));
        RecyclerView list = activity.findViewById(R.id.applicationList);
        assertEquals(View.GONE, activity.findViewById(R.id.llNoNet).getVisibility());
        // Three columns, so both items fit in the first row, which the top comparison below
        // confirms.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getChildCount());
        assertEquals("Paint", ((TextView) list.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Draw", ((TextView) list.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop()); // one row

        // Tapping the second row must open its own URL, not the first row's.
        list.getChildAt(1).performClick();
        Intent open = started(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/draw", open.getDataString());
    }

    @Test
    public void offlineShowsNoNetAndSnackbarOpensRoamingSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen must show the no-net view, even though the server
        // would answer.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OurApplicationActivity activity = open(body("{\"app_list\":[]}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoNet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.applicationList).getVisibility());

        // The Snackbar's views are found by the Material library's ids within the activity's
        // window.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.turn_on_net), text.getText().toString());
        action.performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started(activity).getAction());
    }

    @Test
    public void shareRatePolicyAndStartButtons() throws Exception {
        OurApplicationActivity activity = open(body("{\"app_list\":[]}"));
        String pkg = activity.getPackageName();

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btnRate).performClick();
        Intent rate = started(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        activity.findViewById(R.id.btnPolicy).performClick();
        Intent policy = started(activity);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme of the policy link is checked, not its full address.
        assertEquals("https", policy.getData().getScheme());

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(DashBoard.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void exitPromptAfterBackOnDashBoard() throws Exception {
        OurApplicationActivity.backPressed = false;
        // Going back from a DashBoard first puts the next OurApplicationActivity into its
        // exit-prompt state: layoutApp is hidden, and the alert shows only after back is pressed.
        Robolectric.buildActivity(DashBoard.class).setup().get().onBackPressed();
        OurApplicationActivity activity = open(body("{\"app_list\":[]}"));
        View alert = activity.findViewById(R.id.layouttAlert);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutApp).getVisibility());
        assertEquals(View.GONE, alert.getVisibility());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeLayout).getVisibility()); // no ad loaded

        // No hides the prompt and returns to DashBoard; Yes then finishes the screen.
        activity.findViewById(R.id.btnNO).performClick();
        assertEquals(View.GONE, alert.getVisibility());
        assertEquals(DashBoard.class.getName(), started(activity).getComponent().getClassName());

        activity.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorStatusAndFailedCallReachTheScreenAsNoAnswer() throws Exception {
        // A 500 status is treated as no answer even though its body is a valid list.
        assertNoList(open(new MockResponse().setResponseCode(500).setBody(TWO_APPS)));
        assertNoList(open(null)); // connection refused
    }

    @Test
    public void emptyOrMalformedAnswersLeaveTheListEmpty() throws Exception {
        // Four answers: empty, blank, JSON cut off mid-entry, and an object without app_list.
        for (String json : new String[] {"", "  ", "{\"app_list\":[{\"appliction_name\"", "{\"apps\":[]}"}) {
            assertNoList(open(body(json)));
        }
    }

    private static void assertNoList(OurApplicationActivity activity) {
        // The progress bar must still be hidden, so a failed load counts as finished, with no
        // entries and no rows.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.applications.isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.applicationList)).getChildCount());
    }
}
