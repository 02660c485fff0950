/*
 * Screen for buying or recharging a card product paid by credit card. onViewCreated reads "ITEM"
 * from the arguments. With "IS_RECHARGE" set, the item is a Payment and its product is looked up
 * in a local table by the payment's type; otherwise the item is the ProductItem itself. The
 * continue button checks the amount and password against that product's limits and, when every
 * rule passes, sends the order through webHelper with a WebResponseHandler. The balance and
 * success dialogs share one layout and differ in text and button action.
 */
package app.lanberia.fragments;

import android.app.Dialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Payment;
import app.lanberia.model.ProductItem;
import app.lanberia.model.RateInfo;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.ScreenMetrics;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import retrofit2.Call;

public class CreditCardPaymentFragment extends BaseFragment implements View.OnClickListener {
    TextView errorText;
    TextInputLayout amountLayout;
    private LinearLayout formLayout;
    CustomEditText amountInput;
    ProductItem selectedProduct;
    Payment rechargeItem;
    Button submitButton;

    String lastInput = "";
    private EditText passwordInput;
    private TextInputLayout passwordLayout;
    /**
     * false means the password is masked, which is how the field starts.
     */
    private Boolean passwordVisible = false;
    private ImageView passwordToggle;

    View loadingView;
    ProgressBar progressBar;

    /**
     * When true, the id of rechargeItem is sent with the order; otherwise an empty id is sent.
     */
    Boolean isRecharge = false;
    View progressContainer;
    private TextView networkWarningText;
    /**
     * Filled only on the recharge path, by loadProducts.
     */
    private HashMap<String, ProductItem> productsByType;
    TextView forgotPasswordText;
    Call<ApiResponse<RateInfo>> rechargeCall;

    /**
     * Both "type" and "ApiCall" are "forget_pass", and the phone number comes from
     * App.phoneNumber.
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

    // Card products available for recharge, keyed by the type of the recharged item
    private void loadProducts() {
        this.productsByType = new HashMap<>();
        ProductItem giftPhysical = new ProductItem("giftPhysical", getString(R.string.buy_gift_card), 20, 50, 1000, 50, getString(R.string.title_gift_note));
        ProductItem travelCard = new ProductItem("travelCard", getString(R.string.title_rial_card), 80, 100, 5000, 100, "");
        ProductItem giftVirtual = new ProductItem("giftVirtual", getString(R.string.title_virtual_card), 10, 25, 500, 25, getString(R.string.title_virtual_note));
        ProductItem travelCardByName = new ProductItem("travelCardByName", getString(R.string.title_rial_card_one), 180, 100, 150000, 100, "");
        ProductItem travelCardByNameEur = new ProductItem("travelCardByNameEUR", getString(R.string.title_rial_card_tow), 155, 113, 33715, 100, "");
        // Keys repeat each item's first constructor argument; a payment type matching no key
        // leaves selectedProduct null.
        this.productsByType.put("travelCard", travelCard);
        this.productsByType.put("giftPhysical", giftPhysical);
        this.productsByType.put("giftVirtual", giftVirtual);
        this.productsByType.put("travelCardByName", travelCardByName);
        this.productsByType.put("travelCardByNameEUR", travelCardByNameEur);
    }

    /**
     * Flips between the masked state, using PasswordTransformationMethod, and plain text, using no
     * transformation, swapping the eye icon each time.
     */
    private void togglePasswordVisibility() {
        if (this.passwordVisible) {
            this.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            this.passwordToggle.setImageResource(R.drawable.eye_off);
            this.passwordVisible = false;
            // Keeps the cursor at the end of the text after the transformation changes.
            this.passwordInput.setSelection(this.passwordInput.length());
            return;
        }
        this.passwordInput.setTransformationMethod(null);
        this.passwordToggle.setImageResource(R.drawable.eye_hide);
        this.passwordVisible = true;
        this.passwordInput.setSelection(this.passwordInput.length());
    }

