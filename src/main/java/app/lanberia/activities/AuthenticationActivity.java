/*
 * Hosts the login and sign-up flow as a series of fragments chosen by the public authStep field.
 * Callers set authStep and then call showStep or refreshStep. That replaces the content fragment
 * with a new one for the step, sliding forward or backward. The back button moves authStep back
 * one stage and redraws, and on the first stage it cancels and closes the activity.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.lanberia.fragments.EnterPasswordFragment;
import app.lanberia.fragments.PhoneLoginFragment;
import app.lanberia.fragments.SignUpVerifyFragment;
import app.lanberia.response.AuthStep;
import app.lanberia.utils.LocaleContextHelper;

import com.google.android.material.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AuthenticationActivity extends BaseActivity {

    /**
     * Starts at phone entry, which onCreate shows first with the forward animation.
     */
    public AuthStep authStep = AuthStep.BEFORE_REQUEST_SMS;

    @Override
    protected void initContent() {

    }

    /**
     * Redraws the current step with no arguments. next picks the forward (true) or backward
     * (false) slide.
     */
    public void refreshStep(boolean next) {
        showStep(next, null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.localize(newBase)));
    }

    @Override
    public void onBackPressed() {
        // Back from AFTER_REQUEST_SMS or AFTER_REQUEST_PASSWORD returns to phone entry, and back
        // from FORGET_PASSWORD returns to password entry. Only BEFORE_REQUEST_SMS returns without
        // redrawing.
        switch (authStep) {
            case BEFORE_REQUEST_SMS:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                return;
            case AFTER_REQUEST_SMS:
                authStep = AuthStep.BEFORE_REQUEST_SMS;
                break;
            case AFTER_REQUEST_PASSWORD:
                authStep = AuthStep.BEFORE_REQUEST_SMS;
                break;
            case FORGET_PASSWORD:
                authStep = AuthStep.AFTER_REQUEST_PASSWORD;
                break;
        }
        refreshStep(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.lanberia.R.layout.activity_authentication);
        refreshStep(true);
    }

    /**
     * Builds a fresh fragment on every call, so the only state carried between steps is what
     * bundle passes. A null bundle leaves the fragment without arguments. AFTER_REQUEST_SMS and
     * FORGET_PASSWORD both show SignUpVerifyFragment.
     */
    public void showStep(boolean next, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (next) {
            transaction.setCustomAnimations(app.lanberia.R.anim.slide_in_next_right, app.lanberia.R.anim.slide_out_next_left);
        } else {
            transaction.setCustomAnimations(app.lanberia.R.anim.slide_in_back_left, app.lanberia.R.anim.slide_out_back_right);
        }
        switch (authStep) {
            case BEFORE_REQUEST_SMS:
                PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
                if (bundle != null)
                    phoneLoginFragment.setArguments(bundle);
                transaction.replace(R.id.content, phoneLoginFragment);
                break;
            case AFTER_REQUEST_SMS:
                SignUpVerifyFragment signUpFragment = new SignUpVerifyFragment();
                if (bundle != null)
                    signUpFragment.setArguments(bundle);
                transaction.replace(R.id.content, signUpFragment);
                break;
            case AFTER_REQUEST_PASSWORD:
                EnterPasswordFragment enterPasswordFragment = new EnterPasswordFragment();
                if (bundle != null)
                    enterPasswordFragment.setArguments(bundle);
                transaction.replace(R.id.content, enterPasswordFragment);
                break;
            case FORGET_PASSWORD:
                SignUpVerifyFragment forgetPasswordFragment = new SignUpVerifyFragment();
                if (bundle != null)
                    forgetPasswordFragment.setArguments(bundle);
                transaction.replace(R.id.content, forgetPasswordFragment);
                break;
        }
        commitWhenResumed(transaction);
    }
}
