package com.bralera.yyn.maps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.stubserver.StubServer;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The maps area's jobs run against the stand-in backend (one server a JVM: the app's Retrofit client
 * keeps the host it was built with), with the devices the app reads played here: the location fix
 * the location service would deliver.
 */
final class MapsStandIn {

    private static StubServer server;

    private MapsStandIn() {
    }

    static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("yyn.api.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a screen the way the screen before does (an activity calls the opener with itself). */
    static <T extends Activity> T open(Consumer<Activity> opener) {
        FragmentActivity before = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opener.accept(before);
        return launch(nextStarted());
    }

    static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The location service reports a GPS fix at the point to everyone listening to LocationManager. */
    static void locate(double lat, double lng) {
        TencentLocation fix = (TencentLocation) Proxy.newProxyInstance(MapsStandIn.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return lat;
                        case "getLongitude":
                            return lng;
                        case "getProvider":
                            return "gps";
                        case "hashCode":
                            return 0;
                        case "equals":
                            return proxy == args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            return type == String.class ? "" : type == boolean.class ? false
                                    : type == int.class ? 0 : type == long.class ? 0L
                                    : type == float.class ? 0f : type == double.class ? 0d : null;
                    }
                });
        try {
            Field field = LocationManager.class.getDeclaredField("mTencentLocationListener");
            field.setAccessible(true);
            ((TencentLocationListener) field.get(LocationManager.INSTANCE)).onLocationChanged(fix, TencentLocation.ERROR_OK, "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
