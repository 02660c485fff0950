/*
 * Opens the country list screen when the phone number view's country selector is tapped. It starts
 * the screen for a result with request code 25, so the pick comes back to the phone document
 * fragment's result handling.
 */
package app.lanberia.fragments;

import android.content.Intent;

import app.lanberia.activities.CountryListActivity;
import app.lanberia.view.custom.PhoneNumberView;

class CountrySelectListener implements PhoneNumberView.OnCountrySelectClick {
  final PhoneDocumentFragment fragment;

  CountrySelectListener(PhoneDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCountrySelectClick() {
    Intent countryIntent = new Intent(fragment.getActivity(), CountryListActivity.class);
    fragment.startActivityForResult(countryIntent, 25);
  }
}
