/*
 * Robolectric tests for the list pickers: CurrencyListActivity used for currencies and for
 * languages, and CountryListActivity's search. Each picker is started for a result; the picker
 * helper pops both queue records of that start, Device.follow opens the picker, and a test that
 * needs the choice hands the result back with receiveResult. A currency choice is checked on the
 * profile screen and then on the server user after submit. A language choice restarts the calling
 * activity, and is checked in App and preferences from login, or on the server user and the local
 * user store from the profile.
 */
package app.lanberia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.fragments.MainFragment;
import app.lanberia.fragments.PhoneLoginFragment;
import app.lanberia.fragments.ProfileEditFragment;
import app.lanberia.host.Device;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.server.StandInServer;
import app.lanberia.utils.UserRepository;

/** The currency and country pickers, the default currency, and the language from login and profile. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyListActivityTest {

    /**
     * setUp fetches it and calls reset() before every test.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
    }

    /** The currency picker, and the default currency saved with the profile. */
    @Test
    public void currencyPickerSearchesAndReturnsChoice() throws Exception {
        // The name, family, id card and email fields are set on the server user before the
        // dashboard opens; the test itself then only picks a currency and a birth date before
        // submitting.
        StandInServer.User user = server.addUser("989121234567", "password1");
        user.profile.put("name", "Sara");
        user.profile.put("family", "Karimi");
        user.profile.put("idcard", "0012345678");
        user.profile.put("email", "sara@example.com");
        DashboardActivity dashboard = Device.dashboard(server, user);
        ProfileEditFragment profile = profile(dashboard);
        Device.click(profile, R.id.currency_layout);
        Intent request = picker(dashboard);
        CurrencyListActivity currencies = (CurrencyListActivity) Device.follow(request);
        ListView list = currencies.findViewById(R.id.currencyList);
        // The full list has 22 currencies before any search.
        assertEquals(22, list.getCount());

        // A search with no match empties the adapter; the translated GBP label leaves one row.
        search(currencies, "zzz");
        assertEquals(0, list.getAdapter().getCount());
        search(currencies, currencies.getString(R.string.gbp));
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent result = shadowOf(currencies).getResultIntent();
        // The result carries the chosen UnitEquivalent under the extra_unit_object key.
        assertEquals("GBP", ((UnitEquivalent) result.getSerializableExtra(currencies.getString(R.string.extra_unit_object))).getUnit());
        // The result is handed to the dashboard by hand, then idled so the profile shows the
        // choice.
        shadowOf(dashboard).receiveResult(request, shadowOf(currencies).getResultCode(), result);
        Device.idle();
        assertEquals("GBP", ((TextView) profile.requireView().findViewById(R.id.currency_text_view)).getText().toString());

        Device.click(profile, R.id.birth_date_layout);
        DatePickerDialog birthDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this is 7 March 1990.
        birthDate.updateDate(1990, 2, 7);
        Device.click(birthDate.getButton(DialogInterface.BUTTON_POSITIVE));
        Device.click(profile, R.id.btn_submit);
        // Polls until the server profile holds GBP, with a limit of 20000, so the currency is
        // shown to be sent with the submit.
        Device.runUntil(() -> "GBP".equals(user.profile.get("currency")), 20000);
    }

    @Test
    public void countryPickerFindsNothingForUnknownName() throws Exception {
        AuthenticationActivity auth = (AuthenticationActivity) Device.follow(Device.nextScreen(Device.launch(SplashScreenActivity.class)));
        Device.click(Device.shown(auth, PhoneLoginFragment.class), R.id.container);
        CountryListActivity countries = (CountryListActivity) Device.follow(picker(auth));
        ListView list = countries.findViewById(R.id.list);
        // The unfiltered list has more than one country.
        assertTrue(list.getAdapter().getCount() > 1);
        ((EditText) countries.findViewById(R.id.input_search)).setText("Atlantis");
        // Idling lets the filter run before the count is read.
        Device.idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void languageFromLoginRestartsLoginInThatLanguage() throws Exception {
        AuthenticationActivity auth = (AuthenticationActivity) Device.follow(Device.nextScreen(Device.launch(SplashScreenActivity.class)));
        // This row opens the same list activity as currencies, titled language.
        Device.click(Device.shown(auth, PhoneLoginFragment.class), R.id.country_layout);
        CurrencyListActivity languages = (CurrencyListActivity) Device.follow(picker(auth));
        assertEquals(languages.getString(R.string.language), ((TextView) languages.findViewById(R.id.toolbar_title)).getText().toString());

        chooseLanguage(languages, "fa");
        // From login the choice goes to App.language and the saved preferences, and the
        // authentication activity is restarted.
        assertEquals("fa", App.language);
        assertEquals("fa", App.preferences.getLanguage());
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), restart.getComponent().getClassName());

        AuthenticationActivity again = (AuthenticationActivity) Device.follow(restart);
        PhoneLoginFragment phone = Device.shown(again, PhoneLoginFragment.class);
        // In Persian the phone field starts on Iran.
        assertEquals("ایران", ((TextView) phone.requireView().findViewById(R.id.country_name)).getText().toString());
        // The screen's labels come from values-fa.
        assertEquals("شماره تلفن خود را وارد کنید", ((TextView) phone.requireView().findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("بعدی", ((TextView) phone.requireView().findViewById(R.id.button_submit)).getText().toString());
    }

    @Test
    public void languageFromProfileIsSavedAndRestartsDashboard() throws Exception {
        StandInServer.User user = server.addUser("989121234567", "password1");
        DashboardActivity dashboard = Device.dashboard(server, user);
        Device.click(profile(dashboard), R.id.language_layout);
        CurrencyListActivity languages = (CurrencyListActivity) Device.follow(picker(dashboard));

        chooseLanguage(languages, "ar");
        // From the profile the picker finishes only once the change is through, so the test waits
        // with a limit of 20000.
        Device.runUntil(() -> languages.isFinishing(), 20000);
        // The server user and the local user store hold "ar-SA", while App.language holds "ar".
        assertEquals("ar-SA", user.locale);
        assertEquals("ar-SA", new UserRepository().getUser().getLocale());
        assertEquals("ar", App.language);
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted dashboard gets BACK set to MAIN.
        assertEquals("MAIN", restart.getStringExtra("BACK"));
        // The profile's Language row names the chosen language.
        ProfileEditFragment again = profile((DashboardActivity) Device.follow(restart));
        assertEquals("العربية", ((TextView) again.requireView().findViewById(R.id.language_text_view)).getText().toString());
    }

    /** The profile tab, opened from the home screen's profile prompt. */
    private static ProfileEditFragment profile(DashboardActivity dashboard) {
        // Opens the profile tab through the home screen's profile prompt.
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_profile_state);
        ProfileEditFragment profile = Device.shown(dashboard, ProfileEditFragment.class);
        // The fields fill from the session once the screen has settled.
        Device.runUntil(() -> profile.requireView().findViewById(R.id.language_layout).isShown(), 20000);
        return profile;
    }

    /** The picker the screen asked for, started for a result. */
    private static Intent picker(Activity from) {
        // The start is recorded in both queues; the plain record is dropped so the for-result
        // record can be taken.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    private static void search(CurrencyListActivity currencies, String text) {
        ((EditText) currencies.findViewById(R.id.input_search)).setText(text);
        // Idling lets the search filter run before counts are read.
        Device.idle();
    }

    private static void chooseLanguage(CurrencyListActivity languages, String code) {
        ListView list = languages.findViewById(R.id.currencyList);
        // Rows are matched by unit code, so the test does not depend on the translated labels or
        // the row order.
        for (int i = 0; i < list.getCount(); i++) {
            if (code.equals(((UnitEquivalent) list.getItemAtPosition(i)).getUnit())) {
                list.performItemClick(list.getChildAt(i), i, i);
                Device.idle();
                return;
            }
        }
        // Fails the test when the list has no row with that code.
        throw new AssertionError("no language " + code);
    }
}
