package app.lanberia.fragments;

import app.lanberia.activities.CountryListActivity;
import app.lanberia.view.custom.PhoneNumberView;

/**
 * Country click of the login phone field: opens the country list with request code 25, whose
 * result PhoneLoginFragment.onActivityResult puts into the phone field.
 */
class CountrySelectListener2 implements PhoneNumberView.OnCountrySelectClick {
    final PhoneLoginFragment fragment;

    CountrySelectListener2(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void onCountrySelectClick() {
        CountryListActivity.start(this.fragment.getActivity(), this.fragment, null, 25);
    }
}
