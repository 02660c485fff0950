/*
 * Forwards barcode scanner results to the owning QrTransferFragment. Decoded text goes to the
 * fragment's presenter through handleQrCode, and problems are reported through the fragment's
 * showError snackbar; candidate result points are only printed to standard output.
 */
package app.lanberia.fragments;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

class BarcodeScanCallback implements BarcodeCallback {
    final QrTransferFragment fragment;

    BarcodeScanCallback(QrTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Null text is reported as cancelled. Any exception from handleQrCode becomes an "invalid
        // Qr" snackbar instead of escaping the callback.
        if (result.getText() != null) {
            String qrData = result.getText();
            try {
                fragment.presenter.handleQrCode(qrData);
            } catch (Exception e) {
                // A null id makes showError show this literal text instead of looking up a string
                // resource.
                fragment.showError(null, "invalid Qr");
            }
        } else {
            fragment.showError(null, "Cancelled");
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
        // The scanner reports candidate points while it is still searching, and nothing is decoded
        // from them here.
        System.out.println("Possible Result points = " + resultPoints);
    }
}
