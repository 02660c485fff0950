/*
 * Screen for ordering either a book or a product by link and amount, with the screen_type argument
 * choosing which. onViewCreated creates the presenter, asks it to validate the profile, and reads
 * the request type to set the title and the action button. The presenter reports back through
 * showProfileError, showLoading and showSuccessfulDialog. Submitting validates the inputs and then
 * calls purchaseBook or purchaseProduct, while the link swap button opens PurchaseHistoryFragment
 * with the same screen type.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.presenter.OrderBookPurchasePresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.ScreenMetrics;
import app.lanberia.view.OrderBookPurchaseView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

public class OrderBookPurchaseFragment extends BaseFragment implements View.OnClickListener, OrderBookPurchaseView {
    TextView titleText;
    TextInputLayout linkLayout;
    EditText linkInput;
    TextView switchLinkButton;
    TextInputLayout amountLayout;
    CustomEditText amountInput;
    /**
     * Copied from the screen_type argument in onViewCreated and compared with the purchase_book
     * string to pick the book or product flow.
     */
    String requestType;
    private Button submitButton;
    private View loadingView;
    TextView errorText;
    OrderBookPurchasePresenter presenter;

    /**
     * Runs from onPause, so a link typed here is gone when the user comes back to the screen.
     */
    private void clearLinkInput() {
        linkInput.setText("");
    }

    /**
     * Runs only when validateInputs passes. Any request type other than the purchase_book string
     * goes to purchaseProduct, and the amount text is parsed as an int, so "3" is sent as 3
     * together with the link text.
     */
    private void submit() {
        if (validateInputs()) {
            if (requestType.equals(getResources().getString(R.string.purchase_book))) {
                presenter.purchaseBook(linkInput.getText().toString(), Integer.parseInt(amountInput.getText().toString()));
            } else {
                presenter.purchaseProduct(linkInput.getText().toString(), Integer.parseInt(amountInput.getText().toString()));
            }
        }
    }

    /**
     * Rules are registered in order: the link must be non-empty, the link must pass IS_LINK, and
     * the amount must be non-empty. A new validator is built on each call, so rules never pile up
     * across submissions.
     */
    private boolean validateInputs() {
        InputValidator validator = new InputValidator();
        validator.addInput(linkLayout, linkInput, linkInput,
                getResources().getString(R.string.please_enter_link), "NOT_EMPTY", "");
        validator.addInput(linkLayout, linkInput, linkInput,
                getResources().getString(R.string.please_enter_valid_link), "IS_LINK", "");
        validator.addInput(amountLayout, amountInput, amountInput,
                getResources().getString(R.string.plz_enter_amount), "NOT_EMPTY", "");

        return validator.validate();
    }

    /**
     * Looks up every view and sets input behavior: the link field gets a Next keyboard action and
     * plain text input, and the amount starts at a localized "1".
     */
    @Override
    protected void bindViews(View view) {
        errorText = view.findViewById(R.id.tv_verify_profile);
        titleText = view.findViewById(R.id.tv_subTitle);
        linkLayout = view.findViewById(R.id.layout_link);
        linkInput = view.findViewById(R.id.input_link);
        switchLinkButton = view.findViewById(R.id.tv_swap_link);
        amountLayout = view.findViewById(R.id.input_layout_amount);
        amountInput = view.findViewById(R.id.input_amount);
        submitButton = view.findViewById(R.id.btn_submit);
        loadingView = view.findViewById(R.id.progress_layout);
        linkInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        linkInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        amountInput.setText(FormatUtils.localizeDigits("1"));

        submitButton.setOnClickListener(this);
        switchLinkButton.setOnClickListener(this);
        // The submit button is relabeled for this screen and its compound drawables are removed.
        submitButton.setText(getResources().getText(R.string.purchase_order));
        setAnchorView(view.findViewById(R.id.root_layout));
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public Activity getActivityName() {
        return getDashboardActivity();
    }

    /**
     * tv_swap_link opens the history screen and passes requestType under the same screen_type key,
     * so the history screen gets the mode this screen was opened with.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_swap_link:
                Fragment fragment = new PurchaseHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.screen_type), requestType);
                fragment.setArguments(bundle);
                getDashboardActivity().showFragment(fragment, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_book_charge, container, false);
    }

    /**
     * Clearing here is what keeps the link field empty on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearLinkInput();
    }

    /**
     * The presenter is built after super.onViewCreated, and the profile check starts before the
     * arguments are read, so it runs even when no screen type was passed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new OrderBookPurchasePresenter(this, webHelper);
        presenter.validateProfile();

        Bundle bundle = getArguments();
        if (bundle != null) {
            requestType = bundle.getString(getResources().getString(R.string.screen_type));
            // Book mode gets the order list action and the in_this_entry title. Any other type
            // gets purchase history and the purchase_transaction title.
            if (requestType.equals(getResources().getString(R.string.purchase_book))) {
                showActionButton(rootView, getResources().getString(R.string.order_list));
                titleText.setText(getResources().getString(R.string.in_this_entry));
            } else {
                titleText.setText(getResources().getString(R.string.purchase_transaction));
                showActionButton(rootView, getResources().getString(R.string.purchase_history));
            }
        }
    }

    /**
     * INVISIBLE keeps the button's layout space while the progress view shows, so the layout does
     * not jump between states.
     */
    @Override
    public void showLoading(Boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed profile check shows the warning and disables submit, so no purchase can be sent
     * until the presenter reports the profile as valid.
     */
    @Override
    public void showProfileError(Boolean valid) {
        if (valid) {
            errorText.setVisibility(View.GONE);
            submitButton.setEnabled(true);
        } else {
            errorText.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Builds an untitled, cancelable dialog and sets the content layout's width to the screen
     * width in pixels minus dpToPx(72), leaving a margin around it. The single button closes the
     * dialog through DismissDialogClickListener.
     */
    @Override
    public void showSuccessfulDialog() {
        ScreenMetrics sm = new ScreenMetrics(getActivity());
        Dialog successfulDialog = new Dialog(getActivity());
        successfulDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successfulDialog.setCancelable(true);
        successfulDialog.setContentView(R.layout.dialog_successful_purchase);

        Button button = successfulDialog.findViewById(R.id.btn_try_again);
        TextView textView = successfulDialog.findViewById(R.id.tv_successful_message);
        LinearLayout linearLayout = successfulDialog.findViewById(R.id.dialog_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        params.width = (int) (sm.getWidthPixels() - sm.dpToPx(72));
        linearLayout.setLayoutParams(params);
        textView.setText(R.string.successful_purchased);
        button.setOnClickListener(new DismissDialogClickListener(this, successfulDialog));
        successfulDialog.show();
    }

}
