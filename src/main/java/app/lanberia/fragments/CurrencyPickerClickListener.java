/*
 * Opens CurrencyListActivity from the phone login screen and asks it for a language list; the
 * chosen entry comes back to PhoneLoginFragment.onActivityResult.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.view.View;

import app.lanberia.R;
import app.lanberia.activities.CurrencyListActivity;

class CurrencyPickerClickListener implements View.OnClickListener {

    private final PhoneLoginFragment fragment;

    CurrencyPickerClickListener(final PhoneLoginFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CurrencyListActivity.class);
        intent.putExtra(fragment.getResources().getString(R.string.currency_type), fragment.getResources().getString(R.string.currency_type_language));
        intent.putExtra(fragment.getResources().getString(R.string.ExtraCredit), false);
        // Starting through the fragment delivers the result to the fragment's own
        // onActivityResult, which matches request code 122.
        fragment.startActivityForResult(intent, 122);
    }


}
