package app.lanberia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.SplashScreenActivity;
import app.lanberia.fragments.MainFragment;
import app.lanberia.model.NavigationItem;
import app.lanberia.server.StandInServer;

/**
 * Stand-in for the Android device, which can't be had here: under Robolectric it starts the
 * app's content providers and an activity as the launcher would, runs the main looper (the app's replies come back from the
 * stand-in server on other threads), starts the activity each screen asks for, and draws a screen
 * into a PNG.
 */
public final class Device {

    private Device() {
    }

    /** The screens of this start of the app that have not ended. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> activity) throws Exception {
        // The screens of an earlier start went with its process.
        screens.clear();
        dropStaleReplies();
        // Screens an earlier start of the app asked for are not this start's next screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        startProviders();
        return start(activity, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The app of an earlier test may have left calls in flight, whose replies would be handed to
     * this test's main thread: they are let come back and dropped, as their app is gone.
     */
    private static void dropStaleReplies() throws Exception {
        StandInServer.get().awaitQuiet(300);
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /** Starts the manifest's content providers, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A new process holds no FileProvider roots yet; the JVM keeps them from an earlier test's files.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Nor a snackbar queue: one that an earlier test's app left on screen would hold back
        // every snackbar after it.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Runs the main looper, ten milliseconds of clock at a time, until the condition holds. */
    public static void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper and draws the activity's window at each step, as the display does, so
     * that what moves as it is drawn (a drawer sliding open) goes on, until the condition holds.
     */
    public static void runDrawnUntil(Activity activity, BooleanSupplier condition) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        runUntil(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        }, 20000);
    }

    /** Waits until the activity asks for another screen, and returns that request. */
    public static Intent nextScreen(Activity from) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 20000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity next = start(target, intent);
        // A screen that finished for this one stops, as Android ends it once the next one shows.
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
        return next;
    }

    /**
     * A signed-in start: the device holds the user's session, the app starts from the launcher
     * and the dashboard opens; it is returned once its home screen shows.
     */
    public static DashboardActivity dashboard(StandInServer server, StandInServer.User user) throws Exception {
        Session.signIn(server, user);
        DashboardActivity dashboard = (DashboardActivity) follow(nextScreen(launch(SplashScreenActivity.class)));
        shown(dashboard, MainFragment.class);
        return dashboard;
    }

    /** Opens the dashboard's side drawer from the home screen's menu button. */
    public static void openDrawer(DashboardActivity dashboard) {
        click(shown(dashboard, MainFragment.class), R.id.main_menu_button);
        runDrawnUntil(dashboard, () -> dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Opens the dashboard's side drawer and taps the item of that title. */
    public static void tapDrawerItem(DashboardActivity dashboard, String title) {
        openDrawer(dashboard);
        ListView menu = dashboard.findViewById(R.id.menuList);
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(((NavigationItem) menu.getItemAtPosition(i)).getTitle())) {
                int position = i;
                menu.setSelection(position);
                runUntil(() -> menu.getFirstVisiblePosition() <= position && position <= menu.getLastVisiblePosition(), 20000);
                click(menu.getChildAt(position - menu.getFirstVisiblePosition()).findViewById(R.id.root));
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Runs the app until a fragment of the type is resumed in the activity (dialogs and nested ones too). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        runUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null, 20000);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the view, as a user would, and lets the app run what that posts. */
    public static void click(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("can't tap " + view.getResources().getResourceEntryName(view.getId()) + ": hidden or disabled");
        }
        view.performClick();
        idle();
    }

    public static void click(Fragment fragment, int id) {
        click(fragment.requireView().findViewById(id));
    }

    /** Types the text into the field, replacing what it held. */
    public static void type(Fragment fragment, int id, String text) {
        TextView field = fragment.requireView().findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Runs the app until a snackbar shows in the activity, and returns its text. */
    public static String snackbar(Activity activity) {
        TextView[] text = new TextView[1];
        try {
            runUntil(() -> (text[0] = shownSnackbar(activity.getWindow().getDecorView())) != null, 20000);
        } catch (AssertionError e) {
            TextView hidden = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            Intent started = shadowOf(activity).peekNextStartedActivity();
            throw new AssertionError("no snackbar shows; one not shown: " + (hidden == null ? null : hidden.getText())
                    + "; started: " + started, e);
        }
        return text[0].getText().toString();
    }

    /** The text of a snackbar on screen under the view (one leaving as the next comes may be there too), or null. */
    private static TextView shownSnackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = shownSnackbar(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
