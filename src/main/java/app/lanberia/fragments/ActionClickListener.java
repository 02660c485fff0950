/*
 * Click listener whose only action is to call openForgotPassword on the TransferFragment it was
 * built with.
 */
package app.lanberia.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final TransferFragment fragment;

    ActionClickListener(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openForgotPassword();
    }
}
