package app.lanberia.fragments;

import app.lanberia.activities.CountryListActivity;
import app.lanberia.view.custom.PhoneNumberView;

class CountrySelectListener3 implements PhoneNumberView.OnCountrySelectClick {
    final TransferFragment fragment;

    CountrySelectListener3(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void onCountrySelectClick() {
        // Opens the country list for the transfer fragment's phone field.
        CountryListActivity.start(this.fragment.getActivity(), this.fragment, null, 25);
    }
}
