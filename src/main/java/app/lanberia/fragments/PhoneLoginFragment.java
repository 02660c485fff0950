/*
 * Phone number entry screen of the authentication flow. submitPhoneNumber validates the
 * PhoneNumberView, publishes the number in App.phoneNumber and calls LoginPresenter.login with a
 * locale tag, while showLoading swaps the submit button and its progress view. The presenter
 * answers through signUpUser or successfulCheckPhone, and each one sets
 * AuthenticationActivity.authStep before calling showStep with a bundle. Country and language
 * pickers return their choices through onActivityResult.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.AuthenticationActivity;
import app.lanberia.model.Country;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.presenter.LoginPresenter;
import app.lanberia.response.AuthStep;
import app.lanberia.utils.AppPreferences;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.view.LoginView;
import app.lanberia.view.custom.PhoneNumberView;

public class PhoneLoginFragment extends BaseFragment implements LoginView, View.OnClickListener {

    /**
     * Assigned in onViewCreated; submitPhoneNumber and onRequestPermissionsResult both call it.
     */
    LoginPresenter loginPresenter;
    Button submitButton;
    AppPreferences appPreferences;
    private PhoneNumberView phoneNumberView;
    String phoneNumber;
    LinearLayout countryLayout;
    TextView countryLabel;
    /**
     * Written from the language picker result in onActivityResult.
     */
    String language = "en-US";
    View submitProgress;


    private void submitPhoneNumber() {
        // The keyboard is hidden first, so it closes even when validation fails and the method
        // returns.
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
        if (!phoneNumberView.validateInput())
            return;

        phoneNumber = phoneNumberView.getPhoneNumber();

        // Kept globally so later screens can read the number, such as the forgot password flow in
        // WithdrawCashFragment.
        App.phoneNumber = phoneNumber;
        submitProgress.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        // The locale tag follows App.language: fa gives fa-IR, ar gives ar-SA and any other value
        // gives en-US.
        String language = "en-US";
        if (App.language.equals("fa")) {
            language = "fa-IR";
        } else if (App.language.equals("ar")) {
            language = "ar-SA";
        }
        loginPresenter.login(phoneNumber, language,this);
    }


    @Override
    protected void loadInitial() {
        super.loadInitial();
    }


    @Override
    protected void bindViews(View rootView) {
        submitButton = rootView.findViewById(R.id.button_submit);
        submitProgress = rootView.findViewById(R.id.progress_container);
        countryLayout = rootView.findViewById(R.id.country_layout);
        countryLabel = rootView.findViewById(R.id.country_label);
        anchorView = rootView.findViewById(R.id.root_layout);
        phoneNumberView = rootView.findViewById(R.id.phone_number_view);
        // The contact picker is hidden, and country choice goes through
        // PhoneLoginCountrySelectListener.
        phoneNumberView.setContactSelectorVisible(false);
        phoneNumberView.setOnCountrySelectClick(new PhoneLoginCountrySelectListener(this));
        submitButton.setOnClickListener(this);
        setAnchorView(rootView.findViewById(R.id.root_layout));
        // The country row opens the language picker, whose result comes back under request code
        // 122.
        countryLayout.setOnClickListener(new CurrencyPickerClickListener(this));
        titleView.setText(getString(R.string.enter_phone_number));
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 25 carries a Country that updates the phone field; a missing extras bundle
        // is ignored.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Country country = (Country) extras.getSerializable(getString(R.string.key_country));
                phoneNumberView.setCountry(country);
            }

        }else if(requestCode == 122 && resultCode == Activity.RESULT_OK)
        {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The picker returns a UnitEquivalent under the currency_type_language key. Its
                // unit fa, ar or anything else maps to fa-IR, ar-SA or en-US.
                UnitEquivalent selectedCurrency = (UnitEquivalent) extras.getSerializable(getString(R.string.currency_type_language));
                countryLabel.setText(selectedCurrency.getLabel());
                if (selectedCurrency.getUnit().equals("fa")) {
                    language = "fa-IR";
                } else if (selectedCurrency.getUnit().equals("ar")) {
                    language = "ar-SA";
                } else {
                    language = "en-US";
                }
                // Recreating the activity rebuilds its fragments, this one included, after the
                // label and language have been set.
                getActivity().recreate();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is routed here; the country row and the country selector have
        // their own listeners.
        switch (v.getId()) {
            case R.id.button_submit:
                submitPhoneNumber();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loginPresenter.handlePermissionResult(requestCode, permissions, grantResults);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built with this view and the inherited webHelper, then initLogin runs once for each view
        // creation.
        loginPresenter = new LoginPresenter((LoginView) this, webHelper);
        loginPresenter.initLogin();
        // Logs the rate alert key/value pair as an analytics event each time this view is created.
        analyticsLogger.logSelectContent(getString(R.string.key_rate_alert), getString(R.string.value_rate_alert));
        appPreferences = new AppPreferences(getContext());
        // The inherited content, back button and progress views are hidden on this screen; submit
        // progress uses its own view instead.
        contentView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(Boolean result) {
        // True shows the progress view and makes the button INVISIBLE, so the button keeps its
        // space. False hides the progress with GONE and shows the button again.
        if(result)
        {
            submitProgress.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.INVISIBLE);

        }else
        {
            submitProgress.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);

        }

    }
    @Override
    public void signUpUser(String phone, String token) {
        Fragment f = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        // showStep receives this bundle, with type signup and the presenter's token, and authStep
        // is set to AFTER_REQUEST_SMS first.
        bundle.putString("type", "signup");
        bundle.putString("TOKEN", token);
        f.setArguments(bundle);
        ((AuthenticationActivity)getActivity()).authStep = AuthStep.AFTER_REQUEST_SMS;
        ((AuthenticationActivity)getActivity()).showStep(true, bundle);
    }


    @Override
    public void successfulCheckPhone() {
        Fragment f = new EnterPasswordFragment();
        Bundle bundle = new Bundle();
        // The number saved by submitPhoneNumber goes under PHONE, and authStep moves to
        // AFTER_REQUEST_PASSWORD before showStep.
        bundle.putString("PHONE", phoneNumber);
        f.setArguments(bundle);
        ((AuthenticationActivity)getActivity()).authStep = AuthStep.AFTER_REQUEST_PASSWORD;
        ((AuthenticationActivity)getActivity()).showStep(true, bundle);

    }
}
