package app.lanberia.fragments;

import app.lanberia.activities.CountryListActivity;
import app.lanberia.view.custom.PhoneNumberView;

/**
 * Country click of the login phone field: opens the country list with request code 25, whose
 * result PhoneLoginFragment.onActivityResult puts into the phone field.
 */
class PhoneLoginCountrySelectListener implements PhoneNumberView.OnCountrySelectClick {
    final PhoneLoginFragment fragment;

    PhoneLoginCountrySelectListener(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void onCountrySelectClick() {
        CountryListActivity.start(this.fragment.getActivity(), this.fragment, null, 25);
    }
}
