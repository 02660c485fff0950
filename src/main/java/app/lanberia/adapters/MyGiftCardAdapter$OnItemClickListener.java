/*
 * Callback contract for gift card rows: taps on details and on order report the row position and
 * its CardProduct.
 */
package app.lanberia.adapters;

import app.lanberia.model.CardProduct;

public interface MyGiftCardAdapter$OnItemClickListener {
    void onDetailsClick(int position, CardProduct item);
    void onOrderClick(int position, CardProduct item);
}
