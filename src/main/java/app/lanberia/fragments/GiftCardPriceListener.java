/*
 * Price-selection callback for the gift-card adapter that stores the chosen option on the fragment
 * and asks its presenter for a token.
 */
package app.lanberia.fragments;

import app.lanberia.adapters.GiftCardPriceAdapter;
import app.lanberia.model.PriceOption;

class GiftCardPriceListener implements GiftCardPriceAdapter.OnPriceSelected {

    final RialGiftCardFragment parent;

    GiftCardPriceListener(RialGiftCardFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onItemSelected(PriceOption priceOption) {
        parent.selectedPrice = priceOption;

        // The price is scaled by one million and sent as a string; for example, a price of 5 gives
        // "5000000".
        String amount = String.valueOf(priceOption.getPrice().longValue() * 1000000L);

        parent.presenter.generateToken(amount, "");
    }

}
