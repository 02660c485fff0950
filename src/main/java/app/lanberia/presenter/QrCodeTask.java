/*
 * Reads the string result of a stored response and makes a QR bitmap from it through the
 * RequestPresenter reached via the TokenResponseListener, then gives the bitmap to that
 * presenter's view. It expects a successful response with a body.
 */
package app.lanberia.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import app.lanberia.model.ApiResponse;
import retrofit2.Response;

class QrCodeTask implements Runnable {
    final TokenResponseListener presenter;
    final Response response;

    QrCodeTask(TokenResponseListener presenter, Response response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        Log.i("devtag", "run: "+((ApiResponse<String>) response.body()).getResult());
        Bitmap bitmap = presenter.tokenGenerator.requestPresenter.generateQrCode(((ApiResponse<String>) response.body()).getResult());
        presenter.tokenGenerator.requestPresenter.view.updateQr(bitmap);
    }
}
