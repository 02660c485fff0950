/*
 * Shows a searchable list of countries from CountryRepository, leaving out its first entry. The
 * adapter is bound to filteredCountries, while allCountries keeps a full copy. The search watcher
 * and the item click listener receive this activity so they can work on those lists. On resume it
 * loads the user's avatar only when an account exists. start launches the screen so that its
 * result goes to the calling fragment.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.adapters.CountryAdapter;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.Country;
import app.lanberia.utils.CountryRepository;
import app.lanberia.utils.LocaleContextHelper;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.custom.CircularImageView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CountryListActivity extends AppCompatActivity {

    UserRepository flagLoader;
    AuthenticatorActivity authManager;
    public CircularImageView flagImage;
    ListView countryList;
    CountryAdapter countryAdapter;
    /**
     * Full country list copied in onCreate, kept apart from the list the adapter displays.
     */
    ArrayList<Country> allCountries = new ArrayList<>();
    ArrayList<Country> filteredCountries;
    Country selectedCountry;
    private ImageButton backButton;
    private EditText searchInput;
    private TextWatcher searchWatcher = new CountryListSearchWatcher(this);

    /**
     * Must run after filteredCountries is loaded, because the adapter is built on that list.
     */
    private void setupList() {
        this.countryAdapter = new CountryAdapter(this, R.layout.item_country, this.filteredCountries);
        this.countryList.setAdapter(this.countryAdapter);
        this.countryList.setOnItemClickListener(new CountryListItemClickListener(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.localize(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        this.flagLoader = new UserRepository();
        this.authManager = new AuthenticatorActivity(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.country));
        this.backButton = findViewById(R.id.button_back);
        this.flagImage = findViewById(R.id.profile_photo);
        this.backButton.setOnClickListener(new CountryListBackListener(this));
        this.searchInput = findViewById(R.id.input_search);
        this.filteredCountries = new CountryRepository().getCountries(this);
        // Drops the repository's first entry. An empty list would throw here.
        this.filteredCountries.remove(0);
        // Copies after the removal, so both lists start with identical entries.
        this.allCountries.addAll(this.filteredCountries);
        this.countryList = findViewById(R.id.list);
        setupList();
        this.searchInput.addTextChangedListener(this.searchWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(3);
        if (this.authManager.hasAccount()) {
            this.flagLoader.loadAvatar(this, this.flagImage);
        } else {
            findViewById(R.id.container).setVisibility(8);
        }
    }

    /**
     * The fragment starts the activity, so the result arrives in the fragment's onActivityResult.
     * activity serves only as the Intent's context. A null requestCode throws when unboxed.
     */
    public static void start(Activity activity, Fragment fragment, Bundle bundle, Integer requestCode) {
        Intent intent = new Intent(activity, CountryListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
