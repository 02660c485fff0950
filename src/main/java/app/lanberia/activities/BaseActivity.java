/*
 * Base for activities that share a title bar, avatar, back button and content container.
 * attachBaseContext applies the locale and font wrappers, and onCreate injects dependencies and
 * builds the authenticator and connectivity receiver. setContentView looks up the shared views and
 * then runs the subclass hooks in a fixed order. The receiver is registered only between onResume
 * and onPause. A resumed flag makes fragment transactions requested while paused wait until
 * onPostResume.
 */
package app.lanberia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.LocaleContextHelper;
import app.lanberia.utils.NetworkUtils;
import app.lanberia.view.custom.CircularImageView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    public TextView titleView;
    public ImageButton navButton;
    public CircularImageView avatarView;
    public LinearLayout contentLayout;

    /**
     * Holds at most one deferred transaction. A second call to commitWhenResumed before resuming
     * replaces the first, which is then never committed.
     */
    private boolean hasPendingFragment;
    private boolean isResumed;
    private androidx.fragment.app.FragmentTransaction pendingFragment;

    private BroadcastReceiver connectivityReceiver;

    AuthenticatorActivity authenticator;

    WebHelper webHelper;

    protected void initialize() {
    }

    protected abstract void initContent();

    protected void setupViews() {
    }

    protected void setupAdapters() {
    }

    protected void onSetupComplete() {
    }

    protected void onOffline() {
    }

    public void onOnline() {
    }

    protected void refreshConnection() {
       checkConnection();
    }

    /**
     * Commits fragment immediately if activity is in a resumed state,
     * otherwise commit when resumed.
     *
     * @param fragment is the fragment to be added.
     */
    protected void commitWhenResumed(androidx.fragment.app.FragmentTransaction fragment) {

        // While resumed, a null transaction is ignored. While not resumed, even null is stored and
        // flagged, and onPostResume later passes it back here.
        if (isResumed) {
            if (fragment != null) fragment.commit();
        } else {
            pendingFragment = fragment;
            hasPendingFragment = true;
        }
    }

    /**
     * Checks current internet connection status.
     * Call this method in override version to update UI if there is a change.
     */
    protected void checkConnection() {

        if (NetworkUtils.isNetworkConnected()) {
            onOnline();
        } else {
            onOffline();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied first and the result is wrapped for fonts, so the font wrapper
        // sits on top of the localized context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.applyLocale(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getComponent().inject(this);

        initialize();

        authenticator = new AuthenticatorActivity(this);

        // Created once here. onResume registers and onPause unregisters this same instance, so the
        // two calls stay paired.
        connectivityReceiver = new ActivityReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The flag is set in onPostResume rather than onResume, so a pending transaction commits
        // after the activity's fragments have resumed. hasPendingFragment is left true, so later
        // resumes pass the null pendingFragment, which commitWhenResumed ignores.
        isResumed = true;
        if (hasPendingFragment) {
            commitWhenResumed(pendingFragment);
            pendingFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

        // Views are looked up after the layout is inflated. Any id missing from the layout leaves
        // its field null.
        titleView = findViewById(R.id.title_text);
        avatarView = findViewById(R.id.avatar);
        navButton = findViewById(R.id.back_button);
        contentLayout = findViewById(R.id.layout_container) ;

        // Hooks run in this order on every setContentView call: content, views, adapters, a first
        // connection check that calls onOnline or onOffline, then onSetupComplete.
        initContent();
        setupViews();
        setupAdapters();
        checkConnection();
        onSetupComplete();
    }
}
