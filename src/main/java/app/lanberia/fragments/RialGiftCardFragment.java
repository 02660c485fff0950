/*
 * Gift-card purchase screen where the user picks one of six fixed prices in a two-column grid,
 * confirms with a password and submits to OrderRialGiftCardPresenter. onViewCreated builds the
 * presenter, requests the rate with a delay, fills the prices, selects the first one and then
 * wires the grid; bindViews wires the password form, the visibility toggle and the forgot-password
 * link. The presenter drives the screen back through the OrderRialGiftCardView methods for
 * loading, rate, profile errors and the success dialog. A submit reaches the presenter only after
 * the password passes the validator.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.GiftCardPriceAdapter;
import app.lanberia.model.PriceOption;
import app.lanberia.presenter.OrderRialGiftCardPresenter;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.OrderRialGiftCardView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class RialGiftCardFragment extends BaseFragment implements View.OnClickListener, OrderRialGiftCardView {
    OrderRialGiftCardPresenter presenter;
    RecyclerView priceList;
    ArrayList<PriceOption> prices;
    GiftCardPriceAdapter priceAdapter;
    /**
     * Starts as the first price, the entry built with 5L; a submit sends whatever is held here.
     */
    PriceOption selectedPrice;

    TextView rateText;
    ProgressBar rateProgress;

    TextInputLayout passwordLayout;
    LinearLayout formLayout;
    EditText passwordInput;
    ImageView passwordToggle;
    TextView errorText;
    TextView forgotPasswordLink;
    private Button submitButton;
    /**
     * Whether the password currently shows as plain text; togglePasswordVisibility flips it.
     */
    private Boolean passwordVisible = false;
    View loadingView;

    /**
     * Opens SignUpVerifyFragment for a password reset, passing the flow type, the API call name
     * and App.phoneNumber under "PHONE".
     */
    private void openForgotPassword() {
        Fragment fragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget_pass");
        bundle.putString("ApiCall", "forget_pass");
        bundle.putString("PHONE", App.phoneNumber);
        fragment.setArguments(bundle);
        getDashboardActivity().showFragment(fragment, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_card_order_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new OrderRialGiftCardPresenter(this, webHelper);
        presenter.requestRateDelayed();

        prices = new ArrayList<>();
        loadPrices();
        // loadPrices must run first, because get(0) on an empty list would throw; the first entry
        // is the only one whose third argument is true.
        selectedPrice = prices.get(0);
        // Needs priceList, so bindViews must already have run by this point.
        setupPriceList();
    }

    /**
     * Rebuilds the six options from scratch: first arguments 1 to 6, second arguments 5L, 10L,
     * then 20L up to 50L.
     */
    private void loadPrices() {
        prices.clear();
        prices.add(new PriceOption(1, 5L, true));
        prices.add(new PriceOption(2, 10L, false));
        prices.add(new PriceOption(3, 20L, false));
        prices.add(new PriceOption(4, 30L, false));
        prices.add(new PriceOption(5, 40L, false));
        prices.add(new PriceOption(6, 50L, false));
    }

    @Override
    protected void bindViews(View v) {
        priceList = v.findViewById(R.id.prices_recycler);
        rateText = v.findViewById(R.id.rate_text);
        rateProgress = v.findViewById(R.id.rate_progress);

        passwordLayout = v.findViewById(R.id.confirmPwdLayout);
        formLayout = v.findViewById(R.id.form_layout);
        passwordInput = v.findViewById(R.id.confirmPwdEditText);
        passwordToggle = v.findViewById(R.id.confirm_password_toggle);
        errorText = v.findViewById(R.id.error_text);
        submitButton = v.findViewById(R.id.submitBtn);
        loadingView = v.findViewById(R.id.loading_layout);

        setAnchorView(v.findViewById(R.id.layoutRoot));
        forgotPasswordLink = v.findViewById(R.id.forgetPwdTextView);
        applyRtl(passwordInput);

        //assigning listener
        submitButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        forgotPasswordLink.setOnClickListener(this);

        submitButton.setText(getResources().getString(R.string.btn_purchase_universal_card));
        // Passing 0 for all four sides removes every compound drawable from the button.
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.setText(getResources().getString(R.string.menu_purchase_gift_card));
        showActionButton(rootView, getResources().getString(R.string.rial_card_how_to_use));
    }

    private void setupPriceList() {
        // With two columns, the six prices show as three rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        priceList.setLayoutManager(mLayoutManager);
        priceAdapter = new GiftCardPriceAdapter(prices, new GiftCardPriceListener(this));
        priceList.setAdapter(priceAdapter);
    }

    /**
     * A null transformation method shows plain text, and a PasswordTransformationMethod masks it.
     * Each branch then moves the cursor to the end, so it stays there after the method is swapped.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle.setImageResource(R.drawable.ic_show_password);
            passwordVisible = false;
            passwordInput.setSelection(passwordInput.length());
        } else {
            passwordInput.setTransformationMethod(null);
            passwordToggle.setImageResource(R.drawable.ic_hide_password);
            passwordVisible = true;
            passwordInput.setSelection(passwordInput.length());
        }
    }

    @Override
    public void showLoading(Boolean show) {
        // The button becomes INVISIBLE rather than GONE, so it keeps its space and the layout does
        // not shift while loading.
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBalanceDialog() {
    }

    @Override
    public void showSuccessfulDialog() {
        // Builds a title-less, cancelable dialog from register_success_dialog and sets its main
        // layout's width to the screen width minus metrics.dpToPx(72).
        app.lanberia.utils.ScreenMetrics metrics = new app.lanberia.utils.ScreenMetrics(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.register_success_dialog);

        Button dismiss = dialog.findViewById(R.id.done_btn);
        final ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);
        TextView smallTitle = dialog.findViewById(R.id.small_title_text);
        LinearLayout topLayout = dialog.findViewById(R.id.mainLayout);

        // The cast must match the layout params type that mainLayout's parent provides.
        LinearLayout.LayoutParams myParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        myParams.width = (int) (metrics.getWidthPixels() - metrics.dpToPx(72));
        topLayout.setLayoutParams(myParams);

        smallTitle.setText(R.string.gift_card_purchase_successful);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done closes the whole host activity, not just the dialog, and then dismisses the
                // dialog.
                getActivity().finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showProfileError(Boolean b) {
        // false shows errorText and disables submit; true hides it and re-enables submit.
        if (!b) {
            errorText.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
        } else {
            errorText.setVisibility(View.GONE);
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void showRate(String rate) {
        rateText.setText(rate);
    }

    @Override
    public void showRateLoading(Boolean show) {
        // true shows both the spinner and the rate text; false hides only the spinner, so the rate
        // text keeps its last value.
        if (show) {
            rateProgress.setVisibility(View.VISIBLE);
            rateText.setVisibility(View.VISIBLE);
        } else
            rateProgress.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Submit validates first, then sends the selected price and the password string to the
        // presenter.
        switch (v.getId()) {
            case R.id.submitBtn:
                if (validateForm()) {
                    presenter.purchaseRialCard(selectedPrice, passwordInput.getText().toString());
                }
                break;
            case R.id.confirm_password_toggle:
                togglePasswordVisibility();
                break;
            case R.id.forgetPwdTextView:
                openForgotPassword();
                break;
        }
    }

    /**
     * Adds two rules to the password field, "NOT_EMPTY" and "MIN_LENGTH" with "8", each with its
     * own error message; the purchase proceeds only when validate returns true.
     */
    private boolean validateForm() {
        InputValidator validator = new InputValidator();
        validator.addInput(passwordLayout, formLayout, passwordInput, getResources().getString(R.string.empty_string_toast), "NOT_EMPTY", "");
        validator.addInput(passwordLayout, formLayout, passwordInput, getResources().getString(R.string.invalid_password_length), "MIN_LENGTH", "8");

        return validator.validate();
    }
}
