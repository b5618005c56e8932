package com.bralera.yyn.account;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.stubserver.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The account area's jobs run against the stand-in backend: one server a JVM (the app's Retrofit
 * client keeps the host it was built with), the main looper run while the server answers.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    /** Starts the server once and points the app's host setting at it; call before the app's first request. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("yyn.api.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void until(BooleanSupplier done) {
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

    /** Signs a user in through the app's own calls (SMS code, then login by code). */
    public static TravelUser signIn(String mobile) throws IOException {
        server();
        ApiServices.getApiService().sendLoginCode(mobile).execute();
        TravelUser user = ApiServices.getApiService().loginByMobile(mobile, server.codeSentTo(mobile), null)
                .execute().body().getData();
        LoginManager.getInstance().onLoginSuccess(user);
        return user;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the activity the app started last. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return launch(intent);
    }

    /** Opens a screen the way the screen before does (an activity calls the opener with itself). */
    public static <T extends Activity> T open(Consumer<Activity> opener) {
        FragmentActivity before = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opener.accept(before);
        return next();
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many views with the id are shown under the view. */
    public static int shown(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += shown(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View root) {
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
