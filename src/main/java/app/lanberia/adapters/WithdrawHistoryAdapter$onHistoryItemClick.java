/*
 * Click callback that receives a row position and its Transaction2.
 */
package app.lanberia.adapters;

import app.lanberia.model.Transaction2;

public interface WithdrawHistoryAdapter$onHistoryItemClick {
    void onItemClick(int position, Transaction2 items);
}
