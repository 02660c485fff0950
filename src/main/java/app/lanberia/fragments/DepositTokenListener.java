/*
 * Starts a deposit rate request once a token is generated. The returned call is kept in the
 * fragment's rateCall, which the amount watcher cancels when the amount is cleared.
 */
package app.lanberia.fragments;

import app.lanberia.R;
import app.lanberia.networker.WebHelper;
import app.lanberia.response.ResultStatus;

/**
 * Requests a deposit rate quote once a token is available. If token generation fails, it is
 * shown as FAILURE.
 */
class DepositTokenListener implements WebHelper.OnTokenGenerated {
    final DepositFragment fragment;
    final String type;

    DepositTokenListener(DepositFragment intruder, String type) {
        this.fragment = intruder;
        this.type = type;
    }

    @Override
    public void onGenerated(String token) {
        // The typed amount goes in the IRR slot or the MHR slot according to type, and the other
        // slot is null. The previous rateCall is passed in and replaced by the returned call.
        fragment.rateCall = fragment.webHelper.requestRate(fragment.rateCall, token, "deposit", fragment.getResources()
                        .getString(R.string.gold_market), "IRR",
                type.equals("IRR") ? fragment.amountEditText.getEnglishText() : null, "MHR",
                type.equals("MHR") ? fragment.amountEditText.getEnglishText() : null, new DepositResponseListener(this));
    }

    @Override
    public void onFailed() {
        // The FAILURE branch never reads the response, so passing null is fine here.
        new DepositResponseListener(this).responseListener(ResultStatus.FAILURE, null);
    }
}
