package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class QuestionListListener implements WebHelperInterface {

    final QuestionPresenter owner;
    QuestionListListener(QuestionPresenter owner) {
        this.owner = owner;
    }

    /**
     * Unlike the other question listeners, this one never calls showLoading(false). That matches
     * loadTicket, which never shows loading. On SUCCESS the result is cast to Ticket.
     */
    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        switch (resultStatus){
            case SUCCESS:
                Ticket ticket = (Ticket) ((ApiResponse) result.body()).getResult();
                owner.view.updateRecyclerView(ticket);
                break;
            case ERROR:
                owner.view.showError(owner.errorParser.getErrorResId(result), "");
                break;
            case FAILURE:
                owner.view.showServerDialog();
                break;
            case INTERNET_CONNECTION_PROBLEM:
                owner.view.showInternetDialog();
                break;
        }
    }
}
