/*
 * Cash withdrawal form where the user enters an amount in MHR or USD and a password, sees a live
 * rate quote, then confirms. Edits to the amount go to RateInputWatcher, and the presenter answers
 * through showRate and showRateLoading; showRate also stores the amount that submitWithdraw later
 * sends. submitWithdraw checks the inputs with InputValidator and passes a Transaction2 to
 * presenter.confirmWithdraw, whose success opens TransactionDetailsFragment as a dialog. The
 * presenter is built and refreshed in onViewCreated, and showProfileError controls whether the
 * submit button is enabled.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.SimpleTitleAdapter;
import app.lanberia.model.Currency;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.presenter.WithdrawCashPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.WithdrawCashView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class WithdrawCashFragment extends BaseFragment implements View.OnClickListener, WithdrawCashView {

    private EditText passwordInput;
    private ImageView passwordToggle;
    /**
     * False at start, so the first toggle switches the field to plain text.
     */
    private Boolean passwordVisible = false;
    InputValidator validator;
    private LinearLayout passwordLayout;
    private boolean hasPendingRate = false;
    private TextInputLayout amountLayout;
    TextInputLayout amountInputLayout;
    TextView rateMessage;
    TextView profileError;
    Button withdrawButton;
    private View progressContainer;
    CustomEditText amountInput;
    private LinearLayout rootContainer;
    WithdrawCashPresenter presenter;
    private ConstraintLayout rootLayout;
    private ProgressBar rateProgress;
    Spinner currencySpinner;
    private SimpleTitleAdapter currencyAdapter;
    TextView forgotPasswordLabel;
    ArrayList<Currency> currencies = new ArrayList<>();
    /**
     * Text form of the amount to withdraw, written only by showRate; it keeps the last quote's
     * value until another quote arrives.
     */
    String amount;


    /**
     * The forgot password flow reuses SignUpVerifyFragment with type and ApiCall set to
     * forget_pass, and the number stored in App.phoneNumber at phone login.
     */
    private void openForgetPassword(){
        Fragment fragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget_pass");
        bundle.putString("ApiCall", "forget_pass");
        bundle.putString("PHONE", App.phoneNumber);
        fragment.setArguments(bundle);
        getDashboardActivity().showFragment(fragment, true);
    }

    private void togglePasswordVisibility() {
        if (passwordVisible) {
            // Both branches put the cursor back at the end after the transformation changes, so
            // typing continues after the last character.
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle.setImageResource(R.drawable.ic_password_show);
            passwordVisible = false;
            passwordInput.setSelection(passwordInput.length());
        } else {
            passwordInput.setTransformationMethod(null);
            passwordToggle.setImageResource(R.drawable.ic_password_hide);
            passwordVisible = true;
            passwordInput.setSelection(passwordInput.length());
        }
    }

    /**
     * Builds a transaction only after every rule in validateInputs passes. amount is null until
     * showRate sets it; the presenter then sends nothing, as no quote has succeeded.
     */
    private void submitWithdraw() {
        // Nothing is sent when validation fails, and amount is read only after that check.
        if (validateInputs()) {
            Transaction2 transaction = new Transaction2();
            transaction.setAmount(amount == null ? null : Double.parseDouble(amount));
            transaction.setBy("CASH");
            transaction.setUnit("USD");
            transaction.setPass(passwordInput.getText().toString());
            presenter.confirmWithdraw(transaction);
        }
    }

    private void setupCurrencySpinner() {
        Currency usd = new Currency();
        Currency mhr = new Currency();
        mhr.setTitle("MHR");
        mhr.setSymbol("MHR");
        // MHR is added first, so it is position 0 and the spinner's initial selection.
        currencies.add(mhr);
        usd.setTitle("USD");
        usd.setSymbol("USD");
        currencies.add(usd);
        currencyAdapter = new SimpleTitleAdapter(getActivity(), currencies);
        currencySpinner.setAdapter(currencyAdapter);
        // Currency changes are handled by CurrencySpinnerListener, separately from the amount
        // watcher.
        currencySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this));
    }

    /**
     * Rules are cleared and added again on every call, so repeated submits do not stack
     * duplicates. The amount must be non-empty and within
     * App.minWithdrawRial..App.maxWithdrawRial. The password must be non-empty and at least 8
     * characters. Limits in messages use localized digits.
     */
    private boolean validateInputs() {
        validator.clearInputs();
        Currency currency = (Currency) currencySpinner.getSelectedItem();
        String currencySymbol = currency.getSymbol();
        // All three amount rules are attached to amountInput, so they test the text as typed in
        // the selected currency, not the quoted value held in amount.
        validator.addInput(amountInputLayout, amountInput, amountInput, getResources().getString(R.string.empty_amount),
                "NOT_EMPTY", "");
        // The message shows the limit through a DecimalFormat, while the rule itself gets the raw
        // value as a string.
        validator.addInput(amountInputLayout, amountInput, amountInput, getResources().getString(R.string.min_withdraw_amount,
                FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.minWithdrawRial))),
                "MIN_VALUE", App.minWithdrawRial + "");
        validator.addInput(amountInputLayout, amountInput, amountInput, getResources().getString(R.string.max_withdraw_amount,
                FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.maxWithdrawRial))),
                "MAX_VALUE", App.maxWithdrawRial + "");
        validator.addInput(amountLayout, passwordLayout, passwordInput,
                getResources().getString(R.string.enter_password), "NOT_EMPTY", "");
        validator.addInput(amountLayout, passwordLayout, passwordInput,
                getResources().getString(R.string.min_password_length), "MIN_LENGTH", "8");

        return validator.validate();
    }


    @Override
    protected void bindViews(View rootView) {
        amountInputLayout = rootView.findViewById(R.id.input_amount_layout);
        forgotPasswordLabel = rootView.findViewById(R.id.forgot_password_label);
        profileError = rootView.findViewById(R.id.profile_error);
        amountInput = rootView.findViewById(R.id.input_amount);
        rootContainer = rootView.findViewById(R.id.container);
        rootContainer.setEnabled(false);
        rateMessage = rootView.findViewById(R.id.warning_message);
        withdrawButton = rootView.findViewById(R.id.button_submit);
        currencySpinner = rootView.findViewById(R.id.currency_spinner);
        rootLayout = rootView.findViewById(R.id.root_layout);
        progressContainer = rootView.findViewById(R.id.progress_container);
        rateProgress = rootView.findViewById(R.id.rate_progress);
        amountLayout = rootView.findViewById(R.id.amount_layout);
        passwordInput = rootView.findViewById(R.id.input_password);
        applyRtl(passwordInput);
        passwordToggle = rootView.findViewById(R.id.button_toggle_password);
        passwordLayout = rootView.findViewById(R.id.password_layout);

        withdrawButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);

        forgotPasswordLabel.setOnClickListener(this);
        showActionButton(super.rootView, getResources().getString(R.string.save_w_form));
        amountInput.addTextChangedListener(new RateInputWatcher(this));

        setAnchorView(rootLayout);
        withdrawButton.setText(getResources().getString(R.string.withdraw));
        // Clearing the compound drawables leaves the submit button with text only.
        withdrawButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The spinner is filled last, after currencySpinner has been bound above.
        setupCurrencySpinner();
    }


    @Override
    public Activity getActivityName() {
        return getActivity();
    }


    @Override
    public void onClick(View v) {
        // One listener serves the submit button, the password toggle and the forgot password
        // label, told apart by view id.
        switch (v.getId()) {
            case R.id.button_submit:
                submitWithdraw();
                break;
            case R.id.button_toggle_password:
                togglePasswordVisibility();
                break;
            case R.id.forgot_password_label:
                openForgetPassword();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_iran_direct_deposit, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // presenter is assigned in onViewCreated, which runs before onResume, so it is set by the
        // time the resume is forwarded.
        presenter.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view creation and reused by every submit.
        validator = new InputValidator();
        titleView.setText(getResources().getString(R.string.withdraw_using_cash));
        presenter = new WithdrawCashPresenter((WithdrawCashView) this, webHelper);
        // refresh runs once per view creation, while onResume informs the presenter again each
        // time the screen returns.
        presenter.refresh();
    }


    @Override
    public void showLoading(Boolean result) {

        // INVISIBLE keeps the button's space while the progress shows; GONE removes the progress
        // once loading ends.
        if(result)
        {
            withdrawButton.setVisibility(View.INVISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
        }else
        {
            withdrawButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);

        }
    }

    @Override
    public void showProfileError(Boolean enabled) {
        // The flag is inverted for the error text: true hides the error and enables submit, and
        // false shows it and disables submit.
        profileError.setVisibility(enabled ? View.GONE : View.VISIBLE);
        withdrawButton.setEnabled(enabled);
    }


    @Override
    public void showRate(ExchangeQuote result) {
        rateMessage.setVisibility(View.VISIBLE);
        // The quote's message is shown as received and stays visible; this method never hides it.
        rateMessage.setText(result.getMessage());

        // MHR amounts are taken as typed, other currencies use the quote's source amount
        Currency selected = (Currency) currencySpinner.getSelectedItem();
        // Example: with USD selected and a quote source amount of 12.5, amount becomes 12.5; with
        // MHR selected and 40 typed, it becomes 40.
        if (selected.getSymbol().equals("MHR")) {
            amount = amountInput.getEnglishText();
        } else {
            amount = result.getSrcAmount();
        }
    }

    @Override
    public void showRateLoading(Boolean result) {
        // Only the small rate progress bar changes, and the submit button keeps its state.
        if(result)
        {
            rateProgress.setVisibility(View.VISIBLE);
        }else
        {
            rateProgress.setVisibility(View.GONE);

        }
    }

    @Override
    public void successfulRequest(Transaction2 result) {
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        // The details dialog gets TYPE WITHDRAW, DEST MAIN and the returned transaction under
        // DATA, and it is shown through the child fragment manager.
        bundle.putString("TYPE", "WITHDRAW");
        bundle.putString("DEST", "MAIN");
        bundle.putParcelable("DATA", result);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }


}
