/*
 * Screen for a SWIFT withdrawal from one of the user's accounts. onViewCreated creates the
 * presenter with this fragment as its view and asks it to validate the profile. updateAccounts or
 * showAccountError fill the account area, showProfileError gates submit, showRate and
 * showRateLoading display the rate, and showLoading swaps the submit button for a spinner.
 * AccountSelectListener writes selectedAccount and unit into this fragment, and submitWithdrawal
 * reads them, together with the validated amount and password, into a Transaction2 for the
 * presenter. successfulRequest then routes by amount to a details dialog or to document upload.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.adapters.AccountSpinnerAdapter;
import app.lanberia.model.Account2;
import app.lanberia.model.Transaction2;
import app.lanberia.presenter.WithdrawSwiftPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.WithdrawSwiftView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class WithdrawSwiftFragment extends BaseFragment implements View.OnClickListener, WithdrawSwiftView {

    private Button submitButton;
    private AccountSpinnerAdapter accountAdapter;
    private LinearLayout accountLayout;
    private View loadingView;
    private ProgressBar rateProgress;
    private TextView accountErrorText;
    private TextView profileErrorText;
    private TextInputLayout passwordLayout;
    private EditText passwordField;
    private ImageView passwordToggle;
    private LinearLayout passwordContainer;
    /**
     * Tracks whether the password is shown in plain text; it starts hidden and flips only in
     * togglePasswordVisibility.
     */
    private Boolean passwordVisible = Boolean.valueOf(false);
    CustomEditText amountField;
    WithdrawSwiftPresenter presenter;
    Button addAccountButton;
    TextView forgotPasswordText;
    ConstraintLayout contentLayout;
    /**
     * Set to the first list entry by updateAccounts and to the chosen account by
     * AccountSelectListener; it stays null until one of them runs, which submitWithdrawal checks.
     */
    Account2 selectedAccount;
    private TextInputLayout amountLayout;
    Spinner accountSpinner;
    /**
     * Unit of the account picked through AccountSelectListener, copied into the transaction on
     * submit; updateAccounts does not set it.
     */
    String unit;
    TextView rateText;
    /**
     * Real accounts without the placeholder, indexed by spinner position in AccountSelectListener.
     */
    ArrayList<Account2> accounts = new ArrayList<>();

    /**
     * Opens verification in forgot-password mode for App.phoneNumber. Both "type" and "ApiCall"
     * carry "forget_pass".
     */
    private void openForgetPasswordScreen() {
        Fragment verifyFragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget_pass");
        bundle.putString("ApiCall", "forget_pass");
        bundle.putString("PHONE", App.phoneNumber);
        verifyFragment.setArguments(bundle);
        getDashboardActivity().showFragment(verifyFragment, true);
    }

    private AdapterView.OnItemSelectedListener createAccountSelectListener() {
        return new AccountSelectListener(this);
    }

    /**
     * PasswordTransformationMethod masks the text and null shows it plain. The eye icon follows
     * the state, and the cursor is moved back to the end after each switch.
     */
    private void togglePasswordVisibility() {
        if (this.passwordVisible.booleanValue()) {
            this.passwordField.setTransformationMethod(new PasswordTransformationMethod());
            this.passwordToggle.setImageResource(app.lanberia.R.drawable.closed_eye_icon);
            this.passwordVisible = Boolean.valueOf(false);
            this.passwordField.setSelection(this.passwordField.length());
        } else {
            this.passwordField.setTransformationMethod(null);
            this.passwordToggle.setImageResource(app.lanberia.R.drawable.open_eye_icon);
            this.passwordVisible = Boolean.valueOf(true);
            this.passwordField.setSelection(this.passwordField.length());
        }
    }

    /**
     * Always opens the add-account form for the rial account type.
     */
    private void openAddAccountScreen() {
        Fragment addAccountFragment = new AddAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(app.lanberia.R.string.intent_activity_type), getString(app.lanberia.R.string.msg_account_rial));
        addAccountFragment.setArguments(bundle);
        getDashboardActivity().showFragment(addAccountFragment, true);
    }

    /**
     * The body runs only when validateForm passes, so the amount text is present and within the
     * limits by the time it is parsed.
     */
    private void submitWithdrawal() {
        if (validateForm()) {

            // selectedAccount is null until updateAccounts or AccountSelectListener sets it; in
            // that case the user gets a snackbar instead of a request.
            if (selectedAccount == null) {
                App.showSnackbar(getResources().getString(app.lanberia.R.string.error_account), this.contentLayout);
                return;
            }

            Transaction2 transaction = new Transaction2();
            transaction.setUnit(unit);
            transaction.setAmount(Double.parseDouble(this.amountField.getEnglishText()));
            transaction.setBy("SWIFT");
            transaction.setAccount(selectedAccount);
            transaction.setPass(this.passwordField.getText().toString());
            this.presenter.submitWithdraw(transaction);
        }
    }

    /**
     * The amount must be present and lie between App.minWithdrawSwift and App.maxWithdrawSwift.
     * The password must be present and at least 8 characters long. The limits are formatted and
     * digit-localised for the messages.
     */
    private boolean validateForm() {
        InputValidator validator = new InputValidator();
        validator.addInput(this.amountLayout, this.amountField, this.amountField, getResources().getString(app.lanberia.R.string.error_amount), "NOT_EMPTY", "");
        // Appending "" turns the limit into the string argument that the MIN_VALUE and MAX_VALUE
        // rules take.
        validator.addInput(this.amountLayout, this.amountField, this.amountField, getResources().getString(app.lanberia.R.string.error_min_payment_value, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.minWithdrawSwift))), "MIN_VALUE", App.minWithdrawSwift + "");
        validator.addInput(this.amountLayout, this.amountField, this.amountField, getResources().getString(app.lanberia.R.string.error_max_payment_value, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.maxWithdrawSwift))), "MAX_VALUE", App.maxWithdrawSwift + "");
        validator.addInput(this.passwordLayout, this.passwordContainer, this.passwordField, getResources().getString(app.lanberia.R.string.error_empty_password), "NOT_EMPTY", "");
        validator.addInput(this.passwordLayout, this.passwordContainer, this.passwordField, getResources().getString(app.lanberia.R.string.error_password_length), "MIN_LENGTH", "8");
        return validator.validate();
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        // addAccountButton has the id back_button, so that case opens the add-account form. The
        // eye-button case is last and needs no return.
        switch (view.getId()) {
            case app.lanberia.R.id.back_button:
                openAddAccountScreen();
                return;
            case app.lanberia.R.id.submit_button:
                submitWithdrawal();
                return;
            case app.lanberia.R.id.forget_password:
                openForgetPasswordScreen();
                return;
            case app.lanberia.R.id.password_eye_button:
                togglePasswordVisibility();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(app.lanberia.R.layout.fragment_withdraw_swift, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in onViewCreated, which the fragment lifecycle runs before
        // onResume.
        this.presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView.setText(getResources().getString(app.lanberia.R.string.get_swift));
        this.submitButton.setText(getResources().getString(app.lanberia.R.string.withdraw_equipment));
        // The presenter exists before the spinner listener is set, since that listener can call
        // presenter.loadWithdrawTarget.
        this.presenter = new WithdrawSwiftPresenter(this, this.webHelper);
        this.presenter.validateProfile();
        this.accountSpinner.setOnItemSelectedListener(createAccountSelectListener());
    }

    @Override
    public void showAccountError() {
        // Hides the account spinner area and shows the error text; selectedAccount keeps whatever
        // value it had before.
        this.accountLayout.setVisibility(View.GONE);
        this.accountErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(Boolean loading) {
        // Submit is hidden with INVISIBLE, keeping its space, while the loading view shows.
        if (loading.booleanValue()) {
            this.submitButton.setVisibility(View.INVISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        this.submitButton.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showProfileError(Boolean validProfile) {
        // An invalid profile shows the error text and disables submit; a valid one hides it and
        // enables submit again.
        this.profileErrorText.setVisibility(validProfile ? View.GONE : View.VISIBLE);
        this.submitButton.setEnabled(validProfile);
    }

    @Override
    public void showRate(String rate) {
        this.rateText.setText(rate);
        this.rateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRateLoading(Boolean loading) {
        if (loading.booleanValue()) {
            this.rateProgress.setVisibility(View.VISIBLE);
            return;
        }
        this.rateProgress.setVisibility(View.GONE);
    }

    @Override
    public void successfulRequest(Transaction2 transaction) {
        // Large withdrawals need supporting documents before they are shown in the history
        if (transaction.getAmount() < 5000.0D) {
            showHistory(transaction);
            return;
        }
        Fragment uploadFragment = new DocumentUploadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(app.lanberia.R.string.intent_activity_call), "withdraw");
        bundle.putParcelable("swift", transaction);
        uploadFragment.setArguments(bundle);
        getDashboardActivity().showFragment(uploadFragment, false);
    }

    @Override
    public void updateAccounts(ArrayList<Account2> list) {
        // accounts copies the entries before the placeholder is appended, so it holds only real
        // accounts, while list, which the spinner shows, gets the placeholder at the end.
        this.accounts.addAll(list);
        this.addAccountButton.setVisibility(View.GONE);
        Account2 newAccountItem = new Account2();
        newAccountItem.setTitle(getResources().getString(app.lanberia.R.string.get_new_account));
        newAccountItem.set_id(getResources().getString(app.lanberia.R.string.get_new_account));
        list.add(newAccountItem);
        // With an empty list, index 0 is the placeholder itself; otherwise it is the first real
        // account, matching the spinner's initial position.
        this.selectedAccount = list.get(0);
        this.accountAdapter = new AccountSpinnerAdapter(getActivity(), list);
        this.accountSpinner.setAdapter(this.accountAdapter);
    }

    @Override
    protected void bindViews(View view) {
        // addAccountButton uses id back_button, matching the onClick case, and RateKeyListener is
        // attached to changes of the amount field.
        this.accountSpinner = view.findViewById(app.lanberia.R.id.account_spinner);
        this.forgotPasswordText = view.findViewById(app.lanberia.R.id.forget_password);
        this.amountField = view.findViewById(app.lanberia.R.id.amount_field);
        this.accountLayout = view.findViewById(app.lanberia.R.id.account_layout);
        this.accountErrorText = view.findViewById(app.lanberia.R.id.account_error_text);
        this.amountLayout = view.findViewById(app.lanberia.R.id.amount_layout);
        this.submitButton = view.findViewById(app.lanberia.R.id.submit_button);
        this.addAccountButton = view.findViewById(app.lanberia.R.id.back_button);
        this.loadingView = view.findViewById(app.lanberia.R.id.loading);
        this.rateProgress = view.findViewById(app.lanberia.R.id.rate_progress);
        this.contentLayout = view.findViewById(app.lanberia.R.id.content_layout);
        this.rateText = view.findViewById(app.lanberia.R.id.amount_text);
        this.profileErrorText = view.findViewById(app.lanberia.R.id.profile_error_text);
        this.passwordLayout = view.findViewById(app.lanberia.R.id.password_layout);
        this.passwordField = view.findViewById(app.lanberia.R.id.password_field);
        this.passwordToggle = view.findViewById(app.lanberia.R.id.password_eye_button);
        this.passwordContainer = view.findViewById(app.lanberia.R.id.password_container);
        setAnchorView(this.contentLayout);
        showActionButton(this.rootView, getResources().getString(app.lanberia.R.string.submit_with_exchange));
        this.passwordToggle.setOnClickListener(this);
        this.forgotPasswordText.setOnClickListener(this);
        this.amountField.addTextChangedListener(new RateKeyListener(this));
        applyRtl(this.passwordField);
        this.submitButton.setOnClickListener(this);
        this.addAccountButton.setOnClickListener(this);
        this.submitButton.setText(getResources().getString(app.lanberia.R.string.withdraw_equipment));
        this.submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Shows the transaction as a TransactionDetailsFragment dialog through the child fragment
     * manager. The TYPE, DEST and BACK_TYPE keys are set to WITHDRAW, HISTORY and MAIN, and the
     * transaction goes under DATA.
     */
    private void showHistory(Transaction2 transaction) {
        TransactionDetailsFragment resultDialog = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "WITHDRAW");
        bundle.putString("DEST", "HISTORY");
        bundle.putString("BACK_TYPE", "MAIN");
        bundle.putParcelable("DATA", transaction);
        resultDialog.setArguments(bundle);
        resultDialog.show(getChildFragmentManager(), resultDialog.getTag());
    }

}
