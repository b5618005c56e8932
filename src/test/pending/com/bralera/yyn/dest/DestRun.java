package com.bralera.yyn.dest;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.stubserver.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the area's screens the way the app does (a yyn:// link through SchemeRouter from a running
 * screen, or the intent the screen before starts) against the stand-in server, and reads what they
 * show.
 */
final class DestRun {

    private static StubServer server;

    private DestRun() {
    }

    /** Starts the stand-in server once per JVM and points the app at it (before the application starts). */
    static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("yyn.api.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper for about the given time while the server answers. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Routes the link from a running screen and launches the screen the router started. */
    static Activity route(String link) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, link);
        return next();
    }

    /** Launches the next activity the app started (created, started, resumed) and lets it load. */
    static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown texts of the screen, one per line, in layout order. */
    static String shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return String.join("\n", out);
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
