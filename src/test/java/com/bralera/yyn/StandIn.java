package com.bralera.yyn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.OrderPendingFragment;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.ui.OrderActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app's screens under Robolectric against the stand-in backend: one server a JVM (the
 * app's Retrofit client keeps the host it was built with), the main looper run while the server
 * answers, the screens the app starts launched, the device answers the app reads played here (the
 * location fix), and what a screen shows read back.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    /**
     * Starts the server once and points the app's host setting at it; call before the application
     * is created (@BeforeClass).
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("yyn.api.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** Runs the main looper for about the given time, while the server and background threads answer. */
    public static void settle(long millis) {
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

    /**
     * Signs a user in through the app's own calls (SMS code, then login by code), once the calls in
     * flight are answered: the session refresh of the application's start would otherwise give the
     * new user the session of the user an earlier test left saved.
     */
    public static TravelUser signIn(String mobile) throws IOException {
        server();
        Dispatcher calls = HttpManager.INSTANCE.getOkHttpClient().dispatcher();
        until(() -> calls.runningCallsCount() == 0);
        ApiServices.getApiService().sendLoginCode(mobile).execute();
        TravelUser user = ApiServices.getApiService().loginByMobile(mobile, server.codeSentTo(mobile), null)
                .execute().body().getData();
        LoginManager.getInstance().onLoginSuccess(user);
        return user;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Intent intent) {
        return StandIn.<T>controller(intent).get();
    }

    /** The next activity the app started; null when it started none. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity the app started last. */
    public static <T extends Activity> T next() {
        Intent intent = nextIntent();
        assertNotNull("no activity started", intent);
        return launch(intent);
    }

    /** Clicks the text on the screen, launches the screen the click started and lets it load. */
    public static <T extends Activity> T opened(Activity from, String text) {
        click(from.getWindow().getDecorView(), text);
        T screen = next();
        settle(1500);
        return screen;
    }

    /** Opens a screen the way the screen before does (an activity calls the opener with itself). */
    public static <T extends Activity> T open(Consumer<Activity> opener) {
        FragmentActivity before = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opener.accept(before);
        return next();
    }

    /** Routes the yyn:// link from a running screen, launches the screen the router started and lets it load. */
    public static Activity route(String link) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.routeUrl(from, link);
        Activity screen = next();
        settle(1500);
        return screen;
    }

    /** The location service reports a GPS fix at the point to everyone listening to LocationManager. */
    public static void locate(double lat, double lng) {
        TencentLocation fix = (TencentLocation) Proxy.newProxyInstance(StandIn.class.getClassLoader(),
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

    /** The list row (a child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens 我的订单 on its pending page, as the cashier's 稍后支付 does; the row showing the text, once listed. */
    public static View pendingRow(String text) {
        OrderActivity orders = open(OrderActivity::startIntentPendingOrder);
        View pending = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderPendingFragment).findFirst().get().requireView();
        until(() -> texts(pending).contains(text));
        return row(pending, text);
    }

    /** Taps the nearest clickable view holding the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Taps the view as a finger does: once its scroll view has brought it into the window, a touch
     * down and up at its middle, dispatched through its window from the top, so it lands on the view
     * only when the view is shown there with a size and nothing lies over it.
     */
    public static void tap(View view) {
        assertTrue("nothing to tap: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        assertTrue("lies outside its window: " + view, x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The text view showing the text, outside hidden views. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** Whether the view lies within the window once its scroll view has brought it there. */
    public static boolean inWindow(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view.getGlobalVisibleRect(new Rect());
    }

    /** The words of the screen's title bar. */
    public static String title(Activity screen) {
        return title(screen.getWindow().getDecorView());
    }

    /** The words of the title bar under the view (a screen's root). */
    public static String title(View root) {
        return ((TextView) root.findViewById(R.id.title_bar_text)).getText().toString();
    }

    /** The shown texts of the screen, one per line, in layout order. */
    public static String shown(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the shown text views under the view, trimmed, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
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

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
