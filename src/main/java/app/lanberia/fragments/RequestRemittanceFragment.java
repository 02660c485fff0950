/*
 * Screen for requesting a remittance from a source account to a destination account. Each radio
 * option asks the presenter for accounts of a currency pair. The presenter receives this fragment
 * as its view and fills each side through updateSourceAccounts or updateDestinationAccounts, or
 * through the matching show...Error method when no account of that type exists, so each side shows
 * either a spinner or an error with an add-account button. Submit refuses while either error is
 * showing, checks the amount, builds a Transfer from both selected items and hands it to the
 * presenter. requestSubmitted then shows the success dialog.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lanberia.adapters.AccountSpinnerAdapter;
import app.lanberia.model.Account2;
import app.lanberia.model.Transfer;
import app.lanberia.presenter.RequestRemittancePresenter;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.ScreenMetrics;
import app.lanberia.view.RequestRemittanceView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class RequestRemittanceFragment extends BaseFragment implements View.OnClickListener, RequestRemittanceView {

    EditText amountField;
    Button sourceAddButton;
    Button destinationAddButton;
    LinearLayout sourceLayout;
    Spinner sourceSpinner;
    Spinner destinationSpinner;
    LinearLayout destinationLayout;
    Button submitButton;
    View loadingView;
    RadioButton radioOne;
    RadioButton radioTwo;
    RadioButton radioThree;
    RadioGroup radioGroup;
    private AccountSpinnerAdapter sourceAdapter;
    private AccountSpinnerAdapter destinationAdapter;
    RequestRemittancePresenter presenter;
    /**
     * Account type last requested for the destination side; it starts empty and is sent to
     * AddAccountFragment when the destination add button is clicked.
     */
    String destinationErrorMessage = "";
    /**
     * Same for the source side, sent by the back_button case in onClick.
     */
    String sourceErrorMessage = "";
    TextView sourceErrorText;
    TextView destinationErrorText;
    TextInputLayout amountLayout;
    private Account2 defaultSourceAccount;
    private Account2 defaultDestinationAccount;

    /**
     * Only checks that the amount is not empty; a non-numeric amount such as "1.2.3" passes here
     * and is caught by the parse in the submit case.
     */
    private boolean validateForm() {
        InputValidator validator = new InputValidator();
        validator.addInput(this.amountLayout, this.amountField, this.amountField, getResources().getString(app.lanberia.R.string.error_amount), "NOT_EMPTY", "");
        return validator.validate();
    }

    /**
     * sourceAddButton is the view with id back_button and destinationAddButton the one with id
     * get_account_button, which is why onClick maps those ids to the source and destination
     * add-account screens.
     */
    @Override
    protected void bindViews(View view) {
        this.titleView.setText(getResources().getString(app.lanberia.R.string.request_remittance));
        this.radioGroup = view.findViewById(app.lanberia.R.id.connection_group);
        this.radioOne = view.findViewById(app.lanberia.R.id.remittance_one);
        this.radioTwo = view.findViewById(app.lanberia.R.id.remittance_two);
        this.radioThree = view.findViewById(app.lanberia.R.id.remittance_three);
        this.sourceLayout = view.findViewById(app.lanberia.R.id.source_account_layout);
        this.loadingView = view.findViewById(app.lanberia.R.id.loading);
        this.sourceErrorText = view.findViewById(app.lanberia.R.id.source_error_text);
        this.sourceSpinner = view.findViewById(app.lanberia.R.id.source_spinner);
        this.sourceAddButton = view.findViewById(app.lanberia.R.id.back_button);
        this.amountLayout = view.findViewById(app.lanberia.R.id.amount_layout);
        this.amountField = view.findViewById(app.lanberia.R.id.amount_field);
        this.submitButton = view.findViewById(app.lanberia.R.id.submit_button);
        // The option labels are resource strings passed through Html.fromHtml, so their markup is
        // rendered rather than shown as text.
        this.radioOne.setText(Html.fromHtml(getResources().getString(app.lanberia.R.string.remittance_options_one)));
        this.radioTwo.setText(Html.fromHtml(getResources().getString(app.lanberia.R.string.remittance_options_two)));
        this.radioThree.setText(Html.fromHtml(getResources().getString(app.lanberia.R.string.remittance_options_three)));
        this.radioOne.setOnClickListener(this);
        this.radioTwo.setOnClickListener(this);
        this.radioThree.setOnClickListener(this);
        this.destinationLayout = view.findViewById(app.lanberia.R.id.destination_account_layout);
        this.destinationSpinner = view.findViewById(app.lanberia.R.id.destination_spinner);
        this.destinationErrorText = view.findViewById(app.lanberia.R.id.destination_error_text);
        this.destinationAddButton = view.findViewById(app.lanberia.R.id.get_account_button);
        this.submitButton.setOnClickListener(this);
        this.sourceAddButton.setOnClickListener(this);
        this.destinationAddButton.setOnClickListener(this);
        setAnchorView(view.findViewById(app.lanberia.R.id.content_layout));
        this.submitButton.setText(getResources().getText(app.lanberia.R.string.withdraw_equipment));
        // Zero resource ids clear any compound drawables the layout gave the button.
        this.submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        showActionButton(this.rootView, getResources().getString(app.lanberia.R.string.get_account));
        this.sourceSpinner.setOnItemSelectedListener(new SourceAccountSelectListener(this));
        this.destinationSpinner.setOnItemSelectedListener(new DestinationAccountSelectListener(this));
    }

    @Override
    public Activity getActivityName() {
        return getDashboardActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case app.lanberia.R.id.back_button:
                // The stored type tells AddAccountFragment which kind of account to create; it is
                // empty if no account load has run yet.
                Fragment sourceAccountFragment = new AddAccountFragment();
                Bundle sourceBundle = new Bundle();
                sourceBundle.putString(getString(app.lanberia.R.string.intent_activity_type), this.sourceErrorMessage);
                sourceAccountFragment.setArguments(sourceBundle);
                getDashboardActivity().showFragment(sourceAccountFragment, true);
                return;
            case app.lanberia.R.id.get_account_button:
                Fragment destinationAccountFragment = new AddAccountFragment();
                Bundle destinationBundle = new Bundle();
                destinationBundle.putString(getString(app.lanberia.R.string.intent_activity_type), this.destinationErrorMessage);
                destinationAccountFragment.setArguments(destinationBundle);
                getDashboardActivity().showFragment(destinationAccountFragment, true);
                return;
            // Option one loads dollar source and rial destination accounts, option two the
            // reverse, and option three rial on both sides. Each side answers separately through
            // its update or error callback.
            case app.lanberia.R.id.remittance_one:
                this.presenter.loadSourceAccounts(getResources().getString(app.lanberia.R.string.msg_account_dollar));
                this.presenter.loadDestinationAccounts(getResources().getString(app.lanberia.R.string.msg_account_rial));
                return;
            case app.lanberia.R.id.remittance_two:
                this.presenter.loadSourceAccounts(getResources().getString(app.lanberia.R.string.msg_account_rial));
                this.presenter.loadDestinationAccounts(getResources().getString(app.lanberia.R.string.msg_account_dollar));
                return;
            case app.lanberia.R.id.remittance_three:
                this.presenter.loadSourceAccounts(getResources().getString(app.lanberia.R.string.msg_account_rial));
                this.presenter.loadDestinationAccounts(getResources().getString(app.lanberia.R.string.msg_account_rial));
                return;
            case app.lanberia.R.id.submit_button:
                // A visible error text means the last load for that side found no account, so
                // there is nothing to submit from; the source side is checked first.
                if (this.sourceErrorText.getVisibility() == View.VISIBLE) {
                    showError(app.lanberia.R.string.error_no_source, "");
                    return;
                }
                if (this.destinationErrorText.getVisibility() == View.VISIBLE) {
                    showError(app.lanberia.R.string.error_no_destination, "");
                    return;
                }
                if (validateForm()) {
                    Transfer transfer = new Transfer();
                    Account2 sourceAccount = (Account2) this.sourceSpinner.getSelectedItem();
                    Account2 destinationAccount = (Account2) this.destinationSpinner.getSelectedItem();
                    transfer.setSrcAccount(sourceAccount);
                    transfer.setDstAccount(destinationAccount);
                    try {
                        // The amount is parsed from the raw text, and the catch turns unparsable
                        // input into the same error_amount message the validator uses.
                        transfer.setDstAmount(Double.valueOf(Double.parseDouble(this.amountField.getText().toString())));
                    } catch (NumberFormatException e) {
                        showError(app.lanberia.R.string.error_amount, "");
                        return;
                    }
                    this.presenter.submitRemittance(transfer);
                }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(app.lanberia.R.layout.fragment_request_remettance, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here because onResume, which follows onViewCreated in the
        // fragment lifecycle, calls it.
        this.presenter = new RequestRemittancePresenter(this, this.webHelper);
        this.presenter.clear();
    }

    @Override
    public void requestSubmitted() {
        ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
        Dialog dialog = new Dialog(getActivity());
        // Window features have to be requested before setContentView, hence this order.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(app.lanberia.R.layout.dialog_success);
        Button button = dialog.findViewById(app.lanberia.R.id.dialog_button);
        ProgressBar progressBar = dialog.findViewById(app.lanberia.R.id.dialog_loading);
        TextView textView = dialog.findViewById(app.lanberia.R.id.dialog_text);
        LinearLayout contentLayout = dialog.findViewById(app.lanberia.R.id.dialog_text_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The text block is 72 dp narrower than the screen: for a 1080 px wide screen where
        // dpToPx(72) is 216, the width becomes 864 px.
        layoutParams.width = ((int) (screenMetrics.getWidthPixels() - screenMetrics.dpToPx(72)));
        contentLayout.setLayoutParams(layoutParams);
        textView.setText(app.lanberia.R.string.request_success);
        // The dialog's button both closes the dialog and leaves the screen through
        // RemittanceDialogBackListener.
        button.setOnClickListener(new RemittanceDialogBackListener(this, dialog));
        dialog.show();
    }

    /**
     * Switches the destination side to its error state and stores the type so the add button opens
     * the matching account form. Only the dollar type replaces the error text; for any other type
     * the text keeps what it already had.
     */
    @Override
    public void showDestinationAccountError(String accountType) {
        this.destinationErrorMessage = accountType;
        this.destinationLayout.setVisibility(View.GONE);
        this.destinationErrorText.setVisibility(View.VISIBLE);
        this.destinationAddButton.setVisibility(View.VISIBLE);
        if (accountType.equals(getResources().getString(app.lanberia.R.string.msg_account_dollar)))
            this.destinationErrorText.setText(getResources().getString(app.lanberia.R.string.error_account_dollar));
    }

    @Override
    public void showLoading(Boolean loading) {
        // INVISIBLE rather than GONE keeps the submit button's space, so the layout does not jump
        // while loading.
        if (loading.booleanValue()) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.submitButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Source counterpart of showDestinationAccountError, with the same dollar-only text
     * replacement.
     */
    @Override
    public void showSourceAccountError(String accountType) {
        this.sourceErrorMessage = accountType;
        this.sourceLayout.setVisibility(View.GONE);
        this.sourceErrorText.setVisibility(View.VISIBLE);
        this.sourceAddButton.setVisibility(View.VISIBLE);
        if (accountType.equals(getResources().getString(app.lanberia.R.string.msg_account_dollar)))
            this.sourceErrorText.setText(getResources().getString(app.lanberia.R.string.error_account_dollar));
    }

    /**
     * Returns the destination side to spinner mode and appends a placeholder whose title and id
     * are both the get_new_account string, which DestinationAccountSelectListener matches by id.
     * The list must be non-empty, because list.get(0) runs before the append. The caller's list is
     * changed in place.
     */
    @Override
    public void updateDestinationAccounts(ArrayList<Account2> list, String accountType) {
        this.destinationErrorText.setVisibility(View.GONE);
        this.destinationLayout.setVisibility(View.VISIBLE);
        this.destinationAddButton.setVisibility(View.GONE);
        this.destinationErrorMessage = accountType;
        this.defaultDestinationAccount = list.get(0);
        Account2 newAccountItem = new Account2();
        newAccountItem.setTitle(getResources().getString(app.lanberia.R.string.get_new_account));
        newAccountItem.set_id(getResources().getString(app.lanberia.R.string.get_new_account));
        list.add(newAccountItem);
        this.destinationAdapter = new AccountSpinnerAdapter(getActivity(), list);
        this.destinationSpinner.setAdapter(this.destinationAdapter);
    }

    /**
     * Source counterpart of updateDestinationAccounts, with the same non-empty precondition;
     * SourceAccountSelectListener matches its placeholder.
     */
    @Override
    public void updateSourceAccounts(ArrayList<Account2> list, String accountType) {
        this.sourceErrorText.setVisibility(View.GONE);
        this.sourceLayout.setVisibility(View.VISIBLE);
        this.sourceAddButton.setVisibility(View.GONE);
        this.sourceErrorMessage = accountType;
        this.defaultSourceAccount = list.get(0);
        Account2 newAccountItem = new Account2();
        newAccountItem.setTitle(getResources().getString(app.lanberia.R.string.get_new_account));
        newAccountItem.set_id(getResources().getString(app.lanberia.R.string.get_new_account));
        list.add(newAccountItem);
        this.sourceAdapter = new AccountSpinnerAdapter(getActivity(), list);
        this.sourceSpinner.setAdapter(this.sourceAdapter);
    }

}
