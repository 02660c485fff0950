/*
 * Backs the order-book purchase screen: it reports whether the session's profile is verified and
 * sends book or product purchases through the same WebHelper.orderBookPurchase call, told apart by
 * the "purchasebook" or "purchaseproduct" key. Each purchase shows the loading indicator, which
 * its response listener hides before showing success or an error.
 */
package app.lanberia.presenter;

import app.lanberia.model.Account2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.OrderBookPurchaseView;

import java.util.ArrayList;

public class OrderBookPurchasePresenter extends BasePresenter {

    OrderBookPurchaseView view;
    WebHelper webHelper;
    private ArrayList<Account2> accounts = new ArrayList<>();

    public OrderBookPurchasePresenter(OrderBookPurchaseView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    private void checkProfile() {
        // showProfileError receives the verified state itself: false for an unverified session,
        // true for a verified one.
        if (!session.isVerified()) {
            view.showProfileError(false);
        }
        else {
            view.showProfileError(true);
        }
    }


    public void validateProfile() {
        checkProfile();
    }


    public void purchaseBook(String bankName, int count) {
        view.showLoading(true);
        webHelper.orderBookPurchase("purchasebook", bankName, count, new PurchaseBookResponseListener(this));
    }

    public void purchaseProduct(String identifier, int count) {
        view.showLoading(true);
        webHelper.orderBookPurchase("purchaseproduct", identifier, count, new PurchaseProductResponseListener(this));
    }
}
