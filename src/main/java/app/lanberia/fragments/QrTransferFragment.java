/*
 * Pay-by-QR screen. A continuous barcode scanner reads a code, the presenter reports the
 * recipient, and the user then enters a password to send the scanned amount. PaymentPresenter
 * drives the flow and calls back through the PaymentActivityView methods: cameraPermissionGranted
 * and showScanner reveal the camera, and detectQr stores the scanned text. userVerified then
 * switches from the scan layout to the verify layout, and successfulTransfer opens a receipt
 * dialog.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Transfer2;
import app.lanberia.model.TransferRequest;
import app.lanberia.networker.NetworkModule;
import app.lanberia.presenter.PaymentPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.PaymentActivityView;
import app.lanberia.view.custom.CircularImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class QrTransferFragment extends BaseFragment
        implements PaymentActivityView, View.OnClickListener {

    CompoundBarcodeView barcodeView;

    /**
     * Created in onViewCreated; onResume and onRequestPermissionsResult call into it, so they
     * assume the view has been created first.
     */
    PaymentPresenter presenter;

    ConstraintLayout rootLayout;

    LinearLayout scanLayout, verifyLayout;

    Button submitButton;

    /**
     * qrData is the scanned text and is sent as the amount; recipient is the type value from
     * userVerified and becomes the transfer's destination; amount is only displayed.
     */
    private String qrData, recipient, amount;

    private TextInputLayout amountLayout;

    private LinearLayout passwordContainer;

    private EditText passwordField;

    private ImageView passwordToggler;

    /**
     * Whether the password field currently shows plain text; starts masked.
     */
    private Boolean passwordVisible = false;

    TextView forgotPassword, detectedView, typeView, nameView, amountTextView;

    CircularImageView receiverAvatarView;

    ProgressBar progressBar;

    /**
     * Reused across submits; submitTransfer clears its inputs and adds them again on every call.
     */
    InputValidator validator = new InputValidator();

    @Override
    protected void bindViews(View view) {
        forgotPassword = view.findViewById(R.id.qr_transfer_forgot_password);
        rootLayout = view.findViewById(R.id.root_layout);
        scanLayout = view.findViewById(R.id.qr_transfer_scan_layout);
        verifyLayout = view.findViewById(R.id.qr_transfer_verify_layout);
        amountTextView = view.findViewById(R.id.qr_transfer_verify_text_amount);
        nameView = view.findViewById(R.id.qr_transfer_verify_text_name);
        detectedView = view.findViewById(R.id.qr_transfer_scan_text_detected);
        typeView = view.findViewById(R.id.qr_transfer_verify_text_type);
        receiverAvatarView = view.findViewById(R.id.qr_transfer_verify_image);
        submitButton = view.findViewById(R.id.qr_transfer_calc_button_submit);
        progressBar = view.findViewById(R.id.qr_transfer_scan_progress);
        barcodeView = view.findViewById(R.id.qr_transfer_verify_camera);
        amountLayout = view.findViewById(R.id.qr_transfer_verify_layout_amount);
        passwordField = view.findViewById(R.id.qr_transfer_verify_edit_password);
        passwordToggler = view.findViewById(R.id.qr_transfer_verify_image_password);
        passwordContainer = view.findViewById(R.id.qr_transfer_layout_container_password);
        super.applyRtl(passwordField);
        submitButton.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        submitButton.setText(getResources().getString(R.string.pay));
        // All-zero ids remove any compound drawables from the button.
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setAnchorView(rootLayout);
        passwordToggler.setOnClickListener(new QrTransferRetryClickListener(this));

        // The dashboard's back-press handling is replaced with a listener bound to this fragment.
        getDashboardActivity().setOnBackPressedListener(new BackPressedListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_transfer, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every decoded frame goes to scanCallback; decoding continues rather than stopping after
        // one result.
        barcodeView.decodeContinuous(scanCallback);
        // Clears the scanner's status text.
        barcodeView.setStatusText("");
        super.titleView.setText(getResources().getString(R.string.pay));
        presenter = new PaymentPresenter(this, webHelper);
        presenter.startScanner();
    }

    /**
     * A field initialiser runs at construction, so this is already set when onViewCreated passes
     * it to decodeContinuous, even though it is declared after that method.
     */
    private BarcodeCallback scanCallback = new BarcodeScanCallback(this);

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the camera while the fragment is not in front; the resume call in this
        // class is in cameraPermissionGranted.
        barcodeView.pause();
    }

    @Override
    public void cameraPermissionGranted() {
        barcodeView.setVisibility(View.VISIBLE);
        barcodeView.resume();
    }

    @Override
    public Fragment getFragmentName() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void setBarcodeViewSize(int width, int height) {
        // Replaces the scanner's layout params with LinearLayout ones, so its parent must be a
        // LinearLayout.
        barcodeView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    public void showScanner() {
        barcodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void detectQr(String code) {
        // qrData keeps the amount read from the code. The camera hides and the progress bar shows
        // until userVerified switches layouts.
        qrData = code;
        detectedView.setText(FormatUtils.localizeDigits(code) + " " + getResources().getString(R.string.pay_detected));
        progressBar.setVisibility(View.VISIBLE);
        barcodeView.setVisibility(View.GONE);
    }

    @Override
    public void userVerified(String title, String avatar, String type, String recipientType) {
        // Scanning stops once a recipient is known, so no further codes arrive while the user
        // enters a password.
        barcodeView.pause();
        recipient = type;
        scanLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.VISIBLE);
        amount = qrData;
        progressBar.setVisibility(View.GONE);
        typeView.setText(getResources().getString(R.string.amount_to_pay));
        // An empty title hides the name row; otherwise the title replaces its text.
        if (title.equals(""))
            nameView.setVisibility(View.GONE);
        else
            nameView.setText(title);

        amountTextView.setText(FormatUtils.localizeDigits(amount));
        // The avatar is fetched from the API base URL joined with avatar/ and the given name, with
        // the default avatar shown until it loads; a null or empty avatar makes no request.
        if (!TextUtils.isEmpty(avatar))
            App.picasso
                    .with(getActivity())
                    .load(Uri.parse(NetworkModule.baseUrl + "avatar/" + avatar))
                    .placeholder(R.drawable.ic_default_avatar)
                    .into(receiverAvatarView);
    }

    @Override
    public void successfulTransfer(Transfer2 response) {
        // Opens TransactionDetailsFragment as a child dialog, with the transfer response under
        // DATA and fixed TYPE and DEST strings.
        TransactionDetailsFragment dialog = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "TRANSACTION");
        bundle.putString("DEST", "MAIN");
        bundle.putParcelable("DATA", response);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    private void openForgotPassword() {
        // Opens the sign-up verification screen with forget_pass in both type and ApiCall and the
        // phone number stored in App.
        Fragment fragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget_pass");
        bundle.putString("ApiCall", "forget_pass");
        bundle.putString("PHONE", App.phoneNumber);
        fragment.setArguments(bundle);
        getDashboardActivity().showFragment(fragment, true);
    }

    /**
     * Flips between masked and plain text. Setting a transformation method can move the cursor, so
     * each branch puts it back at the end of the text.
     */
    final void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggler.setImageResource(R.drawable.show_password_dpi2);
            passwordVisible = false;
            passwordField.setSelection(passwordField.length());
        } else {
            // A null transformation method shows the characters as typed.
            passwordField.setTransformationMethod(null);
            passwordToggler.setImageResource(R.drawable.hide_password_dpi2);
            passwordVisible = true;
            passwordField.setSelection(passwordField.length());
        }
    }

    /**
     * clearInputs comes first so rules added by an earlier tap are not checked again. Both rules
     * attach to the password field; only if validate passes is a request built and sent.
     */
    private void submitTransfer() {
        validator.clearInputs();
        validator.addInput(amountLayout, passwordContainer, passwordField,
                getResources().getString(R.string.required),
                "NOT_EMPTY", "");
        validator.addInput(amountLayout, passwordContainer, passwordField,
                getResources().getString(R.string.password_length_validator),
                "MIN_LENGTH", "8");
        if (validator.validate()) {
            TransferRequest request = new TransferRequest();
            // Sends qrData rather than the amount field; after userVerified both hold the same
            // scanned text.
            request.setAmount(qrData);
            request.setTo(recipient);
            request.setPass(passwordField.getText().toString());
            presenter.transfer(request);
        }
    }

    @Override
    public void showLoading(Boolean showProgress) {
        // The submit button stays disabled while progress shows, so another transfer cannot be
        // submitted until showLoading(false) is called.
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button and the forgot-password link use this listener; the password
        // toggle has its own.
        switch (view.getId()) {
            case R.id.qr_transfer_calc_button_submit:
                submitTransfer();
                break;
            case R.id.qr_transfer_forgot_password:
                openForgotPassword();
                break;
        }
    }
}
