/*
 * Shows one list that works either as a language picker or as a searchable currency picker, chosen
 * from the intent extras in onCreate. A chosen language goes through changeLanguage. If the screen
 * was opened from the main flow, the new locale is first sent to the server through webHelper and
 * a response listener finishes later. Otherwise finishWithLocale applies it at once.
 * finishWithLocale stores the language, updates the app-wide settings and restarts either the
 * dashboard or the authentication screen.
 */
package app.lanberia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.CurrencyAdapter;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.utils.AppPreferences;
import app.lanberia.utils.LocaleContextHelper;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Locale;

public class CurrencyListActivity extends BaseDrawerActivity {

    /**
     * The three language entries, filled only in language mode.
     */
    ArrayList<UnitEquivalent> languages = new ArrayList<>();
    ArrayList<UnitEquivalent> currencies = new ArrayList<>();
    /**
     * Snapshot of the full currency list taken at the end of loadCurrencies, kept apart from
     * currencies, which the adapter shows.
     */
    ArrayList<UnitEquivalent> originalCurrencies = new ArrayList<>();
    UnitEquivalent selectedItem;
    ListView listView;
    CurrencyAdapter listAdapter;
    ProgressBar progressBar;
    private ImageButton backButton;
    private TextView toolbarTitleView;
    private TextInputLayout inputLayout;
    private EditText searchInput;
    private LinearLayout container;
    private AppPreferences prefs;
    /**
     * Read from the extras only in language mode. In currency mode it stays null.
     */
    private Boolean fromMain;

    /**
     * Adds 22 codes in a fixed order, each paired with its localized name. A second call would
     * duplicate every entry in both lists.
     */
    private void loadCurrencies() {
        this.currencies.add(new UnitEquivalent("EUR", getString(R.string.eur)));
        this.currencies.add(new UnitEquivalent("USD", getString(R.string.usd)));
        this.currencies.add(new UnitEquivalent("AED", getString(R.string.aed)));
        this.currencies.add(new UnitEquivalent("AMD", getString(R.string.amd)));
        this.currencies.add(new UnitEquivalent("AUD", getString(R.string.aud)));
        this.currencies.add(new UnitEquivalent("AZN", getString(R.string.azn)));
        this.currencies.add(new UnitEquivalent("CAD", getString(R.string.cad)));
        this.currencies.add(new UnitEquivalent("CNY", getString(R.string.cny)));
        this.currencies.add(new UnitEquivalent("GBP", getString(R.string.gbp)));
        this.currencies.add(new UnitEquivalent("GEL", getString(R.string.gel)));
        this.currencies.add(new UnitEquivalent("INR", getString(R.string.inr)));
        this.currencies.add(new UnitEquivalent("IRR", getString(R.string.irr)));
        this.currencies.add(new UnitEquivalent("JPY", getString(R.string.jpy)));
        this.currencies.add(new UnitEquivalent("KRW", getString(R.string.krw)));
        this.currencies.add(new UnitEquivalent("MYR", getString(R.string.myr)));
        this.currencies.add(new UnitEquivalent("OMR", getString(R.string.omr)));
        this.currencies.add(new UnitEquivalent("QAR", getString(R.string.qar)));
        this.currencies.add(new UnitEquivalent("RUB", getString(R.string.rub)));
        this.currencies.add(new UnitEquivalent("SGD", getString(R.string.sgd)));
        this.currencies.add(new UnitEquivalent("THB", getString(R.string.thb)));
        this.currencies.add(new UnitEquivalent("TMT", getString(R.string.tmt)));
        this.currencies.add(new UnitEquivalent("TRY", getString(R.string.lira_try)));
        this.originalCurrencies.addAll(this.currencies);
    }

    /**
     * Language names are written in their own scripts instead of taken from resources, so they
     * read the same under any locale.
     */
    private void loadLanguages() {
        this.languages.add(new UnitEquivalent("en", "English"));
        this.languages.add(new UnitEquivalent("fa", "فارسی"));
        this.languages.add(new UnitEquivalent("ar", "العربية"));
    }