    /**
     * The button is hidden and the loading view shown before the request, so a second tap cannot
     * send a duplicate order while this one is pending.
     */
    private void submitRecharge() {
        this.submitButton.setVisibility(View.INVISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
        // Arguments in order: payment method "creditcard", the product type, the payment id or "",
        // the amount parsed as a long, the password, and the response handler.
        this.webHelper.orderService("creditcard", this.selectedProduct.getType(), this.isRecharge.booleanValue() ? this.rechargeItem.get_id() : "", Long.valueOf(Long.parseLong(this.amountInput.getEnglishText())), this.passwordInput.getText().toString(), new WebResponseHandler(this));
    }

    /**
     * Six rules are registered, four on the amount and two on the password, and all must pass.
     * selectedProduct must be non-null because its limits are read here.
     */
    private boolean validateForm() {
        InputValidator inputValidator = new InputValidator();
        inputValidator.addInput(this.amountLayout, this.amountInput, this.amountInput, getResources().getString(R.string.create_ticket_price_error_message), "NOT_EMPTY", "");
        // The MIN_VALUE, MAX_VALUE and DIVIDE_TO rules share one message that lists the minimum,
        // maximum and getMultiply() value, each passed through localizeDigits.
        inputValidator.addInput(this.amountLayout, this.amountInput, this.amountInput, getResources().getString(R.string.create_ticket_D_A1, new Object[]{FormatUtils.localizeDigits("" + this.selectedProduct.getProductMinCharge()), FormatUtils.localizeDigits("" + this.selectedProduct.getProductMaxCharge()), FormatUtils.localizeDigits(String.valueOf(this.selectedProduct.getMultiply()))}), "MIN_VALUE", "" + this.selectedProduct.getProductMinCharge());
        inputValidator.addInput(this.amountLayout, this.amountInput, this.amountInput, getResources().getString(R.string.create_ticket_D_A1, new Object[]{FormatUtils.localizeDigits("" + this.selectedProduct.getProductMinCharge()), FormatUtils.localizeDigits("" + this.selectedProduct.getProductMaxCharge()), FormatUtils.localizeDigits(String.valueOf(this.selectedProduct.getMultiply()))}), "MAX_VALUE", "" + this.selectedProduct.getProductMaxCharge());
        inputValidator.addInput(this.amountLayout, this.amountInput, this.amountInput, getResources().getString(R.string.create_ticket_D_A1, new Object[]{FormatUtils.localizeDigits("" + this.selectedProduct.getProductMinCharge()), FormatUtils.localizeDigits("" + this.selectedProduct.getProductMaxCharge()), FormatUtils.localizeDigits(String.valueOf(this.selectedProduct.getMultiply()))}), "DIVIDE_TO", String.valueOf(this.selectedProduct.getMultiply()));
        // The password rules pass formLayout as their second argument, where the amount rules pass
        // the amount field.
        inputValidator.addInput(this.passwordLayout, this.formLayout, this.passwordInput, getResources().getString(R.string.login_edt_pass_error_message), "NOT_EMPTY", "");
        inputValidator.addInput(this.passwordLayout, this.formLayout, this.passwordInput, getResources().getString(R.string.sign_up_error_password_least8), "MIN_LENGTH", "8");
        return inputValidator.validate();
    }

    /**
     * Called from BaseFragment.onViewCreated, so userRepository already exists and the arguments
     * have not been read yet.
     */
    @Override
    protected void bindViews(View view) {
        this.submitButton = view.findViewById(R.id.bt_continue);
        this.passwordLayout = view.findViewById(R.id.layout_password);
        this.passwordInput = view.findViewById(R.id.edt_pass);
        this.passwordToggle = view.findViewById(R.id.img_eye);
        this.formLayout = view.findViewById(R.id.local_transefr_form_layout);
        this.networkWarningText = view.findViewById(R.id.txt_no_network);
        this.forgotPasswordText = view.findViewById(R.id.txt_forgot_password);
        this.amountLayout = view.findViewById(R.id.layout_amount);
        this.amountInput = view.findViewById(R.id.edt_amount);
        this.progressContainer = view.findViewById(R.id.progressContainer);
        this.errorText = view.findViewById(R.id.txt_error);
        this.loadingView = view.findViewById(R.id.loadingView);
        this.progressBar = view.findViewById(R.id.progressBar);
        // Snackbars from showError attach to the progress container.
        setAnchorView(this.progressContainer);
        this.passwordToggle.setOnClickListener(this);
        applyRtl(this.passwordInput);
        this.submitButton.setOnClickListener(this);
        this.forgotPasswordText.setOnClickListener(this);
        this.submitButton.setText(getResources().getString(R.string.transfer_btn_done));
        this.submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Submitting is possible only while userRepository reports the device verified; otherwise
        // the warning text is shown.
        if (!this.userRepository.isVerified()) {
            this.networkWarningText.setVisibility(View.VISIBLE);
            this.submitButton.setEnabled(false);
        } else {
            this.networkWarningText.setVisibility(View.GONE);
            this.submitButton.setEnabled(true);
        }
        // The watcher is attached last, once the field and the other views are bound.
        this.amountInput.addTextChangedListener(new CreditCardAmountTextWatcher(this));
    }

    /**
     * One dispatcher for three views, chosen by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_continue:
                if (validateForm()) {
                    submitRecharge();
                    return;
                }
                return;
            case R.id.img_eye:
                togglePasswordVisibility();
                return;
            case R.id.txt_forgot_password:
                openForgotPassword();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_credit_card_transfer, viewGroup, false);
    }

    /**
     * super runs first, so views are bound before the title is set from the item.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Without an "ITEM", selectedProduct stays null and the title is left unchanged.
        if (arguments != null && arguments.getParcelable("ITEM") != null) {
            if (arguments.getBoolean("IS_RECHARGE")) {
                loadProducts();
                this.isRecharge = true;
                this.rechargeItem = (Payment) arguments.getParcelable("ITEM");
                // The product comes from the local table by the payment's type rather than from
                // the arguments.
                this.selectedProduct = this.productsByType.get(this.rechargeItem.getType());
            } else {
                this.selectedProduct = (ProductItem) arguments.getParcelable("ITEM");
            }
            this.titleView.setText(this.selectedProduct.getProductTitle());
        }
    }

    /**
     * Dialog shown with the restriction alert text; its button is handed to HistoryOpenListener
     * together with the dialog.
     */
    public void showBalanceDialog() {
        ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_history);
        Button button = dialog.findViewById(R.id.bt_open_history);
        TextView textView = dialog.findViewById(R.id.txt_subtitle);
        LinearLayout linearLayout = dialog.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // The dialog width is the screen width minus 72dp.
        layoutParams.width = (int) (screenMetrics.getWidthPixels() - screenMetrics.dpToPx(72));
        linearLayout.setLayoutParams(layoutParams);
        textView.setText(getResources().getString(R.string.report_text_restrict_alert));
        button.setOnClickListener(new HistoryOpenListener(this, dialog));
        dialog.show();
    }

    /**
     * Uses the same layout and sizing as showBalanceDialog, with the success message and a
     * DialogBackListener on the button.
     */
    public void showSuccessfulDialog() {
        ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_history);
        Button button = dialog.findViewById(R.id.bt_open_history);
        ProgressBar progressBar = dialog.findViewById(R.id.progress);
        TextView textView = dialog.findViewById(R.id.txt_subtitle);
        LinearLayout linearLayout = dialog.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = (int) (screenMetrics.getWidthPixels() - screenMetrics.dpToPx(72));
        linearLayout.setLayoutParams(layoutParams);
        textView.setText(R.string.title_dialog_success_transaction);
        button.setOnClickListener(new DialogBackListener(this, dialog));
        dialog.show();
    }
}
