/*
 * Form for withdrawing to an Iranian bank account in MHR or IRR. bindViews wires the inputs and
 * fills the currency spinner. onViewCreated builds the presenter, which loads accounts into
 * updateAccounts and reports the profile state, loading and exchange quotes back to this view.
 * Text typed into the amount field goes to IrBankRateInputWatcher; showRate then stores the amount
 * to send, which differs by currency. On submit the form is validated, the stored amount is
 * wrapped in a Transaction2 together with the selected account and password, and it is passed to
 * presenter.confirmWithdraw. A successful request opens a details sheet.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.AccountSpinnerAdapter;
import app.lanberia.adapters.SimpleTitleAdapter;
import app.lanberia.model.Account2;
import app.lanberia.model.Currency;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.presenter.WithdrawIrBankPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.WithdrawIrBankView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class WithdrawIrBankFragment extends BaseFragment implements View.OnClickListener, WithdrawIrBankView {

    TextInputLayout amountLayout;

    CustomEditText amountEdit;

    TextView accountErrorText;

    TextView profileErrorText;

    Button withdrawButton,addAccountButton;

    private LinearLayout accountsContainer;

    TextView rateText;

    private ConstraintLayout rootLayout;

    private View loadingView;

    private ProgressBar rateProgressBar;

    /**
     * Copy of the server accounts without the "select account" placeholder that updateAccounts
     * adds to the spinner list.
     */
    ArrayList<Account2> accounts = new ArrayList<>();

    Spinner accountSpinner;

    private AccountSpinnerAdapter accountAdapter;

    Account2 selectedAccount;

    /**
     * Set only by showRate, so it holds the typed MHR value or the quote's source amount for IRR,
     * whichever matches the currency selected when the quote arrived.
     */
    String amount;

    InputValidator validator;

    WithdrawIrBankPresenter presenter;

    private TextInputLayout passwordLayout;

    TextView forgetPasswordLink;

    private ImageView passwordToggle;

    private EditText passwordEdit;

    private LinearLayout passwordContainer;

    /**
     * Tracks the eye-icon state; it starts hidden, matching the field's default password masking.
     */
    private Boolean passwordVisible = false;

    /**
     * Holds false on initialization.
     */
    private boolean pendingRequest = false;

    Spinner currencySpinner;

    private SimpleTitleAdapter currencyAdapter;

    /**
     * Toggle password visibility (eye icon)
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle.setImageResource(R.drawable.ic_visibility_black_24dp);
            passwordVisible = false;
            // The cursor is moved to the end because changing the transformation method resets the
            // selection.
            passwordEdit.setSelection(passwordEdit.length());
        } else {
            // A null transformation shows plain text.
            passwordEdit.setTransformationMethod(null);
            passwordToggle.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            passwordVisible = true;
            passwordEdit.setSelection(passwordEdit.length());
        }
    }

    /**
     * Opens the verification flow in forget-password mode for the phone number held in App.phoneNumber.
     */
    private void openForgetPassword() {
        SignUpVerifyFragment fragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget_pass");
        bundle.putString("ApiCall", "forget_pass");
        bundle.putString("PHONE", App.phoneNumber);
        fragment.setArguments(bundle);
        getDashboardActivity().showFragment(fragment, true);
    }

    private void openAddBankAccountScreen() {
        AddAccountFragment addBankAccountFragment = new AddAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.option), getString(R.string.add_bank_account));
        addBankAccountFragment.setArguments(bundle);
        getDashboardActivity().showFragment(addBankAccountFragment, true);
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views. Other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitWithdraw();
                break;
            case R.id.addBankAccBtn:
                openAddBankAccountScreen();
                break;
            case R.id.passwordToggle:
                togglePasswordVisibility();
                break;
            case R.id.forgetPasswordLink:
                openForgetPassword();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_irbank, container, false);
    }

    private void submitWithdraw() {
        // Validation runs before the account check, so field errors show even when no account is
        // selected.
        if (validateForm()) {
            if (selectedAccount==null)
            {
                App.showSnackbar(getResources().getString(R.string.no_account_error),rootLayout);
                return;
            }
            Transaction2 transaction = new Transaction2();
            // A null amount, meaning no quote has arrived yet, is passed through as null rather
            // than parsed.
            transaction.setAmount(amount == null ? null : Double.parseDouble(amount));
            // The transaction is always sent as an IBAN withdrawal with unit IRR, whichever
            // currency the spinner shows.
            transaction.setBy("IBAN");
            transaction.setUnit("IRR");
            transaction.setAccount(selectedAccount);
            transaction.setPass(passwordEdit.getText().toString());
            presenter.confirmWithdraw(transaction);
        }
    }

    private void setupCurrencySpinner()
    {
        Currency irrCurrency = new Currency();
        Currency mhrCurrency = new Currency();
        mhrCurrency.setTitle("MHR");
        mhrCurrency.setSymbol("MHR");
        // MHR is added first, so it is the spinner's initial selection. currencies is initialized
        // at construction, so it exists before bindViews calls this method.
        currencies.add(mhrCurrency);
        irrCurrency.setTitle("IRR");
        irrCurrency.setSymbol("IRR");
        currencies.add(irrCurrency);
        currencyAdapter = new SimpleTitleAdapter(getActivity(),currencies);
        currencySpinner.setAdapter(currencyAdapter);

        // Changing the currency is handled by CurrencyRateSelectListener, bound to this fragment.
        currencySpinner.setOnItemSelectedListener(new CurrencyRateSelectListener(this));
    }

    private boolean validateForm() {

        // Earlier rules are cleared first so repeated submits do not stack duplicate checks.
        validator.clearInputs();

        // For IRR the MHR limits are scaled by the IRR withdraw rate. For example, a minimum of 10
        // with a rate of "50000" gives 500000. App.chartPoints must hold an "IRR" entry, and
        // minWithdrawRial and maxWithdrawRial must be set.
        String unit = ((Currency)currencySpinner.getSelectedItem()).getSymbol();
        Double minAmount = unit.equals("MHR")?App.minWithdrawRial:App.minWithdrawRial*Double.parseDouble(App.chartPoints.get("IRR").getWithdraw());
        Double maxAmount = unit.equals("MHR")?App.maxWithdrawRial:App.maxWithdrawRial*Double.parseDouble(App.chartPoints.get("IRR").getWithdraw());

        // Three amount rules run on the same field: not empty, then the minimum and maximum
        // limits, formatted with localized digits for the messages.
        validator.addInput(amountLayout, amountEdit, amountEdit, getResources().getString(R.string.no_empty), "NOT_EMPTY", "");
        validator.addInput(amountLayout, amountEdit, amountEdit, getResources().getString(R.string.amount_less_than_minumum, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(minAmount))), "MIN_VALUE", minAmount+"");
        validator.addInput(amountLayout, amountEdit, amountEdit, getResources().getString(R.string.amount_greater_than_maximum, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(maxAmount))), "MAX_VALUE", maxAmount+"");

        validator.addInput(passwordLayout, passwordContainer, passwordEdit, getResources().getString(R.string.password_empty), "NOT_EMPTY", "");
        // The password must be non-empty and at least 8 characters.
        validator.addInput(passwordLayout, passwordContainer, passwordEdit, getResources().getString(R.string.password_error), "MIN_LENGTH", "8");

        return validator.validate();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        validator = new InputValidator();

        titleView.setText(getResources().getString(R.string.withdraw_irbank_title));

        presenter = new WithdrawIrBankPresenter(this,webHelper);

        // Accounts and profile state are requested as soon as the view exists.
        presenter.refresh();

        accountSpinner.setOnItemSelectedListener(new IrBankAccountSelectListener(this));

    }

    @Override
    public void showAccountError() {

        accountsContainer.setVisibility(View.GONE);
        accountErrorText.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading(Boolean loading) {
        if (loading)
        {
            withdrawButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
        else{
            withdrawButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfileError(Boolean status) {
        // A true status hides the profile error and enables the withdraw button; false shows the
        // error and disables the button.
        profileErrorText.setVisibility(status?View.GONE:View.VISIBLE);
        withdrawButton.setEnabled(status);
    }

    @Override
    public void showRate(ExchangeQuote quote) {
        rateText.setVisibility(View.VISIBLE);
        rateText.setText(quote.getMessage());
        // For MHR the typed amount is taken with digits converted to English; for IRR the quote's
        // source amount is used instead of the typed text.
        amount = ((Currency)currencySpinner.getSelectedItem()).getSymbol().equals("MHR")?amountEdit.getEnglishText():quote.getSrcAmount();
    }

    @Override
    public void showRateLoading(Boolean loading) {

        if (loading)
            rateProgressBar.setVisibility(View.VISIBLE);
        else
            rateProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void successfulRequest(Transaction2 transaction) {

        TransactionDetailsFragment transactionDetailsFragment = new TransactionDetailsFragment();
        Bundle b = new Bundle();
        b.putString("TYPE", "WITHDRAW");
        b.putString("DEST", "MAIN");
        b.putParcelable("DATA", transaction);
        transactionDetailsFragment.setArguments(b);
        // Shown as a child dialog of this fragment, with the transaction passed as a parcelable
        // under "DATA".
        transactionDetailsFragment.show(getChildFragmentManager(), transactionDetailsFragment.getTag());

    }

    @Override
    public void updateAccounts(ArrayList<Account2> data) {
        // The field copy is taken before the placeholder is appended, so accounts holds only real
        // entries.
        this.accounts.clear();
        this.accounts.addAll(data);
        addAccountButton.setVisibility(View.GONE);

        Account2 item = new Account2();
        item.setTitle(getResources().getString(R.string.select_account));
        item.set_id(getResources().getString(R.string.select_account));

        // The placeholder is appended to the caller's list itself, which the spinner then
        // displays.
        data.add(item);

        // selectedAccount starts as the first entry, which is the placeholder only when the
        // incoming list was empty.
        selectedAccount = data.get(0);

        accountAdapter = new AccountSpinnerAdapter(getActivity(),data);

        accountSpinner.setAdapter(accountAdapter);

    }

    ArrayList<Currency> currencies = new ArrayList<>();

    @Override
    protected void bindViews(View view) {
        amountLayout = view.findViewById(R.id.inputLayoutAmount);

        forgetPasswordLink = view.findViewById(R.id.forgetPasswordLink);

        accountErrorText = view.findViewById(R.id.withdraw_irbank_account_error);

        profileErrorText = view.findViewById(R.id.withdraw_irbank_profile_error);

        amountEdit = view.findViewById(R.id.amountEdt);

        accountsContainer = view.findViewById(R.id.accountsContainer);

        rateText = view.findViewById(R.id.rateTxt);

        withdrawButton = view.findViewById(R.id.btnSubmit);

        addAccountButton = view.findViewById(R.id.addBankAccBtn);

        currencySpinner = view.findViewById(R.id.currencySpinner);

        rootLayout = view.findViewById(R.id.layout);

        loadingView = view.findViewById(R.id.withdrawProgressLayout);

        rateProgressBar = view.findViewById(R.id.rateProgressBar);

        accountSpinner = view.findViewById(R.id.autoCompleteTextView);

        passwordLayout = view.findViewById(R.id.passwordInputLayout);

        passwordEdit = view.findViewById(R.id.confirmPassword);
        // The password field gets the right-to-left handling from BaseFragment.
        applyRtl(passwordEdit);

        passwordToggle = view.findViewById(R.id.passwordToggle);

        passwordContainer = view.findViewById(R.id.passwordContainer);

        withdrawButton.setOnClickListener(this);
        addAccountButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        forgetPasswordLink.setOnClickListener(this);
        showActionButton(rootView,getResources().getString(R.string.back_to_main_menu));
        // Each change to the amount text goes to IrBankRateInputWatcher, which feeds the rate flow
        // that ends in showRate.
        amountEdit.addTextChangedListener(new IrBankRateInputWatcher(this));
        setAnchorView(rootLayout);
        withdrawButton.setText(getResources().getString(R.string.btn_withdraw));
        // Clears any compound drawables on the button.
        withdrawButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        setupCurrencySpinner();
    }

}
