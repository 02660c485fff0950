/*
 * Watches the source-account spinner of the remittance screen and reacts only to the placeholder
 * entry, whose id is the get_new_account string added by updateSourceAccounts.
 */
package app.lanberia.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.lanberia.model.Account2;

class SourceAccountSelectListener implements AdapterView.OnItemSelectedListener {

    final RequestRemittanceFragment owner;

    SourceAccountSelectListener(RequestRemittanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
        // The trailing "new account" entry opens the add-account screen
        if (((Account2) this.owner.sourceSpinner.getSelectedItem()).get_id().equals(this.owner.getResources().getString(app.lanberia.R.string.get_new_account))) {
            // performClick routes through the fragment's onClick back_button case, which opens
            // AddAccountFragment for the stored source account type.
            this.owner.sourceAddButton.performClick();
            return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
