/*
 * Base for activities with a left navigation drawer. onCreate injects dependencies and creates the
 * analytics, avatar, tracking and authenticator helpers. It also wires the back button to
 * onBackPressed and the drawer button to open the drawer. onResume refreshes the error mapper,
 * hides the soft keyboard and reloads the avatar. showSnackbar displays centered white messages
 * anchored to a container view that the subclass supplies.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.networker.ErrorCodeMapper;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.AnalyticsLogger;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.LocaleContextHelper;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.custom.CircularImageView;

import com.google.android.material.snackbar.Snackbar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseDrawerActivity extends AppCompatActivity implements View.OnClickListener {

    AnalyticsTracker preferences;
    AnalyticsLogger analyticsLogger;

    private Activity hostActivity;

    /**
     * When true, back first closes an open drawer and only leaves the screen if the drawer is
     * already closed. The default false always uses normal back handling.
     */
    boolean closeDrawerOnBack = false;

    DrawerLayout drawerLayout;

    UserRepository imageLoader;

    public TextView titleView;
    public ImageButton navButton;
    public CircularImageView avatarView;
    ErrorCodeMapper errorCodeMapper;
    AuthenticatorActivity authenticator;

    /**
     * Anchor view for showSnackbar; it must be set through setLayoutContainer before any snackbar
     * is shown.
     */
    View layoutContainer;

    WebHelper webHelper;

    public void setLayoutContainer(View layoutContainer){
        this.layoutContainer = layoutContainer;
    }

    public void showSnackbar(Integer resId, String message) {

        // A non-null resId replaces message, so a call with a resource id and an empty message
        // shows the resource text and ignores the empty string.
        if (resId != null) message = getResources().getString(resId);

        Snackbar snackbar = Snackbar
                .make(layoutContainer, message, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();

        TextView snackText = sbView.findViewById(R.id.snackbar_text);

        snackText.setTextColor(ContextCompat.getColor(hostActivity, R.color.white_100));

        // Text alignment needs API 17; older devices center the text with gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            snackText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            snackText.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        snackbar.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.applyLocale(newBase)));
    }

    @Override
    public void onBackPressed() {
        if (closeDrawerOnBack) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getApplication())
                .getComponent()
                .inject(this);

        this.analyticsLogger = new AnalyticsLogger(this);
        imageLoader = new UserRepository();
        preferences = new AnalyticsTracker();
        authenticator = new AuthenticatorActivity(this);

        hostActivity = this;

        // The views are looked up right after super.onCreate. The window must already contain
        // back_button and drawer_button here, or setting their listeners throws.
        drawerLayout = findViewById(R.id.drawer_layout);
        navButton = findViewById(R.id.back_button);
        navButton.setOnClickListener(new DrawerBackListener(this));

        ImageButton toggleDrawer = findViewById(R.id.drawer_button);
        titleView = findViewById(R.id.title_text);
        avatarView = findViewById(R.id.avatar);

        toggleDrawer.setOnClickListener(new DrawerToggleListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();

        hostActivity = this;
        // A new mapper is created on each resume, so errorCodeMapper stays null until the first
        // onResume.
        errorCodeMapper = new ErrorCodeMapper();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Reloads the avatar into avatarView on every resume.
        imageLoader.loadAvatar(hostActivity,avatarView);
    }
}
