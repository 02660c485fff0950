/*
 * Runs the rial gift card order screen: it shows whether the profile is verified, fetches a rate
 * quote and places the purchase order. A rate request goes from requestRateDelayed to
 * RateRequestTask one second later, then to generateToken, RialCardTokenListener and
 * requestServicesInfo. The Call that comes back is kept in pendingCall so that a newer request can
 * cancel it.
 */
package app.lanberia.presenter;

import android.os.Handler;

import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.PriceOption;
import app.lanberia.model.RateInfo;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.OrderRialGiftCardView;

import java.util.ArrayList;

import retrofit2.Call;

public class OrderRialGiftCardPresenter extends BasePresenter {
    private ArrayList<Account2> items = new ArrayList<Account2>();
    OrderRialGiftCardView view;
    WebHelper webHelper;
    Call<ApiResponse<RateInfo>> pendingCall;

    public OrderRialGiftCardPresenter(OrderRialGiftCardView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    private void showProfileStatus() {
        // The flag given to showProfileError equals session.isVerified(): false when the profile
        // is unverified and true when it is verified.
        if (!session.isVerified()) {

            view.showProfileError(false);


        } else {

            view.showProfileError(true);
        }
    }

    public void cancelPendingRequest() {
        if (pendingCall != null)
            pendingCall.cancel();

    }

    public void requestRateDelayed() {
        showProfileStatus();
        view.showRateLoading(true);


        // Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new RateRequestTask(this), 1000);


    }

    // The listener receives the two values in swapped order
    public void generateToken(String secondValue, String firstValue) {

        cancelPendingRequest();
        view.showRateLoading(true);


        webHelper.requestWithToken(new RialCardTokenListener(this, firstValue, secondValue));
    }

    public void purchaseRialCard(PriceOption priceOption, String cardPhone) {
        view.showLoading(true);
        // The price is multiplied by 1000000L before sending, so a price option of 5 is sent as
        // 5000000.
        webHelper.orderService("rialcard","","",(priceOption.getPrice()*1000000L),cardPhone,new RialCardPurchaseResponseListener(this));

    }
}
