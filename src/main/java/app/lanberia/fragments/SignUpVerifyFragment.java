/*
 * Verification-code step shared by sign-up, password reset and forgot-password. The type argument
 * picks the header, analytics label and presenter.flowType. A resend starts a countdown and asks
 * the presenter for a code, and upDateTempToken then stores the token and shows resetLayout in
 * place of code entry. Submit sends the code, password, token and locale as one AuthRequest, and
 * goNextActivity either returns to the caller or restarts into the dashboard. SmsListener's static
 * listener is pointed at a handler bound to this fragment.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.model.AuthRequest;
import app.lanberia.model.User;
import app.lanberia.networker.NetworkModule;
import app.lanberia.presenter.VerificationCodePresenter;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.utils.ScreenMetrics;
import app.lanberia.utils.SmsListener;
import app.lanberia.view.VerificationCodeView;
import app.lanberia.view.custom.CustomEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class SignUpVerifyFragment extends BaseFragment implements View.OnClickListener, VerificationCodeView {
    private View submitProgressView;
    private Button submitButton;
    TextView descriptionView;
    private TextView hintView;
    private LinearLayout formLayout;
    private ConstraintLayout contentLayout;
    private EditText passwordInput;
    private LinearLayout passwordLayout;
    private ImageView passwordToggle;
    private View resetLayout, codeEntryLayout;
    /**
     * timerLayout replaces requestCodeLayout while a resend countdown runs; its children are
     * reversed for "fa".
     */
    LinearLayout timerLayout, requestCodeLayout;
    private TextInputLayout codeLayout, passwordInputLayout;
    CustomEditText codeInput;
    private TextView phoneHint;
    private CheckBox termsCheckBox;
    private TextView termsLink;
    /**
     * Both start false in the constructor; returnToCaller becomes true only in the forgot flow
     * with an ApiCall argument.
     */
    private Boolean returnToCaller, passwordVisible;
    /**
     * Total resend countdown of one minute, passed to each new timer in startTimer together with a
     * 1000 ms step.
     */
    long resendIntervalMs = 60000;
    private TextView resendCodeLink;

    /**
     * Comes from the TOKEN argument or from upDateTempToken; submitSignUp sends it as the hashed
     * code.
     */
    public String tempToken;
    VerificationCodePresenter presenter;

    /**
     * The Boolean fields are set here so the unboxing in togglePasswordVisibility and
     * goNextActivity never meets null.
     */
    public SignUpVerifyFragment() {
        this.returnToCaller = false;
        this.passwordVisible = false;
    }

    /**
     * Same masked/plain switch as the password step, keeping the caret at the end.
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
     * Hides the request row, shows the timer and spinner, starts a countdown and asks the
     * presenter to send a code. Each call starts another timer.
     */
    private void resendCode() {
        requestCodeLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.VISIBLE);
        startTimer();
        submitProgressView.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        presenter.submitCode();
    }

    /**
     * Sends the code, password and token in one request after validation. The terms box blocks
     * submission only while it is visible, and hideTermsAgreement hides it in the reset and forgot flows.
     */
    private void submitSignUp() {
        if (validateInputs()) {
            if (termsCheckBox.getVisibility() == View.VISIBLE && !termsCheckBox.isChecked()) {
                showError(R.string.please_agree_to_terms, "");
            } else {
                submitButton.setVisibility(View.INVISIBLE);
                submitProgressView.setVisibility(View.VISIBLE);
                final AuthRequest request = new AuthRequest();
                request.setPhone(App.phoneNumber);
                request.setPass(passwordInput.getText().toString());
                request.setCode(codeInput.getEnglishText());
                request.setHashedCode(tempToken);

                // Any App.language value other than "fa" or "ar" falls back to "en-US".
                if (App.language.equals("fa"))
                    request.setLocale("fa-IR");
                else if (App.language.equals("ar"))
                    request.setLocale("ar-SA");
                else
                    request.setLocale("en-US");

                presenter.submitRequest(request);
            }
        }
    }

    /**
     * The code is checked only for emptiness, while the password must be non-empty and at least 8
     * characters. The second argument differs per field: codeInput itself for the code and
     * formLayout for the password.
     */
    private boolean validateInputs() {
        InputValidator validator = new InputValidator();
        validator.addInput(codeLayout, codeInput, codeInput, getString(R.string.enter_your_code), "NOT_EMPTY", "");
        validator.addInput(passwordInputLayout, formLayout, passwordInput, getString(R.string.enter_password), "NOT_EMPTY", "");
        validator.addInput(passwordInputLayout, formLayout, passwordInput, getResources().getString(R.string.password_hint), "MIN_LENGTH", "8");

        return validator.validate();
    }

    @Override
    protected void bindViews(View view) {
        phoneHint = view.findViewById(R.id.phone_hint);
        descriptionView = view.findViewById(R.id.description);
        formLayout = view.findViewById(R.id.form_layout);
        resetLayout = view.findViewById(R.id.reset_layout);
        resendCodeLink = view.findViewById(R.id.resend_code);
        codeEntryLayout = view.findViewById(R.id.code_entry_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        codeLayout = view.findViewById(R.id.code_layout);
        codeInput = view.findViewById(R.id.code_input);
        passwordInput = view.findViewById(R.id.password_input);
        passwordInputLayout = view.findViewById(R.id.password_input_layout);
        timerLayout = view.findViewById(R.id.timer_layout);
        requestCodeLayout = view.findViewById(R.id.request_layout);
        passwordLayout = view.findViewById(R.id.password_layout);
        passwordToggle = view.findViewById(R.id.password_toggle);
        submitButton = view.findViewById(R.id.submit );
        submitProgressView = view.findViewById(R.id.progress_view_4);
        termsCheckBox = view.findViewById(R.id.terms_checkbox);
        hintView = view.findViewById(R.id.hint);
        termsLink = view.findViewById(R.id.terms_link);
        // Clears any drawables the layout put on the submit button.
        submitButton.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        setAnchorView(view.findViewById(R.id.content_layout));
        resendCodeLink.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        backButton.setVisibility(View.VISIBLE);
        submitButton.setText(getResources().getString(R.string.submit_button));
        resendCodeLink.setPaintFlags(resendCodeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The "0000" token in the string resource is replaced with App.phoneNumber, with its digits
        // localized.
        phoneHint.setText(getResources().getString(R.string.code_was_sent_to).replace("0000", FormatUtils.localizeDigits(App.phoneNumber)));
        termsLink.setOnClickListener(this);
        termsLink.setPaintFlags(termsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Called after timerLayout is bound, because applyRtl reverses that layout's children for
        // "fa".
        applyRtl(passwordInput);
        // The inherited content and progress views start hidden; the reset and ApiCall branches of
        // onViewCreated show them again.
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }


    /**
     * The dialog cannot be cancelled by back or outside taps, so only the OK button closes it.
     */
    public void showTermsDialog() {
        ScreenMetrics mTool = new ScreenMetrics(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.help_dialog);
        Button okButton = dialog.findViewById(R.id.ok_button);
        ProgressBar progress = dialog.findViewById(R.id.progress_bar);
        WebView myView = dialog.findViewById(R.id.web_view);
        LinearLayout wrap = dialog.findViewById(R.id.wrap);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wrap.getLayoutParams();
        // The height is 80% of the screen: for 2000 px it is 2000 - 400 = 1600 px. The width is
        // the screen width less 32 dp.
        params.height = (int) ((double) mTool.getHeightPixels() - (double) mTool.getHeightPixels() * 0.2);
        params.width = (int) (mTool.getWidthPixels() - mTool.dpToPx(32));
        wrap.setLayoutParams(params);
        // This client is given the dialog's own progress bar.
        myView.setWebViewClient(new ProgressHidingWebViewClient(this, progress));
        // buildContentUrl prefixes the resource value with the base URL and a language folder.
        String url = buildContentUrl(getResources().getString(R.string.about_sandbox_url));
        myView.loadUrl(url);
        okButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Submit hides the keyboard before validating; the other buttons act at once.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
                submitSignUp();
                break;
            case R.id.terms_link:
                showTermsDialog();
                break;
            case R.id.password_toggle:
                togglePasswordVisibility();
                break;
            case R.id.resend_code:
                resendCode();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.signup_verify_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh AnalyticsTracker replaces the inherited one before any event is tracked here.
        analyticsTracker = new AnalyticsTracker();
        presenter = new VerificationCodePresenter(this, webHelper);
        // The presenter exists and verification has started before the arguments set its flowType.
        presenter.startVerification();

        Bundle args = getArguments();

        if (args != null) {
            // TOKEN is optional; without it tempToken stays null until upDateTempToken supplies
            // one.
            if (args.getString("TOKEN") != null) {
                tempToken = args.getString("TOKEN");
            }

            // Any type other than "signup" or "reset" is treated as forgot-password, and both
            // reset and forgot set flowType to forget_pass.
            if (args.getString("type").equals("signup")) {
                setHeader(getString(R.string.enter_verification_code));
                analyticsLogger.logSelectContent(getString(R.string.signup), getString(R.string.signup_step3));
                presenter.flowType = "signup";
            } else if (args.getString("type").equals("reset")) {
                setHeader(getString(R.string.reset_password));
                contentView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                hideTermsAgreement();
                analyticsLogger.logSelectContent(getString(R.string.signup), getString(R.string.reset_pass_step2));
                presenter.flowType = "forget_pass";
            } else {
                setHeader(getString(R.string.forget_password));
                hideTermsAgreement();
                analyticsLogger.logSelectContent(getString(R.string.signup), getString(R.string.forget_password_step1));
                presenter.flowType = "forget_pass";

                // With an ApiCall argument the screen goes straight to code entry and requests a
                // code at once. Success later returns to the calling screen instead of restarting.
                if (args.getString("ApiCall") != null) {
                    returnToCaller = true;
                    contentView.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    resetLayout.setVisibility(View.GONE);
                    codeEntryLayout.setVisibility(View.VISIBLE);
                    resendCode();
                }
            }
        }

        // Set after the arguments are handled; the static listener is replaced each time this view
        // is created.
        SmsListener.listener = new SmsVerificationListener(this);
    }

    /**
     * Applies only when App.language is "fa". The direction setters need API 17 or later.
     */
    @Override
    public void applyRtl(EditText editText) {
        // Besides the field itself, the timer row's children are reversed so they read right to
        // left.
        if (App.language.equals("fa")) {
            reverseChildOrder(timerLayout);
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
     * The message resource is tracked as an analytics event. With returnToCaller set, the host
     * must be a DashboardActivity and back is pressed. Otherwise the dashboard starts in a new,
     * cleared task, so the verification screens leave the back stack.
     */
    @Override
    public void goNextActivity(User user, int message) {
        submitButton.setVisibility(View.VISIBLE);
        analyticsTracker.trackEvent(getString(message));

        if (returnToCaller) {
            ((DashboardActivity)getActivity()).onBackPressed();
        } else {
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The link is hidden along with the box, so the terms dialog cannot be opened either.
     */
    public void hideTermsAgreement() {
        termsCheckBox.setVisibility(View.GONE);
        termsLink.setVisibility(View.GONE);
    }

    @Override
    public void setHeader(String title) {
        titleView.setText(title);
    }

    /**
     * Only swaps the spinner and submit button; INVISIBLE keeps the button's place in the layout.
     */
    @Override
    public void showLoading(Boolean status) {
        if (status) {
            submitProgressView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            submitProgressView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call builds and starts a new timer, with resendIntervalMs as the first argument and
     * 1000 as the second.
     */
    @Override
    public void startTimer() {
        CodeCountDownTimer timer = new CodeCountDownTimer(this, resendIntervalMs, 1000);
        timer.start();
    }

    /**
     * Stores the token for the next submit, switches from codeEntryLayout to resetLayout and ends
     * the loading state that resendCode showed.
     */
    @Override
    public void upDateTempToken(String token) {
        resetLayout.setVisibility(View.VISIBLE);
        codeEntryLayout.setVisibility(View.GONE);
        this.tempToken = token;
        submitProgressView.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Children are copied out before removeAllViews because removal changes their indices. [A, B,
     * C] is re-added as [C, B, A], and a second call restores the order.
     */
    private void reverseChildOrder(LinearLayout layout) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            views.add(layout.getChildAt(i));
        }
        layout.removeAllViews();
        for (int i = views.size() -1; i >= 0; i--) {
            layout.addView(views.get(i));
        }
    }

    /**
     * Example: "x" becomes NetworkModule.baseUrl + "content/en/x" unless App.language is "fa".
     */
    private String buildContentUrl(String url) {
        // Only "fa" gets its own folder; every other language, "ar" included, loads from the en
        // folder.
        if (App.language.equals("fa"))
            url = NetworkModule.baseUrl + "content/fa/" + url;
        else
            url = NetworkModule.baseUrl + "content/en/" + url;
        return url;
    }
}
