/*
 * Click listener that toggles the QR transfer fragment's password visibility on every click,
 * whatever view was clicked.
 */
package app.lanberia.fragments;

import android.view.View;

class QrTransferRetryClickListener implements View.OnClickListener {
    final QrTransferFragment fragment;

    QrTransferRetryClickListener(QrTransferFragment qrTransferFragment) {
        this.fragment = qrTransferFragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.togglePasswordVisibility();
    }
}
