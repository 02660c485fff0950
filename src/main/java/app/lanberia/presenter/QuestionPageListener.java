/*
 * Handles a paged history reply for PageLoadRunnable, reaching the WithdrawPresenter as
 * owner.owner. On success it unwraps the ApiResponse body into a PagedResult and passes that
 * result's list and total to the view. The other statuses show a message or dialog, and no loading
 * indicator is touched.
 */
package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.PagedResult;
import app.lanberia.networker.WebHelperInterface;

import java.util.ArrayList;

import retrofit2.Response;

class QuestionPageListener implements WebHelperInterface {
    final PageLoadRunnable owner;

    QuestionPageListener(PageLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        switch (resultStatus){
            case SUCCESS:
                // body() is read twice, once for the list and once for the total, and both values
                // come from the same PagedResult.
                owner.owner.view.updateRecyclerView((ArrayList) ((PagedResult) ((ApiResponse) result.body()).getResult())
                        .getResult(), ((PagedResult) ((ApiResponse) result.body()).getResult()).getTotal());
                break;
            case ERROR:
                owner.owner.view.showError(owner.owner.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.owner.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.owner.view.showInternetDialog();
                break;
        }
    }
}
