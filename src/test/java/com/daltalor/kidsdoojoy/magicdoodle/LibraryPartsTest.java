/*
 * Checks under Robolectric that the ad wrapper adapters pass each call on to the ad view or
 * activity they wrap, and that the CommonUtils helpers give the expected numbers, debug label and
 * binder round trip. The adapter test records every application activity-lifecycle callback
 * through a dynamic proxy and compares the sequence. Because AdActivity routes each lifecycle
 * method only through its adapter, the list matches only if the adapter reaches Activity's own
 * step for every call, in order.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.wrapper.AdViewParentAdapter;
import ads.wrapper.AudienceNetworkActivityAdapter;
import ads.wrapper.MediaViewParentAdapter;
import ads.wrapper.component.AdComponentViewParentAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import b.f.b.a.c.a_2;
import b.f.b.a.e.a.zR;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.AdComponentView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** An ad activity whose lifecycle goes through the adapter, as the ad SDK's activity does. */
    public static class AdActivity extends AudienceNetworkActivity {
        /**
         * Created by the field initializer, so it exists before onCreate; none of the overrides
         * below calls super, so Activity's own steps run only through the adapter.
         */
        final AudienceNetworkActivityAdapter adapter = new AudienceNetworkActivityAdapter(this);

        @Override public void onCreate(Bundle state) { adapter.onCreate(state); }
        @Override public void onStart() { adapter.onStart(); }
        @Override public void onResume() { adapter.onResume(); }
        @Override public void onPause() { adapter.onPause(); }
        @Override public void onSaveInstanceState(Bundle out) { adapter.onSaveInstanceState(out); }
        @Override public void onConfigurationChanged(Configuration config) { adapter.onConfigurationChanged(config); }
        @Override public void onDestroy() { adapter.onDestroy(); }
        @Override public void finish() { adapter.finish(); }
    }

    @Test
    public void adWrapperAdaptersForwardEachCallToTheirAdObject() {
        Application context = RuntimeEnvironment.getApplication();

        AdComponentView component = new AdComponentView(context);
        AdComponentViewParentAdapter componentAdapter = new AdComponentViewParentAdapter(component);
        // The adapter's measure, addView and setLayoutParams calls must land on the wrapped
        // component, keeping the given sizes and the same params object.
        componentAdapter.setMeasuredDimension(40, 30);
        assertEquals(40, component.getMeasuredWidth());
        assertEquals(30, component.getMeasuredHeight());
        View child = new View(context);
        componentAdapter.addView(child, 0, new FrameLayout.LayoutParams(10, 20));
        assertSame(child, component.getChildAt(0));
        assertEquals(20, child.getLayoutParams().height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(5, 6);
        componentAdapter.setLayoutParams(params);
        assertSame(params, component.getLayoutParams());

        MediaView media = new MediaView(context);
        View first = new View(context);
        media.addView(first);
        media.addView(new View(context));
        MediaViewParentAdapter mediaAdapter = new MediaViewParentAdapter(media);
        // Moving first to the front places it last in the child list, index 1 of two.
        mediaAdapter.bringChildToFront(first);
        assertSame(first, media.getChildAt(1));
        mediaAdapter.setImmutable(true);
        assertTrue(media.mImmutable);

        new AdViewParentAdapter(new AdView(context)).onConfigurationChanged(new Configuration()); // View's own, no effect

        // Each lifecycle step through the adapter runs Activity's own step, which reports itself to the
        // application's lifecycle callbacks (and Android throws SuperNotCalledException when one is missed).
        List<String> steps = new ArrayList<>();
        // The proxy handles every callback by recording its method name and returning null, which
        // fits because the callbacks return nothing.
        context.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    steps.add(method.getName());
                    return null;
                }));
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        // Passes a copy of the current configuration, so a configuration-changed step is recorded
        // without any setting being altered.
        controller.configurationChange(new Configuration(context.getResources().getConfiguration()));
        // The call order here fixes the expected order below: save state, then pause, then stop,
        // then destroy after finishing.
        controller.saveInstanceState(new Bundle()).pause().stop();
        controller.get().adapter.onBackPressed(); // Activity's Back finishes it
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Drops the Pre and Post variants also reported around each step, leaving one name per
        // step.
        steps.removeIf(step -> step.matches("onActivity(Pre|Post).*"));
        assertEquals(Arrays.asList("onActivityCreated", "onActivityStarted", "onActivityResumed",
                "onActivityConfigurationChanged", "onActivitySaveInstanceState", "onActivityPaused", "onActivityStopped",
                "onActivityDestroyed"), steps);
    }

    @Test
    public void commonUtilsHelpers() {
        // The expected values fit (5 - 2) * 3 + 10 = 19 and (2 - 2) * 3 + 10 = 10.
        assertEquals(19f, CommonUtils.mapRange(5, 2, 3, 10), 0f);
        assertEquals(10f, CommonUtils.mapRange(2, 2, 3, 10), 0f);
        // Both results equal the second argument plus the length of the first argument's text,
        // with null counted as the four letters of null.
        assertEquals(6, CommonUtils.offsetLength(null, 2));
        assertEquals(4, CommonUtils.offsetLength("abc", 1));

        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        list.setLayoutManager(layout);
        // The appended text lists the view, its adapter (null here, since none was set), its
        // layout manager and its context.
        assertEquals("before " + list + ", adapter:null, layout:" + layout + ", context:" + context,
                CommonUtils.appendExceptionLabel(list, new StringBuilder("before")));

        // An interface written through a binder call and read back is the same object.
        a_2 sent = new a_2.a_3() { };
        // One-element arrays let the anonymous Binder store the received binder and code where the
        // test can read them.
        IBinder[] received = new IBinder[1];
        int[] code = new int[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
                // Throws unless the request data starts with the token svc, the same string passed
                // alongside remote below.
                data.enforceInterface("svc");
                code[0] = c;
                received[0] = data.readStrongBinder();
                // Marks the reply as successful for whoever reads it after the call.
                reply.writeNoException();
                return true;
            }
        };
        // 7 is sent as the transaction code, which the remote records in code[0].
        CommonUtils.writeInterface(new zR(remote, "svc"), sent, 7);
        assertEquals(7, code[0]);
        // The parcel is rewound to position 0 after writing, because a Parcel reads from its
        // current position.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(received[0]);
        parcel.setDataPosition(0);
        // assertSame demands the very object that was sent, not an equal one.
        assertSame(sent, CommonUtils.readInterface(parcel));
    }
}
