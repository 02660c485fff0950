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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.SplashScreenActivity;
import app.lanberia.fragments.MainFragment;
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

    public static <T extends Activity> T launch(Class<T> activity) throws Exception {
        startProviders();
        return start(activity, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the manifest's content providers, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        // A new process holds no file roots: FileProvider keeps them in a static cache, which the
        // test JVM would carry over from an earlier test's files directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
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

    /** Waits until the activity asks for another screen, and returns that request. */
    public static Intent nextScreen(Activity from) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 20000);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(target, intent);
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
        runUntil(() -> (text[0] = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)) != null && text[0].isShown(), 20000);
        return text[0].getText().toString();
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
