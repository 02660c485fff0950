/*
 * Click handler that keeps a reference to its adapter but whose onClick does nothing, so a tap has
 * no effect.
 */
package app.lanberia.adapters;

import android.view.View;

class CreditCardHistoryEmptyClickListener implements View.OnClickListener {
    final CreditCardHistoryAdapter adapter;

    CreditCardHistoryEmptyClickListener(CreditCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
