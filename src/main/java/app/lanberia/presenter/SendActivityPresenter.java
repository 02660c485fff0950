/*
 * Backs the send screen. initialize creates the permission handler and fetches the wallet balance,
 * verifyAccount looks up a recipient by address, and transfer submits a TransferRequest. Each
 * reply goes to its own listener.
 */
package app.lanberia.presenter;

import app.lanberia.model.TransferRequest;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.SendActivityView;

public class SendActivityPresenter extends BasePresenter {

    SendActivityView view;
    PermissionHandler permissionHandler;
    WebHelper webHelper;
    public SendActivityPresenter(SendActivityView view, WebHelper webHelper){
        this.view=view;
        this.webHelper=webHelper;

    }

    private void loadSendData() {
        webHelper.getBalance(new WalletBalanceResponseListener(this));

    }




    public void initialize(){
        // initialize must run before handlePermissionResult, because permissionHandler is only
        // assigned here.
        permissionHandler=new PermissionHandler();
        loadSendData();

    }

    public void verifyAccount(String address){
        // The address goes in the first argument of verifyUser and the second is null.
        webHelper.verifyUser(address, null,new VerifyUserResponseListener(this));
    }
    public void transfer(TransferRequest request){
        webHelper.transfer(request,new TransferResponseListener(this));

    }
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
