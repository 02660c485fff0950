/*
 * Drives the deposit screen, where the user types an amount and either picks one of their accounts
 * or ticks a checkbox and picks a currency. The screen shows a live rate and submits a
 * Transaction2 through DepositSwiftPresenter. Views and state are package-visible so
 * AmountWatcher, AccountSelectedListener and UnitSwitchListener can read and change them. Each of
 * these calls presenter.submitDeposit with the amount and the current unit to refresh the rate.
 * The presenter is created in onViewCreated and answers through the DepositSwiftView callbacks:
 * updateAccounts, showAccountError, showRate, showLoading and successfulRequest.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.CurrencyListActivity;
import app.lanberia.adapters.AccountSpinnerAdapter;
import app.lanberia.model.Account2;
import app.lanberia.model.Transaction2;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.presenter.DepositSwiftPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.DepositSwiftView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class DepositFragment2 extends BaseFragment implements View.OnClickListener, DepositSwiftView {

    private ConstraintLayout contentLayout;

    TextView rateHintText;
    TextView unitText;
    TextView rateText;
    private TextView accountErrorText;
    private TextView profileErrorText;
    TextView accountLabel;
    TextView unitLabel;

    Button addAccountButton;

    private Button submitButton;

    ProgressBar rateProgress;

    CustomEditText amountInput;
    Spinner accountSpinner;

    private TextInputLayout amountLayout;

    private LinearLayout accountLayout;
    LinearLayout accountSelector;
    LinearLayout unitSelectorLayout;

    View loadingView;

    /**
     * Created in onViewCreated; onResume and the listeners call it, and both run only after the
     * view exists.
     */
    DepositSwiftPresenter presenter;

    /**
     * Holds only the user's real accounts; the add-account placeholder is added to the adapter's
     * list, not to this one.
     */
    ArrayList<Account2> accounts = new ArrayList<>();

    CheckBox unitCheckBox;

    /**
     * Account used for the deposit while the unit checkbox is unticked; submitDeposit refuses to
     * continue if it is null in that mode.
     */
    Account2 selectedAccount;

    /**
     * Currency chosen in CurrencyListActivity, or the USD default set by UnitSwitchListener; read
     * whenever the checkbox is ticked.
     */
    UnitEquivalent selectedCurrency;

    /**
     * Unit of the selected account, set by AccountSelectedListener and used for rates and deposits
     * in account mode.
     */
    String unit;

    private AccountSpinnerAdapter accountAdapter;

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 121 is the request code passed when onClick launches CurrencyListActivity, so only that
        // activity's result is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 121) {
            Bundle extra = data.getExtras();

            if (extra != null) {
                // The chosen currency replaces selectedCurrency and the shown unit. If an amount
                // is present the rate is fetched again, still priced by the checkbox state.
                selectedCurrency = (UnitEquivalent) extra.getSerializable(getString(R.string.resultCurrency));

                unitText.setText(selectedCurrency.getUnit());

                rateHintText.setText(getString(R.string.hintRate) + selectedCurrency.getUnit() + " )");

                if (!TextUtils.isEmpty(amountInput.getEnglishText())) {

                    showRateLoading(true);
                    presenter.submitDeposit(amountInput.getEnglishText(), unitCheckBox.isChecked() ? selectedCurrency.getUnit() : unit);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.submitButton:

                submitDeposit();

                break;

            case R.id.addAccountButton:

                Fragment fragment = new AddAccountFragment();

                Bundle args = new Bundle();
                args.putString(getString(R.string.intent_activity_type), getString(R.string.accountTypeMain));
                fragment.setArguments(args);

                getDashboardActivity().showFragment(fragment, true);
                break;

            case R.id.unitSelectorLayout:
                startActivityForResult(new Intent(getActivity(), CurrencyListActivity.class), 121);
                break;
        }
    }

    private void submitDeposit() {

        if (validateInput()) {

            // Account mode needs a selected account; currency mode needs only selectedCurrency.
            if (!unitCheckBox.isChecked() && selectedAccount == null) {

                App.showSnackbar(getResources().getString(R.string.err_select_item), contentLayout);
                return;
            }

            Transaction2 swift = new Transaction2();
            // Parsing comes after validateInput, which rejects an empty amount and one outside
            // App.minDepositSwift and App.maxDepositSwift.
            swift.setAmount(Double.parseDouble(amountInput.getEnglishText()));
            swift.setBy(getString(R.string.accountTypeMain));

            // In account mode the transaction carries the account and its unit; in currency mode
            // it carries only the currency unit and no account.
            if (!unitCheckBox.isChecked()) {

                swift.setUnit(unit);
                swift.setAccount(selectedAccount);
            } else {
                swift.setUnit(selectedCurrency.getUnit());
            }

            // The loading view replaces the submit button while the presenter works;
            // showLoading(false) brings the button back.
            loadingView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);

            presenter.confirmDeposit(swift);
        }
    }

    private boolean validateInput() {

        InputValidator validator = new InputValidator();

        // Three rules on the same field, checked by InputValidator: not empty, at least
        // App.minDepositSwift and at most App.maxDepositSwift. The min and max messages show the
        // limit formatted with localized digits.
        validator.addInput(amountLayout, amountInput, amountInput, getResources().getString(R.string.err_empty), "NOT_EMPTY", "");
        validator.addInput(amountLayout, amountInput, amountInput, getResources().getString(R.string.err_min, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.minDepositSwift))), "MIN_VALUE", "" + App.minDepositSwift);
        validator.addInput(amountLayout, amountInput, amountInput, getResources().getString(R.string.err_max, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(App.maxDepositSwift))), "MAX_VALUE", "" + App.maxDepositSwift);

        return validator.validate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView.setText(getResources().getString(R.string.deposit));

        // webHelper comes from BaseFragment; the presenter must exist before onResume forwards to
        // it.
        presenter = new DepositSwiftPresenter(this, webHelper);

        presenter.refresh();
    }

    @Override
    protected void bindViews(final View view) {

        // Every view is looked up before any listener is attached, because the listeners read
        // these fields as soon as they fire.
        unitSelectorLayout = view.findViewById(R.id.unitSelectorLayout);

        accountLabel = view.findViewById(R.id.accountLabel);

        unitCheckBox = view.findViewById(R.id.unitCheckBox);
        unitLabel = view.findViewById(R.id.unitLabel);
        unitText = view.findViewById(R.id.unitText);

        rateHintText = view.findViewById(R.id.rateHintText);

        amountInput = view.findViewById(R.id.amountInput);
        amountLayout = view.findViewById(R.id.amountLayout);

        accountSpinner = view.findViewById(R.id.accountSpinner);

        submitButton = view.findViewById(R.id.submitButton);
        addAccountButton = view.findViewById(R.id.addAccountButton);
        contentLayout = view.findViewById(R.id.contentLayout);
        rateText = view.findViewById(R.id.rateText);
        accountErrorText = view.findViewById(R.id.accountErrorText);
        accountLayout = view.findViewById(R.id.accountLayout);
        profileErrorText = view.findViewById(R.id.profileErrorText);
        loadingView = view.findViewById(R.id.loadingView);
        accountSelector = view.findViewById(R.id.accountSpinnerLayout);
        rateProgress = view.findViewById(R.id.rateProgress);

        submitButton.setOnClickListener(this);
        unitSelectorLayout.setOnClickListener(this);
        submitButton.setText(getResources().getText(R.string.deposit_btn));
        // Removes any compound drawables from the submit button.
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        addAccountButton.setOnClickListener(this);

        setAnchorView(contentLayout);
        showActionButton(rootView, getResources().getString(R.string.FAB_deposit));

        // Each helper listener gets this fragment and works on its fields directly.
        amountInput.addTextChangedListener(new AmountWatcher(this));

        accountSpinner.setOnItemSelectedListener(new AccountSelectedListener(this));

        unitCheckBox.setOnCheckedChangeListener(new UnitSwitchListener(this));
    }

    @Override
    public void updateAccounts(ArrayList<Account2> accounts) {

        this.accounts.clear();
        this.accounts.addAll(accounts);

        // The spinner's placeholder row takes over from the button, which stays hidden but is
        // still clicked from code by AccountSelectedListener.
        addAccountButton.setVisibility(View.GONE);

        Account2 account = new Account2();
        account.setTitle(getResources().getString(R.string.addAccount));
        account.set_id(getResources().getString(R.string.addAccount));

        // Here accounts is the parameter, not the field. With two real accounts the spinner shows
        // them at positions 0 and 1 and the add-account row at 2.
        accounts.add(account);

        // With no real accounts, position 0 is the placeholder itself.
        selectedAccount = accounts.get(0);

        accountAdapter = new AccountSpinnerAdapter(getActivity(), accounts);
        accountSpinner.setAdapter(accountAdapter);
    }

    @Override
    public void showAccountError() {

        // Hides the whole account section and shows the empty-rate hint instead of a unit.
        accountLayout.setVisibility(View.GONE);
        accountErrorText.setVisibility(View.VISIBLE);

        rateHintText.setText(R.string.hintRateEmpty);
    }

    @Override
    public void successfulRequest(Transaction2 swift) {

        // Amounts under 5000 go straight to a confirmation sheet; e.g. 4999.99 shows the sheet.
        // 5000 or more opens DocumentUploadFragment with the transaction under the "swift" key.
        if (swift.getAmount() < 5000) {

            showConfirmDialog(swift);

        } else {

            Fragment fragment = new DocumentUploadFragment();

            Bundle args = new Bundle();
            args.putString(getString(R.string.arg_transaction_type), "deposit");
            args.putParcelable("swift", swift);
            fragment.setArguments(args);

            getDashboardActivity().showFragment(fragment, false);
        }
    }

    @Override
    public void showLoading(Boolean isLoading) {

        if (isLoading) {

            submitButton.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {

            submitButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfileError(Boolean profileValid) {

        // An invalid profile shows the profile error and disables submitting.
        profileErrorText.setVisibility(profileValid ? View.GONE : View.VISIBLE);

        submitButton.setEnabled(profileValid);
    }

    @Override
    public void showRate(String amount) {

        rateText.setText(amount);
        rateText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRateLoading(Boolean show) {

        if (show) {
            rateProgress.setVisibility(View.VISIBLE);
        } else {
            rateProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the transaction in a TransactionDetailsFragment opened through the child fragment
     * manager, marked as a DEPOSIT to MAIN with the transaction under DATA.
     */
    private void showConfirmDialog(Transaction2 swift) {

        TransactionDetailsFragment bottomSheetDialogFragment = new TransactionDetailsFragment();

        Bundle args = new Bundle();
        args.putString("TYPE", "DEPOSIT");
        args.putString("DEST", "MAIN");
        args.putParcelable("DATA", swift);
        bottomSheetDialogFragment.setArguments(args);

        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }
}
