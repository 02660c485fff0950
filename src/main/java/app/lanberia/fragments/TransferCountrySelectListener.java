/*
 * Click handler for the phone field's country selector on the transfer screen; the fragment passed
 * in is handed on to CountryListActivity.start.
 */
package app.lanberia.fragments;

import app.lanberia.activities.CountryListActivity;
import app.lanberia.view.custom.PhoneNumberView;

class TransferCountrySelectListener implements PhoneNumberView.OnCountrySelectClick {
    /**
     * The activity is read from this fragment at click time, so the click must happen while the
     * fragment is attached.
     */
    final TransferFragment fragment;

    TransferCountrySelectListener(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void onCountrySelectClick() {
        // Opens the country list for the transfer fragment's phone field.
        CountryListActivity.start(this.fragment.getActivity(), this.fragment, null, 25);
    }
}
