/*
 * Password step of the authentication screen. Submit first validates the field, requiring it to be
 * non-empty and at least 8 characters, then swaps the button for a spinner before calling
 * EnterPasswordPresenter. The EnterPasswordView callbacks finish the flow: successfulLogin opens
 * the dashboard and closes this activity, and successfulResetPassword moves the activity to the
 * forgot-password step with the returned token. Permission results are forwarded to the same
 * presenter.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.AuthenticationActivity;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.presenter.EnterPasswordPresenter;
import app.lanberia.response.AuthStep;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.view.EnterPasswordView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Password step of authentication. Submit sends App.phoneNumber with the typed password, and the
 * reset link starts the forgot-password flow.
 */
public class EnterPasswordFragment extends BaseFragment implements EnterPasswordView, View.OnClickListener {
    private View submitProgressView;
    private Button submitButton;
    private TextView resetLink;
    private LinearLayout inputLayout;
    private EditText passwordInput;
    private TextInputLayout passwordLayout;
    private ImageView passwordToggle;
    /**
     * Starts false, meaning the password is masked; it is initialized here so the unboxing in
     * togglePasswordVisibility never meets null.
     */
    private Boolean passwordVisible = false;
    /**
     * Set from the PHONE argument in onViewCreated; the presenter calls below pass
     * App.phoneNumber.
     */
    private String phone = "";
    /**
     * Holds the last submitted password, read from the field only after validation passes.
     */
    private String password;

    EnterPasswordPresenter presenter;

    public EnterPasswordFragment() { }

    /**
     * Switches between masked and plain text, since a null transformation shows the characters.
     * The caret is moved to the end of the text after each switch.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle.setImageResource(R.drawable.ic_eye_off);
            passwordVisible = false;
            passwordInput.setSelection(passwordInput.length());
        } else {
            passwordInput.setTransformationMethod(null);
            passwordToggle.setImageResource(R.drawable.ic_eye);
            passwordVisible = true;
            passwordInput.setSelection(passwordInput.length());
        }
    }

    /**
     * Nothing is sent if validation fails; on success the loading state is shown before the
     * presenter call.
     */
    private void submitPassword() {
        if (validateInputs()) {
            password = passwordInput.getText().toString();
            showLoading(true);
            presenter.resetPassword(App.phoneNumber, password);
        }
    }

    /**
     * The loading state is shown first, and the fragment itself goes to the presenter along with
     * the phone number.
     */
    private void requestPasswordReset() {
        showLoading(true);
        presenter.requestResetCode(App.phoneNumber, this);
    }

    /**
     * Both rules check the same field, so "abc" passes NOT_EMPTY but fails MIN_LENGTH with limit
     * 8.
     */
    private boolean validateInputs() {
        InputValidator validator = new InputValidator();
        validator.addInput(passwordLayout, inputLayout, passwordInput, getResources().getString(R.string.enter_new_password), "NOT_EMPTY", "");
        validator.addInput(passwordLayout, inputLayout, passwordInput, getResources().getString(R.string.password_hint), "MIN_LENGTH", "8");
        return validator.validate();
    }

    /**
     * Only for App.language "fa": the text is right-aligned, and the direction setters run only on
     * API 17 or later.
     */
    @Override
    public void applyRtl(EditText editText) {
        if (App.language.equals("fa")) {
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            if (Build.VERSION.SDK_INT >= 17) {
                editText.setTextDirection(View.TEXT_DIRECTION_RTL);
                editText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    /**
     * The title, back button, content view and progress view used here are inherited fields, not
     * views found in this layout.
     */
    @Override
    protected void bindViews(View view) {
        submitProgressView = view.findViewById(R.id.progress_view_4);
        resetLink = view.findViewById(R.id.reset_password);
        passwordLayout = view.findViewById(R.id.password_input_layout);
        passwordInput = view.findViewById(R.id.password_input);
        passwordToggle =  view.findViewById(R.id.password_toggle);
        submitButton =  view.findViewById(R.id.submit );
        inputLayout =  view.findViewById(R.id.input_layout);

        setAnchorView(view.findViewById(R.id.content_layout));
        titleView.setText(getString(R.string.password_hint_2));
        backButton.setVisibility(View.VISIBLE);
        resetLink.setPaintFlags(resetLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        submitButton.setText(getResources().getString(R.string.next));
        applyRtl(passwordInput);
        passwordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resetLink.setOnClickListener(this);
        // The inherited content and progress views are hidden so only this form shows.
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Submit and reset hide the soft keyboard from the focused view first; the toggle leaves it
     * open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
                submitPassword();
                break;
            case R.id.password_toggle:
                togglePasswordVisibility();
                break;
            case R.id.reset_password:
                KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
                requestPasswordReset();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.enter_password_fragment, container, false);
    }

    /**
     * The presenter is created and its authenticator initialized before arguments are read.
     * Without a PHONE argument, phone keeps its empty default.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both logged values are the same sign-up string.
        analyticsLogger.logSelectContent(getString(R.string.signup), getString(R.string.signup));
        presenter = new EnterPasswordPresenter(this, webHelper);
        presenter.initAuthenticator();
        Bundle args = getArguments();

        if (args != null) {
            if (args.getString("PHONE") != null)  {
                phone = args.getString("PHONE");
            }
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout while the spinner shows. The reset link is
     * disabled during loading so a second request cannot start.
     */
    @Override
    public void showLoading(Boolean status) {
        if (status) {
            submitButton.setVisibility(View.INVISIBLE);
            submitProgressView.setVisibility(View.VISIBLE);
            resetLink.setEnabled(false);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            submitProgressView.setVisibility(View.GONE);
            resetLink.setEnabled(true);
        }
    }

    /**
     * Sign-up is not handled on this step, so this callback does nothing.
     */
    @Override
    public void signupUser(String phone, String password) { }

    /**
     * Finishing the authentication activity after starting the dashboard keeps it off the back
     * stack.
     */
    @Override
    public void successfulLogin() {
        analyticsTracker.trackEvent(getString(R.string.user_logged_in));
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * The host must be an AuthenticationActivity. authStep is set to FORGET_PASSWORD before
     * showStep is called with a bundle carrying type "forget" and the token.
     */
    @Override
    public void successfulResetPassword(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "forget");
        bundle.putString("TOKEN", token);
        ((AuthenticationActivity)getActivity()).authStep = AuthStep.FORGET_PASSWORD;
        ((AuthenticationActivity)getActivity()).showStep(true, bundle);
    }

    /**
     * Results are passed unchanged to the presenter.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
