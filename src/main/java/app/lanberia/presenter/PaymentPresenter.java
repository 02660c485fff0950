/*
 * Backs the payment screen. It sizes and opens the QR scanner once the camera permission is
 * granted, turns scanned text into a transaction record, verifies the recipient address and
 * submits the transfer. Scanned data flows from handleQrCode to verifyAddress and on to
 * PaymentVerifyResponseListener, while transfer replies go to PaymentTransferResponseListener.
 */
package app.lanberia.presenter;

import android.Manifest;

import app.lanberia.model.TransactionRecord;
import app.lanberia.model.TransferRequest;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.utils.ScreenMetrics;
import app.lanberia.view.PaymentActivityView;

public class PaymentPresenter extends BasePresenter {
    PaymentActivityView view;
    PermissionHandler permissionHandler;
    WebHelper webHelper;
    private ScreenMetrics screenMetrics ;

    public PaymentPresenter(PaymentActivityView view, WebHelper webHelper) {

        this.view = view;
        this.webHelper = webHelper;
        this.screenMetrics = new ScreenMetrics(view.getActivityName());
    }

    @Override
    public void onResume() {


    }

    public void startScanner() {
        // A new PermissionHandler is made on each scan start. handlePermissionResult forwards to
        // it, so calling that method before startScanner throws NullPointerException.
        permissionHandler=new PermissionHandler();

        // The barcode view is a square whose side is the screen width minus dpToPx(16). If that
        // returns 48 on a screen 1080 pixels wide, the view is 1032 by 1032.
        view.setBarcodeViewSize((int)screenMetrics.getWidthPixels()-screenMetrics.dpToPx(16),
                (int)screenMetrics.getWidthPixels()-screenMetrics.dpToPx(16));
        permissionHandler.requestSinglePermission(view.getFragmentName(),view.getActivityName(), Manifest.permission.CAMERA,
                new CameraPermissionListener(this));
    }

    public void verifyAddress(String address) {
        // The address goes in the second argument and the first is null, whereas
        // SendActivityPresenter.verifyAccount fills the first argument instead.
        webHelper.verifyUser(null,address,new PaymentVerifyResponseListener(this,address));



    }
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults){
        permissionHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }

    public void handleQrCode(String text) {

        TransactionRecord transactionRecord=session.parseProfile(text);
        // A null record means the text could not be parsed. Otherwise the amount is shown first
        // and then the record's address is verified.
        if (transactionRecord!=null){
            view.detectQr(transactionRecord.getAmount());
            verifyAddress(transactionRecord.getAddress());

        }
        else{
            view.showError(null,"invalid Qr");
        }
    }

    public void transfer(TransferRequest request) {
        view.showLoading(true);
        webHelper.transfer(request,new PaymentTransferResponseListener(this));

    }
}
