/*
 * Shows a form for adding a bank account, an IBAN or a card, and also displays an existing
 * Account2 passed in the arguments in read-only form. onViewCreated reads the arguments and picks
 * one of three form variants, filling the fields from the account when there is one. Clicks all go
 * through onClick. The country and currency pickers report back through onActivityResult with
 * request codes 25 and 121. Submitting builds a new Account2, checks the fields for the current
 * accountType with the shared InputValidator, and hands the account to AddAccountPresenter. The
 * presenter answers through showLoading, setDefaultCountry and successfulAddAccount, and the OK
 * result of the success dialog (code 202) closes the screen.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.lanberia.R;
import app.lanberia.activities.CountryListActivity;
import app.lanberia.activities.CurrencyListActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.model.Account2;
import app.lanberia.model.Country;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.presenter.AddAccountPresenter;
import app.lanberia.utils.CountryRepository;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.view.AddAccountView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements AddAccountView so the presenter can drive the loading state, the default country and
 * the success path; a single click listener serves the back button, country field, currency row
 * and submit button.
 */
@SuppressWarnings("ConstantConditions") public class AddAccountFragment extends BaseFragment
    implements AddAccountView, View.OnClickListener {

  private TextInputLayout titleLayout;
  private TextInputLayout nameLayout;
  private TextInputLayout ibanLayout;
  private TextInputLayout cardLayout;
  private TextInputLayout numberLayout;
  private TextInputLayout bankLayout;
  private TextInputLayout swiftLayout;
  private TextInputLayout countryLayout;
  private TextInputLayout addressLayout;
  private TextInputLayout beneficiaryLayout;
  private Button submitButton;
  private CustomEditText cardEdit;
  private EditText titleEdit;
  private EditText nameEdit;
  private EditText ibanEdit;
  private EditText numberEdit;
  private EditText bankEdit;
  private EditText swiftEdit;
  private EditText countryEdit;
  private EditText addressEdit;
  private EditText beneficiaryEdit;
  private LinearLayout selectorLayout;
  private LinearLayout currencyLayout;
  private LinearLayout ibanFormLayout;
  private LinearLayout cardFormLayout;
  private LinearLayout cardContainer;
  private ConstraintLayout ibanContainer;
  private ConstraintLayout contentLayout;
  private TextView unitText;
  private TextView headerText;
  private ImageButton headerBackButton;
  private View loadingView;

  /**
   * Set only when the country picker returns; the bank branch of submitAccount reads its code, not
   * the text shown in countryEdit.
   */
  private Country selectedCountry;
  /**
   * Comes from the arguments; any value other than the iban or card string is replaced by the
   * account_bank string, and it then decides the form, the validation rules and the success path.
   */
  private String accountType;
  /**
   * Refreshed at the start of every validateCard call from the card field's English-digit text,
   * then stored on the submitted account.
   */
  String cardNumber = "";

  AddAccountPresenter presenter;
  String initialValue = "";
  InputValidator validator = new InputValidator();
  /**
   * Starts as an empty Country until the presenter calls setDefaultCountry; its name is the
   * comparison value of the EQUAL_WITH rule in validateBank.
   */
  Country defaultCountry = new Country();
  /**
   * Holds the account passed in for display; submitAccount replaces it with a fresh Account2 on
   * every submit.
   */
  private Account2 account;

  /**
   * Looks up every view from the inflated layout and wires the listeners; titleView comes from the
   * base class and gets the add title here, which onViewCreated swaps for the edit title when an
   * account is passed.
   */
  @Override protected void bindViews(View v) {

    // get instances of Views from loaded layout
    submitButton = v.findViewById(R.id.button_submit_account);
    currencyLayout = v.findViewById(R.id.layout_currency);
    unitText = v.findViewById(R.id.text_unit);
    ibanContainer = v.findViewById(R.id.container_iban);
    cardEdit = v.findViewById(R.id.edit_card);
    bankEdit = v.findViewById(R.id.edit_bank);
    numberEdit = v.findViewById(R.id.edit_number);
    swiftEdit = v.findViewById(R.id.edit_swift);
    countryEdit = v.findViewById(R.id.edit_country);
    nameEdit = v.findViewById(R.id.edit_name);
    addressEdit = v.findViewById(R.id.edit_address);
    beneficiaryEdit = v.findViewById(R.id.edit_beneficiary);
    ibanEdit = v.findViewById(R.id.edit_iban);
    titleEdit = v.findViewById(R.id.edit_title);
    titleLayout = v.findViewById(R.id.inputLayout_title);
    ibanLayout = v.findViewById(R.id.inputLayout_iban);
    bankLayout = v.findViewById(R.id.inputLayout_bank);
    numberLayout = v.findViewById(R.id.inputLayout_number);
    swiftLayout = v.findViewById(R.id.inputLayout_swift);
    countryLayout = v.findViewById(R.id.inputLayout_country);
    nameLayout = v.findViewById(R.id.inputLayout_name);
    addressLayout = v.findViewById(R.id.inputLayout_address);
    cardLayout = v.findViewById(R.id.inputLayout_card);
    cardContainer = v.findViewById(R.id.container_card);
    beneficiaryLayout = v.findViewById(R.id.inputLayout_beneficiary);
    contentLayout = v.findViewById(R.id.layout_content);
    headerBackButton = v.findViewById(R.id.button_back2);
    selectorLayout = v.findViewById(R.id.layout_selector);
    ibanFormLayout = v.findViewById(R.id.layout_iban_form);
    loadingView = v.findViewById(R.id.loading_add_account);
    headerText = v.findViewById(R.id.text_header_message);
    cardFormLayout = v.findViewById(R.id.layout_card_form);

    // setup listeners and initial texts
    submitButton.setOnClickListener(this);
    headerBackButton.setOnClickListener(this);
    currencyLayout.setOnClickListener(this);
    countryEdit.setOnClickListener(this);
    setAnchorView(contentLayout);

    submitButton.setText(getResources().getString(R.string.title_add_account));
    // Clears any compound drawables so the submit button shows only its text.
    submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    titleView.setText(getString(R.string.title_add_account));
    unitText.setText(getString(R.string.text_tooman));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_account, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter is built before the arguments are read, with webHelper from the base class and
    // the authenticator set up first.
    presenter = new AddAccountPresenter(this, webHelper, getActivity());
    presenter.initAuthenticator();
    Bundle bundle = getArguments();
    // With no arguments no form variant is chosen, so the layout's own default visibilities stay
    // in effect.
    if (bundle != null) {
      accountType = bundle.getString(getString(R.string.intent_activity_type));
      // initialValue keeps its empty default unless the key is present.
      if (bundle.getString(getString(R.string.account_initial_value)) != null) {
        initialValue = bundle.getString(getString(R.string.account_initial_value));
      }
      // A passed account switches the screen into display mode: edit title, hidden submit button,
      // and every input disabled before the chosen form fills it.
      account = (Account2) bundle.get(getString(R.string.account));
      if (account != null) {
        titleView.setText(getString(R.string.title_edit_account));
        submitButton.setVisibility(View.GONE);
        disableFields();
      }
      // Only the iban and card strings select their own forms; every other value falls through to
      // the bank form and is normalized so later branches on accountType take the bank path.
      if (accountType.equals(getString(R.string.account_iban))) { // iban
        showIbanForm();
      } else if (accountType.equals(getString(R.string.account_card))) { // card
        showCardForm();
      } else { // account
        accountType = getString(R.string.account_bank);
        showNewAccountForm();
      }
    }
  }

  /**
   * Disables both the edit fields and their containers so the card and IBAN containers also stop
   * reacting.
   */
  private void disableFields() {
    bankEdit.setEnabled(false);
    numberEdit.setEnabled(false);
    swiftEdit.setEnabled(false);
    countryEdit.setEnabled(false);
    currencyLayout.setEnabled(false);
    nameEdit.setEnabled(false);
    addressEdit.setEnabled(false);
    beneficiaryEdit.setEnabled(false);
    ibanEdit.setEnabled(false);
    titleEdit.setEnabled(false);
    cardEdit.setEnabled(false);
    cardContainer.setEnabled(false);
    ibanContainer.setEnabled(false);
  }

  /**
   * Shows the type selector and hides the header; when displaying an account it loads the country
   * list and fills the fields only for a country whose code or name equals the account's country,
   * so with no match every field stays empty.
   */
  private void showNewAccountForm() {
    headerText.setVisibility(View.GONE);
    selectorLayout.setVisibility(View.VISIBLE);
    ibanFormLayout.setVisibility(View.GONE);
    cardFormLayout.setVisibility(View.GONE);
    if (account != null) {
      CountryRepository repository = new CountryRepository();
      List<Country> countries = repository.getCountries(getActivity());
      // The loop does not stop at the first match; if several countries match, the fields are
      // written again for each and the last match's name wins.
      for (Country country : countries) {
        if (country.getCode().equals(account.getCountry()) || country.getName()
            .equals(account.getCountry())) {
          titleEdit.setText(account.getTitle());
          nameEdit.setText(account.getName());
          unitText.setText(account.getUnit());
          countryEdit.setText(country.getName());
          // Number, bank, address and beneficiary are shown with localized digits, while the swift
          // code is shown as stored.
          numberEdit.setText(FormatUtils.localizeDigits(account.getNumber()));
          bankEdit.setText(FormatUtils.localizeDigits(account.getBank()));
          addressEdit.setText(FormatUtils.localizeDigits(account.getAddress()));
          swiftEdit.setText(account.getSwift());
          beneficiaryEdit.setText(FormatUtils.localizeDigits(account.getBeneficiary()));
        }
      }
    }
  }

  /**
   * The name is prefilled with the user's full name and locked, then overwritten by the account's
   * own name in display mode.
   */
  private void showIbanForm() {
    headerText.setVisibility(View.VISIBLE);
    selectorLayout.setVisibility(View.GONE);
    cardFormLayout.setVisibility(View.GONE);
    ibanFormLayout.setVisibility(View.VISIBLE);
    nameEdit.setText(userRepository.getFullName());
    nameEdit.setEnabled(false);
    if (account != null) {
      titleEdit.setText(account.getTitle());
      nameEdit.setText(account.getName());
      // The "IR" prefix is dropped for display because submitAccount prepends it again; for
      // example, "IR" followed by 24 digits shows as just the 24 digits, localized, which is the
      // length the CHECK_LENGTH rule expects.
      ibanEdit.setText(FormatUtils.localizeDigits(
          account.getIban().startsWith("IR") ? account.getIban().replaceFirst("IR", "")
              : account.getIban()));
    }
    // Moves keyboard focus from the title straight to the IBAN field, skipping the locked name
    // field.
    titleEdit.setNextFocusDownId(R.id.edit_iban);
  }

  private void showCardForm() {
    headerText.setVisibility(View.VISIBLE);
    selectorLayout.setVisibility(View.GONE);
    ibanFormLayout.setVisibility(View.GONE);
    cardFormLayout.setVisibility(View.VISIBLE);
    nameEdit.setText(userRepository.getFullName());
    nameEdit.setEnabled(false);
    if (account != null) {
      titleEdit.setText(account.getTitle());
      nameEdit.setText(account.getName());
      displayCard(account.getCard());
    }
  }

  /**
   * Keeps everything from index 12 on, so the card must have at least 12 characters; for example,
   * "1234567812345678" yields "5678", whose digits are localized and inserted into the
   * hidden_card_number format string.
   */
  private void displayCard(String card) {
    String lastFour = card.substring(12);
    lastFour = FormatUtils.localizeDigits(lastFour);
    String hiddenCard = getResources().getString(R.string.hidden_card_number, lastFour);
    cardEdit.setText(hiddenCard);
  }

  /**
   * Hides the keyboard first so it does not stay over the picker; request code 25 is the one
   * onActivityResult matches for a chosen country.
   */
  private void openCountryList() {
    KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
    Intent countryListIntent = new Intent(getActivity(), CountryListActivity.class);
    startActivityForResult(countryListIntent, 25);
  }

  /**
   * Called by the presenter; the name is both shown in the country field and kept as the
   * comparison value in validateBank.
   */
  @Override public void setDefaultCountry(Country model) {
    defaultCountry = model;
    countryEdit.setText(defaultCountry.getName());
  }

  /**
   * Results other than RESULT_OK are ignored for all three request codes; code 202 comes from the
   * success dialog and backs out of the screen.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 202) {
      if (resultCode == Activity.RESULT_OK) {
        getDashboardActivity().onBackPressed();
      }
    } else if (requestCode == 25) {
      if (resultCode == Activity.RESULT_OK) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          // Stored so the bank branch of submitAccount can read the chosen country's code.
          selectedCountry = (Country) bundle.getSerializable(getString(R.string.country_model));
          countryEdit.setText(selectedCountry.getName());
        }
      }
    } else if (requestCode == 121) {
      if (resultCode == Activity.RESULT_OK) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          UnitEquivalent unit = (UnitEquivalent) bundle.getSerializable(getString(R.string.write_data));
          // Only the unit text is updated; submitAccount reads it back from this TextView for bank
          // accounts.
          unitText.setText(unit.getUnit());
        }
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_back2:
        getDashboardActivity().onBackPressed();
        break;
      case R.id.edit_country:
        openCountryList();
        break;
      case R.id.button_submit_account:
        submitAccount();
        break;
      case R.id.layout_currency:
        Intent intent = new Intent(getActivity(), CurrencyListActivity.class);
        startActivityForResult(intent, 121);
        break;
    }
  }

  /**
   * Every submit starts from a new Account2 holding the title, name and type, adds the fields for
   * the current type, and calls the presenter only when that type's validation passes; the final
   * else branch handles the IBAN form.
   */
  private void submitAccount() {
    account = new Account2();
    account.setTitle(titleEdit.getText().toString());
    account.setName(nameEdit.getText().toString());
    account.setType(accountType);
    if(accountType.equals(getString(R.string.account_bank))){
      if(validateBank()){
        account.setSwift(swiftEdit.getText().toString());
        account.setCountry(selectedCountry.getCode());
        account.setUnit(unitText.getText().toString());
        account.setNumber(numberEdit.getText().toString());
        account.setBank(bankEdit.getText().toString());
        account.setAddress(addressEdit.getText().toString());
        account.setBeneficiary(beneficiaryEdit.getText().toString());
        presenter.addAccount(account);
      }
    }else if(accountType.equals(getString(R.string.account_card))){
      if(validateCard()){
        // Card and IBAN accounts always use the local_unit string, whatever the unit text shows.
        account.setUnit(getString(R.string.local_unit));
        account.setCard(cardNumber);
        presenter.addAccount(account);
      }
    }else{
      if(validateIban()){
        account.setUnit(getString(R.string.local_unit));
        // Puts back the "IR" prefix, because the field holds only the part after it.
        account.setIban("IR" + ibanEdit.getText().toString());
        presenter.addAccount(account);
      }
    }
  }

  /**
   * clearInputs runs first so no rule from an earlier validation stays registered; the IBAN field
   * gets two rules, one for non-empty and one for a length of 24.
   */
  private boolean validateIban(){
    validator.clearInputs();
    validator.addInput(titleLayout, titleEdit, titleEdit,
        getResources().getString(R.string.error_title),
        "NOT_EMPTY", "");

    validator.addInput(nameLayout, nameEdit, nameEdit,
        getResources().getString(R.string.error_name),
        "NOT_EMPTY", "");

    validator.addInput(ibanLayout, ibanContainer, ibanEdit,
        getResources().getString(R.string.error_iban_empty),
        "NOT_EMPTY", "");

    validator.addInput(ibanLayout, ibanContainer, ibanEdit,
        getResources().getString(R.string.error_iban),
        "CHECK_LENGTH", "24");
    return validator.validate();
  }

  private boolean validateCard(){
   // Read before the rules are built, because the CHECK_SHETAB rule takes this value as its
   // argument.
   cardNumber = cardEdit.getEnglishText();

    validator.clearInputs();

    validator.addInput(titleLayout, titleEdit, titleEdit,
        getResources().getString(R.string.error_title),
        "NOT_EMPTY", "");

    validator.addInput(nameLayout, nameEdit, nameEdit,
        getResources().getString(R.string.error_name),
        "NOT_EMPTY", "");

    validator.addInput(cardLayout, cardContainer, cardEdit,
        getResources().getString(R.string.error_card_empty),
        "NOT_EMPTY", "");

    validator.addInput(cardLayout, cardContainer, cardEdit,
        getResources().getString(R.string.error_card),
        "CHECK_SHETAB", cardNumber);
    return validator.validate();
  }

  /**
   * Registers nine rules: the country field is checked with EQUAL_WITH against defaultCountry's
   * name, and the swift field gets two rules, one for non-empty and one for CHECK_SWIFT.
   */
  private boolean validateBank(){
    validator.clearInputs();

    validator.addInput(titleLayout, titleEdit, titleEdit,
        getResources().getString(R.string.error_title),
        "NOT_EMPTY", "");

    validator.addInput(nameLayout, nameEdit, nameEdit,
        getResources().getString(R.string.error_name),
        "NOT_EMPTY", "");

    validator.addInput(countryLayout, countryEdit, countryEdit,
        getResources().getString(R.string.error_select_country),
        "EQUAL_WITH", defaultCountry.getName());

    validator.addInput(numberLayout, numberEdit, numberEdit,
        getResources().getString(R.string.error_account),
        "NOT_EMPTY", "");

    validator.addInput(bankLayout, bankEdit, bankEdit,
        getResources().getString(R.string.error_bank),
        "NOT_EMPTY", "");

    validator.addInput(addressLayout, addressEdit, addressEdit,
        getResources().getString(R.string.error_address),
        "NOT_EMPTY", "");

    validator.addInput(swiftLayout, swiftEdit, swiftEdit,
        getResources().getString(R.string.error_swift),
        "NOT_EMPTY", "");

    validator.addInput(swiftLayout, swiftEdit, swiftEdit,
        getResources().getString(R.string.error_swift_format),
        "CHECK_SWIFT", "");

    validator.addInput(beneficiaryLayout, beneficiaryEdit, beneficiaryEdit,
        getResources().getString(R.string.error_beneficiary),
        "NOT_EMPTY", "");

    return validator.validate();
  }

  /**
   * INVISIBLE rather than GONE keeps the submit button's space in the layout while the loading
   * view shows.
   */
  @Override public void showLoading(Boolean show) {
    if(show){
      loadingView.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.INVISIBLE);
    }else{
      loadingView.setVisibility(View.GONE);
      submitButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Bank accounts go on to a DepositReceiptFragment carrying the transfer_receipt type and the
   * returned id; other types open DialogActivity with code 202, whose OK result onActivityResult
   * turns into a back press.
   */
  @Override public void successfulAddAccount(String id) {
    if(accountType.equals(getString(R.string.account_bank))){
      Fragment fragment = new DepositReceiptFragment();
      Bundle bundle = new Bundle();
      bundle.putString("type", getResources().getString(R.string.transfer_receipt));
      bundle.putString("id", id);
      fragment.setArguments(bundle);
      getDashboardActivity().showFragment(fragment,false);
    }else{
      Bundle bundle = new Bundle();
      bundle.putString(getString(R.string.text_title), getResources().getString(R.string.text_complete_operation));
      bundle.putString(getString(R.string.negative_button), "NO");
      bundle.putString(getString(R.string.positive_button), getString(R.string.kheyr));
      Intent intent = new Intent(getActivity(), DialogActivity.class);
      intent.putExtras(bundle);
      startActivityForResult(intent, 202);
    }
  }
}
