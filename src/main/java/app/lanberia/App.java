/*
 * Holds process-wide state as public static fields and fills it once when the process starts.
 * onCreate reads saved preferences into those statics, builds the dependency-injection component,
 * applies the saved language, and creates one shared Picasso that downloads through an
 * HTTP/1.1-only OkHttp client. The static helpers setLanguage, getAuthToken and showSnackbar all
 * read appContext, so they depend on onCreate having run. Screens get the component through
 * getComponent and call the inject overload for their own class to receive their network helper.
 */
package app.lanberia;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import app.lanberia.activities.BaseActivity;
import app.lanberia.activities.BaseDrawerActivity;
import app.lanberia.activities.SplashScreenActivity;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.fragments.BankAccountFragment;
import app.lanberia.fragments.BaseBottomSheetFragment;
import app.lanberia.fragments.BaseFragment;
import app.lanberia.fragments.DepositHistoryFragment;
import app.lanberia.fragments.PhoneDocumentFragment;
import app.lanberia.fragments.ProfileEditFragment;
import app.lanberia.fragments.TransactionReportFragment;
import app.lanberia.fragments.WithdrawHistoryFragment;
import app.lanberia.model.ChartPoint;
import app.lanberia.networker.NetworkModule;
import app.lanberia.utils.AppPreferences;
import app.lanberia.utils.LocaleContextHelper;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import ir.metrix.sdk.Metrix;

import java.util.Collections;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    /**
     * The application context, not an activity, kept for static helpers. onCreate sets it before
     * calling setLanguage, because setLanguage passes it to LocaleContextHelper.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static AppPreferences preferences;

    public static String phoneNumber;

    /**
     * Boxed copies of saved preference flags, assigned in onCreate and null until then.
     */
    public static Boolean firstTimeLaunch, passwordPaymentRequired;

    public static Picasso picasso;

    public static String firebaseToken;

    /**
     * Built in onCreate and handed out by getComponent, so it is null before onCreate runs.
     */
    private DaggerComponent component;

    /**
     * setLanguage sets this only to "fa", "ar" or "en". CurrencyListActivity also assigns it
     * directly.
     */
    public static String language;

    public static String token;

    public static Double minWithdrawRial, maxWithdrawRial, minDepositRial, maxDepositRial;

    public static Double minWithdrawSwift, maxWithdrawSwift, minDepositSwift, maxDepositSwift;

    public static String shareCode;

    public static boolean avatarChanged;

    /**
     * Builds a new AuthenticatorActivity on appContext for every call and returns its token, so it
     * needs onCreate to have set appContext first.
     */
    public static String getAuthToken() {
        return new AuthenticatorActivity(appContext).getAuthToken();
    }

    public DaggerComponent getComponent() {
        return component;
    }

    @SuppressLint("StaticFieldLeak")
    public static LayoutInflater layoutInflater;

    /**
     * DaggerAppComponent implements this interface. Each overload fills in the dependencies of the
     * object passed to it.
     */
    public interface DaggerComponent {
        void inject(App app);

        void inject(SplashScreenActivity splashScreenActivity);

        void inject(BaseActivity baseActivity);

        void inject(BaseDrawerActivity baseDrawerActivity);

        void inject(ProfileEditFragment profileEditFragment);

        void inject(TransactionReportFragment transactionReportFragment);

        void inject(DepositHistoryFragment uploadHistoryFragment);

        void inject(PhoneDocumentFragment uploadDocumentsFragment);

        void inject(BankAccountFragment bankAccountFragment);

        void inject(WithdrawHistoryFragment withdrawHistoryFragment);

        void inject(BaseBottomSheetFragment baseBottomSheetFragment);

        void inject(BaseFragment baseFragment);

    }

    /**
     * MultiDex.install runs as soon as the base context is attached, before onCreate, so classes
     * in secondary dex files can load from then on.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static boolean initialized = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Metrix.initialize(this, "YOUR_METRIX_APP_ID");
        Metrix.getInstance().enableLogging(false);

        chartPoints = new HashMap<>();
        // Must come before setLanguage further down, which hands appContext to
        // LocaleContextHelper.
        appContext = getApplicationContext();
        // Passes a NetworkModule explicitly, although the builder would create a default one if
        // none were set.
        component = DaggerAppComponent.builder()
                .networkModule(new NetworkModule())
                .build();
        preferences = new AppPreferences(getApplicationContext());
        // Preferences must exist before this call, because the saved language is read from them. A
        // null language would throw at setLanguage's first equals call.
        setLanguage(preferences.getLanguage());
        layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        phoneNumber = preferences.getPhoneNumber();
        firstTimeLaunch = preferences.isFirstTimeLaunch();
        passwordPaymentRequired = preferences.isPasswordPaymentRequired();
        firebaseToken = preferences.getFirebaseToken();
        // Image downloads are restricted to HTTP/1.1
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        OkHttpClient client = okHttpBuilder.build();
        // The shared Picasso downloads images through the HTTP/1.1-only client built just above.
        Picasso.Builder fallBackBuilder = new Picasso.Builder(appContext);
        fallBackBuilder.downloader(new com.jakewharton.picasso.OkHttp3Downloader(client));
        picasso = fallBackBuilder.build();
    }

    /**
     * Maps a language code to a locale, a default font and the language field. "fa" and "ar" keep
     * their own code, and any other value, for example "de", falls back to "en". The "ar" branch
     * never calls CalligraphyConfig.initDefault, so whichever default font was set last stays in
     * effect.
     */
    public static void setLanguage(String l) {
        if (l.equals("fa")) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("IRANSansMobile.ttf").setFontAttrId(R.attr.fontPath).build());
            LocaleContextHelper.setLocale(appContext, "fa");
            language = "fa";
        } else if (l.equals("ar")) {
            LocaleContextHelper.setLocale(appContext, "ar");
            language = "ar";
        } else {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("OpenSans-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
            LocaleContextHelper.setLocale(appContext, "en");
            language = "en";
        }
    }

    public static String region;

    /**
     * Shows a long snackbar on the given view with black, centered message text. API 17 and later
     * center it with text alignment, and older versions use horizontal gravity. The color lookup
     * needs appContext.
     */
    public static void showSnackbar(String msg, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(appContext, R.color.black));
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textView.setTextAlignment( TextView.TEXT_ALIGNMENT_CENTER);
        else
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar.show();
    }

    /**
     * Created empty in onCreate, so it is null until the application has started.
     */
    public static HashMap<String, ChartPoint> chartPoints;

    public static double rateEur;
    public static double rateUsd;
    public static double rateAed;
    public static double rateAmd;
    public static double rateAud;
    public static double rateAzn;
    public static double rateCad;
    public static double rateCny;

}
