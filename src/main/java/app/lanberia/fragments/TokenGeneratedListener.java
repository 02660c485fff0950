/*
 * Token callback for a credit-card flow. Once a token arrives, it sends the services-info request
 * for the selected product and this amount, and the reply goes to a PaymentResponseListener. A
 * failed token is reported to that listener type as FAILURE with a null response.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

class TokenGeneratedListener implements WebHelper.OnTokenGenerated {
    final CreditCardAmountTextWatcher parent;
    final String amount;

    TokenGeneratedListener(CreditCardAmountTextWatcher parent, String amount) {
        this.parent = parent;
        this.amount = amount;
    }

    @Override
    public void onGenerated(String token) {
        // The previous rechargeCall is passed in and replaced by the returned call. The recharge
        // item's id is sent only when isRecharge is true; otherwise an empty string is sent.
        parent.fragment.rechargeCall = parent.fragment.webHelper.requestServicesInfo(
                parent.fragment.rechargeCall,
                token,
                "creditcard",
                parent.fragment.selectedProduct.getType(),
                parent.fragment.isRecharge ? parent.fragment.rechargeItem.get_id() : "",
                amount,
                new PaymentResponseListener(this));
    }

    @Override
    public void onFailed() {
        new PaymentResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
