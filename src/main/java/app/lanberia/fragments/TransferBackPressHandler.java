/*
 * Handles back presses for TransferFragment. A prefilled transfer unregisters this handler and
 * lets the activity go back normally, and so does a manual entry on any step other than transfer.
 * On the transfer step of a manual entry, back returns to the phone step and relabels the button
 * verify, keeping the fragment open.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;

class TransferBackPressHandler implements DashboardActivity.IOnBackPressed {
    final TransferFragment fragment;

    TransferBackPressHandler(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (fragment.prefilled) {
            fragment.getDashboardActivity().setOnBackPressedListener(null);
            fragment.getDashboardActivity().onBackPressed();
        } else {
            if (fragment.actionButton.getText().toString().equals(fragment.getResources().getString(R.string.transfer_mhr))) {
                fragment.transferLayout.setVisibility(View.GONE);
                fragment.phoneStepLayout.setVisibility(View.VISIBLE);
                fragment.actionButton.setText(fragment.getResources().getString(R.string.verify));
            } else {
                fragment.getDashboardActivity().setOnBackPressedListener(null);
                fragment.getDashboardActivity().onBackPressed();
            }
        }
    }
}
