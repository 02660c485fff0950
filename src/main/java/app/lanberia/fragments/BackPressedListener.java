/*
 * Handles back presses while the QR transfer screen is shown. From the verify step it returns to
 * the scan step and resumes the barcode view; otherwise it passes the press to the dashboard
 * activity.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.activities.DashboardActivity;

class BackPressedListener implements DashboardActivity.IOnBackPressed {
    final QrTransferFragment fragment;

    BackPressedListener(QrTransferFragment qrTransferFragment) {
        this.fragment = qrTransferFragment;
    }

    @Override
    public void onBackPressed() {
        if (this.fragment.verifyLayout.getVisibility() == View.VISIBLE) {
            this.fragment.verifyLayout.setVisibility(View.GONE);
            this.fragment.scanLayout.setVisibility(View.VISIBLE);
            this.fragment.barcodeView.setVisibility(View.VISIBLE);
            this.fragment.barcodeView.resume();
            return;
        }
        // The listener is cleared before delegating, so it is no longer registered when the
        // activity handles this press.
        this.fragment.getDashboardActivity().setOnBackPressedListener(null);
        this.fragment.getDashboardActivity().onBackPressed();
    }
}
