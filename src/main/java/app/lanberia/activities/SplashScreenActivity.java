/*
 * Gates app start on three flags, authChecked, settingsLoaded and splashDelayDone.
 * navigateWhenReady starts nextActivity only once all three are true, so each asynchronous step
 * sets its flag and then calls it. Without an account, the auth step ends at once with
 * AuthenticationActivity; otherwise the token is renewed through SplashLoginResponseListener.
 * Settings come from getSettings via SplashConfigResponseListener. handleVersionCheck either marks
 * settings loaded or opens a DialogActivity whose answer comes back in onActivityResult. A
 * repeating timer task runs while the screen is visible and is cancelled in onStop and rebuilt in
 * onResume.
 */
package app.lanberia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.TransferLimits;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.AnalyticsLogger;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.AppPreferences;
import app.lanberia.utils.LocaleContextHelper;
import app.lanberia.utils.UserRepository;

import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreenActivity extends AppCompatActivity {
    AnalyticsTracker preferences;
    @Inject
    WebHelper webHelper;
    /**
     * The download link from the last version check, opened when the user answers "POSITIVE".
     */
    String pendingUrl = "";
    Class nextActivity = AuthenticationActivity.class;
    boolean authChecked = false;
    boolean settingsLoaded = false;
    boolean splashDelayDone = false;
    Timer timer;
    TextView statusText;
    boolean timerCancelled = false;

    AuthenticatorActivity authManager;

    AnalyticsLogger analyticsLogger;

    /**
     * Reruns only the steps whose flags are still false. It is called when a request-201 dialog
     * returns "POSITIVE".
     */
    private void startFlow() {

        if (!authChecked) {
            if (!authManager.hasAccount()) {
                nextActivity = AuthenticationActivity.class;
                authChecked = true;
                navigateWhenReady();
            } else {
                fetchUserInfo();
            }
        }


        if (!splashDelayDone) {
            new Handler().postDelayed(new DelayedStart(this), 1500);
        }

        if (!settingsLoaded) {
            fetchConfig();
        }


    }

    private void fetchConfig() {


        webHelper.getSettings(new SplashConfigResponseListener(SplashScreenActivity.this));
    }

    final void navigateWhenReady() {
        // Does nothing until all three flags are set, so early callers simply return and the last
        // step to finish triggers navigation.
        if (settingsLoaded && authChecked && splashDelayDone) {

            UserRepository session = new UserRepository();
            AppPreferences appPrefs = new AppPreferences(this);

            if (authManager.hasAccount() && session.getUser().getLocale() != null) {
                // Keeps only the first two characters of the stored locale, so "en_US" becomes
                // "en". It applies them to the context, to App and to AppPreferences before the
                // next activity starts.
                String locale = session.getUser().getLocale().substring(0, 2);
                LocaleContextHelper.setLocale(SplashScreenActivity.this, new Locale(locale), locale);
                App.setLanguage(locale);
                App.language = locale;
                appPrefs.setLanguage(locale);
            }
            startActivity(new Intent(SplashScreenActivity.this, nextActivity));
            // Finishing removes the splash from the back stack.
            finish();

        }

    }

    private void fetchUserInfo() {

        webHelper.renewToken(new SplashLoginResponseListener(SplashScreenActivity.this));

    }

    private void openUrl(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.wrapContext(newBase)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the blocking update dialog. "POSITIVE" opens the link and leaves the flags
        // unchanged, and "NEGATIVE" closes the app's start screen.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("POSITIVE")) {
                openUrl(pendingUrl);
            } else if (result.equals("NEGATIVE")) {
                finish();
            }
        }
        // 203 is the optional update. Declining, or any non-OK result, marks settings loaded and
        // continues, while accepting opens the link without navigating.
        if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                if (result.equals("POSITIVE")) {
                    openUrl(pendingUrl);
                } else if (result.equals("NEGATIVE")) {
                    settingsLoaded = true;
                    navigateWhenReady();
                }
            } else {
                settingsLoaded = true;
                navigateWhenReady();
            }

        }
        if (requestCode == 201 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result.equals("POSITIVE")) {
                startFlow();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        analyticsLogger = new AnalyticsLogger(this);

        statusText = findViewById(R.id.statusText);
        timer = new Timer();
        startTimerTask();

        preferences = new AnalyticsTracker();

        ((App) getApplication()).getComponent().inject(this);
        authManager = new AuthenticatorActivity(this);
        // The stored token is published to App before renewToken is requested.
        App.token = authManager.getAuthToken();

        if (!authManager.hasAccount()) {
            nextActivity = AuthenticationActivity.class;
            authChecked = true;
            navigateWhenReady();
        } else {
            fetchUserInfo();
        }

        // After 1500 ms SplashScreenTimeoutTask runs; splashDelayDone is not set anywhere in this
        // class.
        new Handler().postDelayed(new SplashScreenTimeoutTask(this), 1500);
        fetchConfig();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timerCancelled) {
            // A dialog sets timerCancelled without stopping the timer, so it is cancelled here too.
            timer.cancel();
            timer = new Timer();
            startTimerTask();
            timerCancelled = false;
        }
    }

    private void startTimerTask() {
        // The first run starts immediately, then repeats every 600 ms. A cancelled Timer cannot
        // schedule again, which is why onResume creates a new one.
        timer.schedule(new SplashTimerTask(this), 0, 600);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the task while hidden and flags onResume to start a fresh timer.
        timer.cancel();
        timerCancelled = true;
    }

    /**
     * Copies all eight transfer limits into App's static fields.
     */
    void applyLimits(TransferLimits limits) {

        App.minWithdrawRial = limits.getMinWithdrawRial();
        App.maxWithdrawRial = limits.getMaxWithdrawRial();

        App.minDepositRial = limits.getMinDepositRial();
        App.maxDepositRial = limits.getMaxDepositRial();

        App.minWithdrawSwift = limits.getMinWithdrawSwift();
        App.maxWithdrawSwift = limits.getMaxWithdrawSwift();

        App.minDepositSwift = limits.getMinDepositSwift();
        App.maxDepositSwift = limits.getMaxDepositSwift();
    }

    void handleVersionCheck(int currentVersion, int minVersion, String downloadLink) {
        pendingUrl = downloadLink;

        // Compares the fixed value 84 with the server's numbers. currentVersion 90 gives the
        // blocking dialog (202); currentVersion 84 with minVersion 85 gives the optional one
        // (203); 84 with 84 marks settings loaded and continues.
        if (84 < currentVersion) {
            Intent intent = new Intent(SplashScreenActivity.this, DialogActivity.class);
            intent.putExtra("DESCRIPTION", getResources().getString(R.string.msg_app_blocked));
            intent.putExtra("SHOW_IMAGE", "NO");
            // Any non-null CANCELLABLE stops an outside touch from closing the dialog, though back
            // still returns "NEGATIVE".
            intent.putExtra("CANCELLABLE", "NO");
            intent.putExtra("BTN_POSITIVE", getResources().getString(R.string.update_now));
            startActivityForResult(intent, 202);

        } else if (84 >= currentVersion &&
                84 < minVersion) {

            Intent intent = new Intent(SplashScreenActivity.this, DialogActivity.class);
            intent.putExtra("DESCRIPTION", getResources().getString(R.string.msg_app_has_update));
            intent.putExtra("SHOW_IMAGE", "NO");
            intent.putExtra("BTN_POSITIVE", getResources().getString(R.string.update_now));
            intent.putExtra("BTN_NEGATIVE", getResources().getString(R.string.action_cancel));

            startActivityForResult(intent, 203);

        } else {

            settingsLoaded = true;
            navigateWhenReady();


        }
    }

}
