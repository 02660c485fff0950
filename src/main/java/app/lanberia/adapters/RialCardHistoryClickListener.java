/*
 * Click handler tied to the RialCardHistoryAdapter it was created with, which it keeps as a field.
 */
package app.lanberia.adapters;

import android.view.View;

class RialCardHistoryClickListener implements View.OnClickListener {

    final RialCardHistoryAdapter adapter;


    RialCardHistoryClickListener(RialCardHistoryAdapter rialCardHistoryAdapter) {
        this.adapter = rialCardHistoryAdapter;
    };
    @Override
    public void onClick (View view) {

    }
}
