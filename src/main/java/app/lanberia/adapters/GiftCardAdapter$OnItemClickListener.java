/*
 * Callback pair that receives a list position and its CardProduct, one for details taps and one
 * for order taps.
 */
package app.lanberia.adapters;

import app.lanberia.model.CardProduct;

public interface GiftCardAdapter$OnItemClickListener {
    void onDetailsClick(int i, CardProduct cardProduct);

    void onOrderClick(int i, CardProduct cardProduct);
}
