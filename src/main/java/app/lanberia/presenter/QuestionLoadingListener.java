package app.lanberia.presenter;

import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.Ticket;
import app.lanberia.networker.WebHelperInterface;

import retrofit2.Response;

class QuestionLoadingListener implements WebHelperInterface {

    final QuestionPresenter owner;
    QuestionLoadingListener(QuestionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void responseListener(ResultStatus resultStatus, Response result) {
        // Loading is hidden before the switch, so the spinner started by sendReply stops on
        // every outcome. On SUCCESS the result is cast to Ticket.
        owner.view.showLoading(false);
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
