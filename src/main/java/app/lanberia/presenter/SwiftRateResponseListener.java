/*
 * Delivers the swift withdraw rate quote to the view held by the presenter two links up, through
 * parent.parent. The rate spinner stops first for every outcome. A success shows the quote's
 * message text, and failures map to an error resource, a server dialog or an internet dialog.
 */
package app.lanberia.presenter;

import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import retrofit2.Response;

/**
 * Handles the swift withdraw rate quote, reaching the presenter through the
 * WithdrawSwiftTokenListener that created it.
 */
class SwiftRateResponseListener implements WebHelperInterface {
    final WithdrawSwiftTokenListener parent;

    SwiftRateResponseListener(WithdrawSwiftTokenListener parent) {
        this.parent = parent;
    }

    @Override
    public void responseListener(ResultStatus status, Response result) {
        parent.parent.view.showRateLoading(false);
        switch (status){
            case SUCCESS:
                // The body must be an ApiResponse<ExchangeQuote>. Its getMessage text is shown
                // unchanged as the rate.
                ApiResponse<ExchangeQuote> exchangeQuoteApiResponse=(ApiResponse<ExchangeQuote>)result.body();
                parent.parent.view.showRate(exchangeQuoteApiResponse.getResult().getMessage());
                break;
            case ERROR:
                parent.parent.view.showError(parent.parent.errorParser.getErrorResId(result),"");
                break;
            case FAILURE:
                parent.parent.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                parent.parent.view.showInternetDialog();
                break;
        }
    }
}
