/*
 * Lets the user deposit through an online payment gateway in IRR or MHR. bindViews wires the views
 * and fills the two-entry currency list. onViewCreated may then prefill the amount and currency
 * from arguments and enables the pay button according to network state. A currency change calls
 * fetchRate, which resets requestStatus to ERROR and asks webHelper for a token through
 * DepositTokenListener. submitPayment returns without sending unless validation passes and
 * requestStatus is SUCCESS, and GatewayResponseHandler handles the deposit answer, opening the
 * gateway through openUrl.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.SimpleTitleAdapter;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Currency;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.Transaction2;
import app.lanberia.response.ResultStatus;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.NetworkUtils;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class DepositFragment extends BaseFragment implements View.OnClickListener {
    TextInputLayout amountLayout;
    CustomEditText amountEditText;
    Spinner currencySpinner;
    View headerView;
    Button payButton;
    TextView amountHint;
    View loadingContainer;
    ProgressBar progressBar;
    TextView warningText;
    private SimpleTitleAdapter currencyAdapter;
    /**
     * Indexed by spinner position: CurrencySelectionListener reads it with the selected position,
     * so its order must match the adapter's.
     */
    ArrayList<Currency> currencies = new ArrayList<>();
    /**
     * Taken from the argument stored under the R.string.type key when the screen is opened with a
     * prefilled amount.
     */
    String transactionId = "";
    Call<ApiResponse<ExchangeQuote>> rateCall;
    /**
     * Gate for submitPayment: a payment is only sent while this is SUCCESS, and fetchRate sets it
     * back to ERROR before each token request.
     */
    ResultStatus requestStatus;
    /**
     * Parsed by submitPayment with Double.valueOf, so it must hold a numeric string when a
     * validated payment reaches that step.
     */
    String amountText;
    /**
     * Amount of the last submitted payment; GatewayResponseHandler compares it with the server's
     * minimum to choose between the low and the high amount message.
     */
    double amount;

    final void fetchRate() {
        progressBar.setVisibility(View.VISIBLE);
        amountEditText.setBackgroundResource(R.drawable.edit_text_background);
        amountLayout.setErrorEnabled(false);
        // The cast holds because setupCurrencies fills the spinner only with Currency objects.
        String symbol = ((Currency) currencySpinner.getSelectedItem()).getSymbol();
        // Marks the rate as not ready so a payment cannot go through on an older result until the
        // new token request reports back.
        this.requestStatus = ResultStatus.ERROR;
        webHelper.requestWithToken(new DepositTokenListener(this, symbol));
    }

    private void submitPayment() {
        if (validateInput()) {
            // Validation runs first so field errors still show when the rate is not ready; a
            // non-SUCCESS status then drops the tap without any message.
            if (requestStatus != ResultStatus.SUCCESS) {
                return;
            }
            amount = Double.valueOf(amountText);
            Transaction2 transaction = new Transaction2();
            transaction.setAmount(amount);
            transaction.setUnit(((Currency) currencySpinner.getSelectedItem()).getSymbol());
            transaction.setBy("IPG");
            // The button is hidden while the request runs so it cannot be sent twice;
            // GatewayResponseHandler shows it again on every result.
            payButton.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.VISIBLE);
            webHelper.requestDeposit(transaction, new GatewayResponseHandler(this));
        }
    }

    /**
     * Builds a fixed list with IRR at index 0 and MHR at index 1; onViewCreated relies on this
     * order when it selects the currency from the arguments.
     */
    private void setupCurrencies() {
        Currency firstCurrency = new Currency();
        firstCurrency.setTitle("IRR");
        firstCurrency.setSymbol("IRR");
        currencies.add(firstCurrency);
        Currency secondCurrency = new Currency();
        secondCurrency.setTitle("MHR");
        secondCurrency.setSymbol("MHR");
        currencies.add(secondCurrency);
        currencyAdapter = new SimpleTitleAdapter(getActivity(), currencies);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setOnItemSelectedListener(new CurrencySelectionListener(this));
    }

    private boolean validateInput() {
        String selectedCurrency = ((Currency) currencySpinner.getSelectedItem()).getSymbol();
        // App.minDepositRial and App.maxDepositRial are used directly for IRR and divided by the IRR
        // deposit value for MHR. For example, min 100000 with deposit "50000" gives a minimum of 2.0 MHR.
        // The "IRR" entry must exist and its deposit must parse as a double.
        Double minimumAmount = selectedCurrency.equals("IRR") ? App.minDepositRial : App.minDepositRial / Double.parseDouble(App.chartPoints.get("IRR").getDeposit());
        Double maximumAmount = selectedCurrency.equals("IRR") ? App.maxDepositRial : App.maxDepositRial / Double.parseDouble(App.chartPoints.get("IRR").getDeposit());
        // Three rules on the same field, checked together: not empty, at least minimumAmount and
        // at most maximumAmount, each message showing its limit formatted with localized digits.
        InputValidator validator = new InputValidator();
        validator.addInput(amountLayout, amountEditText, amountEditText, getResources().getString(R.string.emptyAmountError), "NOT_EMPTY", "");
        validator.addInput(amountLayout, amountEditText, amountEditText, getResources().getString(R.string.lowAmount, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(minimumAmount))), "MIN_VALUE", minimumAmount + "");
        validator.addInput(amountLayout, amountEditText, amountEditText, getResources().getString(R.string.HighAmount, FormatUtils.localizeDigits(FormatUtils.createDecimalFormat().format(maximumAmount))), "MAX_VALUE", maximumAmount + "");
        return validator.validate();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.submit_button)
            submitPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_card, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getResources().getString(R.string.DepositByIrBank));
        Bundle bundle = getArguments();
        // Arguments with an R.string.type entry prefill the form; the "currency" entry must then
        // be present, and "MHR" selects index 1 while any other value selects IRR at index 0.
        if (bundle != null && bundle.getString(getString(R.string.type)) != null) {
            transactionId = bundle.getString(getString(R.string.type));
            amountEditText.setText(FormatUtils.localizeDigits(bundle.getString(getString(R.string.bundle_amount))));
            amountHint.setVisibility(View.VISIBLE);
            currencySpinner.setSelection(bundle.getString("currency").equals("MHR") ? 1 : 0);
        }
        // Network state is checked once, when the view is created: offline shows the warning and
        // disables the pay button.
        if (!NetworkUtils.isNetworkConnected()) {
            warningText.setVisibility(View.VISIBLE);
            payButton.setEnabled(false);
        } else {
            warningText.setVisibility(View.GONE);
            payButton.setEnabled(true);
        }
    }

    @Override
    protected void bindViews(View view) {

        amountLayout = view.findViewById(R.id.amount_view);
        amountEditText = view.findViewById(R.id.deposit_amount);
        currencySpinner = view.findViewById(R.id.deposit_currency);
        headerView = view.findViewById(R.id.top_container);
        payButton = view.findViewById(R.id.submit_button);
        amountHint = view.findViewById(R.id.amount_hint);
        loadingContainer = view.findViewById(R.id.loading_container);
        progressBar = view.findViewById(R.id.page_loading_view);
        warningText = view.findViewById(R.id.warning_message);
        payButton.setOnClickListener(this);
        super.showActionButton(rootView, this.getResources().getString(R.string.help_deposit_irbank));
        // Amount edits are watched by AmountTextWatcher, which holds this fragment.
        amountEditText.addTextChangedListener(new AmountTextWatcher(this));
        payButton.setText(getResources().getString(R.string.payOnline));
        payButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setAnchorView(headerView);
        setupCurrencies();
    }

    void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        if (!url.startsWith("http"))
            url = "https://" + url;
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }
}
