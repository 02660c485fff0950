/*
 * Click listener that delegates to TransferFragment.togglePasswordVisibility to switch the
 * password field between masked and plain text.
 */
package app.lanberia.fragments;

import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {
    final TransferFragment owner;

    PasswordVisibilityClickListener(TransferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.togglePasswordVisibility();
    }
}
