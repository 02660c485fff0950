/*
 * Loads the user's cards by requesting the service history under the "creditcard" key;
 * CreditCardsResponseListener hides the loading indicator shown here and delivers the cards to the
 * view. refresh only repeats loadCards.
 */
package app.lanberia.presenter;

import app.lanberia.model.Account2;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.MyMasterCardsView;

import java.util.ArrayList;

public class MyCardsPresenter extends BasePresenter {

    MyMasterCardsView view;
    WebHelper webHelper;
    private ArrayList<Account2> cards = new ArrayList<>();

    public MyCardsPresenter(MyMasterCardsView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    public void loadCards() {
        view.showLoading(true);
        webHelper.getServicesHistory("creditcard", new CreditCardsResponseListener(this));
    }

    public void refresh() {
        loadCards();
    }
}