    private TextWatcher createSearchWatcher() {
        return new CurrencyListSearchWatcher(this);
    }

    /**
     * The language and currency lists use different click listeners, so the adapter and the
     * listener are always replaced together.
     */
    private void showLanguageList() {
        this.listAdapter = new CurrencyAdapter(this, R.layout.selector_item, this.languages);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new CurrencyListUnitClickListener(this));
    }

    private void showCurrencyList() {
        this.listAdapter = new CurrencyAdapter(this, R.layout.selector_item, this.currencies);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new CurrencyListItemClickListener(this));
    }

    /**
     * setLayoutContainer hands the content container to the base drawer activity.
     */
    public void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.listView = findViewById(R.id.currencyList);
        this.toolbarTitleView = findViewById(R.id.toolbar_title);
        this.inputLayout = findViewById(R.id.layout_input_search);
        this.backButton = findViewById(R.id.button_back);
        // This activity handles the back button itself in onClick.
        this.backButton.setOnClickListener(this);
        this.searchInput = findViewById(R.id.input_search);
        this.container = findViewById(R.id.layoutContainer);
        this.progressBar = findViewById(R.id.progress_spinner);
        setLayoutContainer(this.container);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currency_list);
        super.onCreate(savedInstanceState);
        initViews();
        this.prefs = new AppPreferences(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Language mode applies only when the intent_key extra equals key_select_language. Any
            // other value, or no extras at all, leads to currency mode with search shown.
            if (extras.getString(getResources().getString(R.string.intent_key)) != null && extras.getString(getResources().getString(R.string.intent_key)).equals(getResources().getString(R.string.key_select_language))) {
                this.fromMain = extras.getBoolean(getResources().getString(R.string.key_from_main));
                this.toolbarTitleView.setText(getString(R.string.language));
                loadLanguages();
                showLanguageList();
                this.inputLayout.setVisibility(8);
                return;
            }
            this.toolbarTitleView.setText(getString(R.string.currency));
            this.inputLayout.setVisibility(0);
            loadCurrencies();
            showCurrencyList();
            this.searchInput.addTextChangedListener(createSearchWatcher());
            return;
        }
        this.inputLayout.setVisibility(0);
        this.toolbarTitleView.setText(getString(R.string.currency));
        loadCurrencies();
        showCurrencyList();
        this.searchInput.addTextChangedListener(createSearchWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(3);
        if (!this.authenticator.hasAccount()) {
            findViewById(R.id.container).setVisibility(8);
        }
    }

    /**
     * Applies the language in three places: the current context's locale, the App statics and the
     * saved preference, which keeps it after a restart. The chosen item goes to the next screen
     * under key_select_language, and the dashboard also gets BACK set to MAIN.
     */
    void finishWithLocale(String name) {
        LocaleContextHelper.setLocale(this, new Locale(name), name);
        App.setLanguage(name);
        App.language = name;
        this.prefs.setLanguage(name);
        if (this.fromMain) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.putExtra(getString(R.string.key_select_language), this.selectedItem);
            intent.putExtra("BACK", "MAIN");
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
            return;
        }
        Intent intent2 = new Intent(this, AuthenticationActivity.class);
        intent2.putExtra(getString(R.string.key_select_language), this.selectedItem);
        intent2.addFlags(335544320);
        startActivity(intent2);
        finish();
    }

    /**
     * When opened from the main flow, the change waits for the server. The spinner is shown and
     * the listener gets the bare code to finish with. For example, "ar" is sent as "ar-SA", and
     * any code other than "fa" or "ar" is sent as "en-US".
     */
    void changeLanguage(String name) {
        if (this.fromMain) {
            this.progressBar.setVisibility(View.VISIBLE);
            // The server takes a full locale tag rather than the bare language code
            String localeTag;
            if (name.equals("fa")) {
                localeTag = "fa-IR";
            } else if (name.equals("ar")) {
                localeTag = "ar-SA";
            } else {
                localeTag = "en-US";
            }
            webHelper.updateLocale(localeTag, new CurrencyListResponseListener(this, name));
            return;
        }
        finishWithLocale(name);
    }
}
