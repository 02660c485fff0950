/*
 * Two-step money transfer screen. In the first step the user enters an amount and a phone number,
 * typed or picked from contacts; submitPhone validates both, normalizes the number and asks
 * SendActivityPresenter to verify the account. When the presenter calls userVerified, the screen
 * switches to the transfer step and stores the recipient id, so the next click runs
 * submitPassword, which sends the amount, the recipient id and the password through
 * presenter.transfer. The action button's label decides which step a click runs, and
 * TransferBackPressHandler reads it too. A PHONE argument skips the first step.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Country;
import app.lanberia.model.Transfer2;
import app.lanberia.model.TransferRequest;
import app.lanberia.networker.NetworkModule;
import app.lanberia.presenter.SendActivityPresenter;
import app.lanberia.utils.CountryRepository;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.view.SendActivityView;
import app.lanberia.view.custom.CircularImageView;
import app.lanberia.view.custom.CustomEditText;
import app.lanberia.view.custom.PhoneNumberView;

import com.google.android.material.textfield.TextInputLayout;

public class TransferFragment extends BaseFragment implements SendActivityView, View.OnClickListener {

    private PhoneNumberView phoneInput;
    private TextView nameText;
    private TextView balanceText;
    LinearLayout phoneStepLayout;
    LinearLayout transferLayout;
    private TextView userNameText;
    private TextInputLayout amountLayout;
    private CustomEditText amountInput;
    /**
     * Its label, verify or transfer_mhr, is the step marker read by onClick and by the back
     * handler.
     */
    Button actionButton;
    private View loadingView;
    private TextView formattedPhoneText;
    private CircularImageView receiverAvatarView;

    private TextInputLayout passwordLayout;
    private EditText passwordInput;
    private ImageView passwordToggle;
    private LinearLayout passwordContainer;

    String phoneNumber;
    private String price;
    SendActivityPresenter presenter;
    /**
     * True only when the screen opened with a PHONE argument. The back handler then leaves the
     * screen instead of stepping back to the phone entry.
     */
    Boolean prefilled;
    CountryRepository countryResolver;
    /**
     * Shared by both steps, so each submit clears the earlier rules before adding its own.
     */
    InputValidator validator = new InputValidator();
    /**
     * True while the password is shown as plain text, which is when the transformation method is
     * null.
     */
    private Boolean passwordHidden = false;
    /**
     * Recipient id from userVerified. It stays empty until verification succeeds and is sent as
     * the transfer target.
     */
    private String verifiedUserId = "";
    private String pendingPassword;

    public TransferFragment() {
        prefilled = false;
    }

    /** Opens the verification screen for resetting the password of the signed-in phone number. */
    final void openForgotPassword() {
        Fragment fragment = new SignUpVerifyFragment();
        Bundle bun = new Bundle();
        bun.putString("type", "forget_pass");
        bun.putString("ApiCall", "forget_pass");
        bun.putString("PHONE", App.phoneNumber);
        fragment.setArguments(bun);
        getDashboardActivity().showFragment(fragment, true);
    }

    /**
     * Switches between a PasswordTransformationMethod and none, swaps the eye icon to match, and
     * moves the cursor back to the end of the text after each switch.
     */
    final void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle.setImageResource(R.drawable.ic_eye);
            passwordHidden = false;
            passwordInput.setSelection(passwordInput.length());
        } else {
            passwordInput.setTransformationMethod(null);
            passwordToggle.setImageResource(R.drawable.ic_eye_off);
            passwordHidden = true;
            passwordInput.setSelection(passwordInput.length());
        }
    }

    /**
     * The password must be non-empty and at least 8 characters long (MIN_LENGTH with "8"). The
     * amount is sent through getEnglishText, and the recipient is the verifiedUserId set in the
     * verify step.
     */
    private void submitPassword() {
        validator.clearInputs();
        validator.addInput(passwordLayout, passwordContainer, passwordInput,
                getResources().getString(R.string.enter_password), "NOT_EMPTY", "");
        validator.addInput(passwordLayout, passwordContainer, passwordInput,
                getResources().getString(R.string.password_too_short), "MIN_LENGTH", "8");

        if (validator.validate()) {
            KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
            loadingView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);

            TransferRequest req = new TransferRequest();
            req.setAmount(amountInput.getEnglishText());
            req.setTo(verifiedUserId);
            req.setPass(passwordInput.getText().toString());

            presenter.transfer(req);
        }
    }

    /**
     * phoneNumber is read before validation, so it changes even when validation fails. The amount
     * must be non-empty and pass MIN_VALUE with "0"; the phone must be non-empty and pass
     * CHECK_OWNER_PHONE.
     */
    private void submitPhone() {
        phoneNumber = phoneInput.getPhoneNumber();
        validator.clearInputs();
        validator.addInput(amountLayout, amountInput, amountInput,
                getResources().getString(R.string.plz_enter_amount_transfer), "NOT_EMPTY", "");
        validator.addInput(amountLayout, amountInput, amountInput,
                getResources().getString(R.string.transfer_amount_least) + " 0", "MIN_VALUE", "0");
        validator.addInput(null, phoneInput, null, null, "NOT_EMPTY_PHONE", "PHONE");
        validator.addInput(null, phoneInput, null, null, "CHECK_OWNER_PHONE", "PHONE");

        boolean valid = validator.validate();
        if (valid) {
            // For example, "0912 345-678" loses its leading zero and becomes "912 345-678". The
            // regex then drops every character except digits and dots, which gives "912345678".
            if (phoneNumber.startsWith("0"))
                phoneNumber = phoneNumber.replaceFirst("0", "");

            phoneNumber = phoneNumber.replaceAll("[^\\d.]", "");

            pendingPassword = passwordInput.getText().toString();
            KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
            // Loading also disables the amount field while the account is being verified.
            showLoading(true);
            presenter.verifyAccount(phoneNumber);
        }
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    /**
     * Request code 1 is matched in onActivityResult, where the picked contact's number is read.
     */
    @Override
    public void launchContact() {
        Intent intent2 = new Intent(Intent.ACTION_PICK);
        intent2.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent2, 1);
    }

    /**
     * Code 1 carries a picked contact URI, and code 25 carries a Country under extra_country for
     * the phone field. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    readContactPhone(contactData);
                }
                break;

            case (25):
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        Country country = (Country) b.getSerializable(getString(R.string.extra_country));
                        phoneInput.setCountry(country);
                    }
                }
        }
    }

    /**
     * The action button's label picks the step: after userVerified sets it to transfer_mhr, the
     * next click submits the password instead of the phone number.
     */
    @Override
    public void onClick(View v) {
        if (actionButton.getText().equals(getResources().getString(R.string.verify)))
            submitPhone();
        else
            submitPassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        amountInput.clearFocus();
        passwordInput.clearFocus();
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        presenter.handlePermissionResult(reqCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getResources().getString(R.string.transfer_mhr));
        countryResolver = new CountryRepository();
        presenter = new SendActivityPresenter(this, webHelper);
        presenter.initialize();
        phoneInput.setOnCountrySelectClick(new TransferCountrySelectListener(this));
        phoneInput.setOnOpenContactClick(this::launchContact);
        passwordToggle.setOnClickListener(new PasswordVisibilityClickListener(this));
        Bundle bundle = getArguments();
        // A PHONE argument jumps straight to the transfer layout, using PRICE as the amount, and
        // starts verification right away.
        if (getArguments() != null && bundle.getString("PHONE") != null) {
            prefilled = true;
            phoneNumber = bundle.getString("PHONE");
            price = bundle.getString("PRICE");
            amountInput.setText(price);
            phoneStepLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.VISIBLE);
            presenter.verifyAccount(phoneNumber);
        }
        // The back handler is registered on every path, after the prefilled check, so it sees the
        // final value of prefilled.
        getDashboardActivity().setOnBackPressedListener(new TransferBackPressHandler(this));
    }

    @Override
    public void showBalance(String balance) {
        balanceText.setVisibility(View.VISIBLE);
        balanceText.setText(balance);
    }

    @Override
    public void showLoading(Boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            amountInput.setEnabled(false);
        } else {
            loadingView.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            amountInput.setEnabled(true);
        }
    }

    /**
     * Shows the receipt as a dialog over this fragment, with the Transfer2 under "DATA" and the
     * "TRANSACTION" and "MAIN" markers under "TYPE" and "DEST".
     */
    @Override
    public void successfulTransfer(Transfer2 item) {
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "TRANSACTION");
        bundle.putString("DEST", "MAIN");
        bundle.putParcelable("DATA", item);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /**
     * Switches to the transfer step and relabels the button, so onClick runs the password step
     * next. It hides the name row when the name is empty and shows the current amount followed by
     * the toman suffix. The avatar loads only for a non-empty userLogo, from the base URL plus
     * "avatar/" plus the logo, with a placeholder shown until then.
     */
    @Override
    public void userVerified(String userName, String userLogo, String id) {
        verifiedUserId = id;
        amountInput.setEnabled(true);
        phoneStepLayout.setVisibility(View.GONE);
        transferLayout.setVisibility(View.VISIBLE);
        actionButton.setText(getResources().getString(R.string.transfer_mhr));
        userNameText.setText(userName);
        if (userName.equals(""))
            userNameText.setVisibility(View.GONE);
        formattedPhoneText.setText(FormatUtils.localizeDigits(phoneNumber));

        nameText.setText(amountInput.getText().toString() + " " + getResources().getString(R.string.toman));
        if (!TextUtils.isEmpty(userLogo))
            App.picasso.with(getActivity())
                    .load(Uri.parse(NetworkModule.baseUrl + "avatar/" + userLogo))
                    .placeholder(R.drawable.avtar)
                    .into(receiverAvatarView);

    }

    @Override
    protected void bindViews(View view) {
        phoneInput = view.findViewById(R.id.phone_input);
        userNameText = view.findViewById(R.id.tv_username);
        balanceText = view.findViewById(R.id.tv_p_balance);
        phoneStepLayout = view.findViewById(R.id.layout_phone);
        transferLayout = view.findViewById(R.id.layout_transfer);
        nameText = view.findViewById(R.id.tv_balance);
        amountLayout = view.findViewById(R.id.input_layout_transfer_amount);
        amountInput = view.findViewById(R.id.input_transfer_amount);
        actionButton = view.findViewById(R.id.btn_submit);
        loadingView = view.findViewById(R.id.progress_layout);
        formattedPhoneText = view.findViewById(R.id.tv_p_name);
        receiverAvatarView = view.findViewById(R.id.receiver_avatar_view);
        actionButton.setOnClickListener(this);
        // Starting on verify makes the first click run the phone step.
        actionButton.setText(getResources().getString(R.string.verify));
        actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        passwordLayout = view.findViewById(R.id.layout_password);
        passwordInput = view.findViewById(R.id.input_password);
        passwordToggle = view.findViewById(R.id.iv_password_toggle);
        passwordContainer = view.findViewById(R.id.layout_inputs2);
        setAnchorView(view.findViewById(R.id.root_layout));
        view.findViewById(R.id.iv_settings).setOnClickListener(new ActionClickListener(this));
        applyRtl(passwordInput);
        showActionButton(rootView, getResources().getString(R.string.history2));
    }

    /**
     * Queries only the NUMBER column of the picked contact. Spaces and one leading zero are
     * stripped and the field is filled with the result; a number starting with "+" is then split
     * again using the matched country's dial code.
     */
    private void readContactPhone(Uri contct) {

        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        Cursor cursor = getActivity().getContentResolver().query(contct, projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String number = cursor.getString(phoneIndex);

            if (number.contains(" "))
                number = number.replaceAll(" ", "");

            if (number.startsWith("0"))
                number = number.replaceFirst("0", "");

            phoneInput.setPhoneNumber(number);

            // For example, "+44 20 1234" becomes "+44201234". With dial code "44" (kept without its
            // "+") the field gets "201234" and the country is set.
            if (number.startsWith("+")) {
                Country country = countryResolver.findCountryByDialCode(getActivity(), number);
                if (country != null) {
                    String formattedNumber = number.substring(1 + country.getDial_code().length());
                    formattedNumber = formattedNumber.replaceAll("[^\\d.]", "");
                    phoneInput.setPhoneNumber(formattedNumber);
                    phoneInput.setCountry(country);

                }
            }

        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null)
            cursor.close();
    }
}
