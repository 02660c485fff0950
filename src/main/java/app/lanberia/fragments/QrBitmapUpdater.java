/*
 * Runnable that swaps the loading view for the QR image and shows the given bitmap. updateQr posts
 * it with runOnUiThread so the view changes happen on the main thread.
 */
package app.lanberia.fragments;

import android.graphics.Bitmap;
import android.view.View;

class QrBitmapUpdater implements Runnable {
    final QrCodeFragment fragment;
    final Bitmap bitmap;

    QrBitmapUpdater(QrCodeFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.qrImage.setVisibility(View.VISIBLE);
        fragment.qrImage.setImageBitmap(bitmap);
    }
}
