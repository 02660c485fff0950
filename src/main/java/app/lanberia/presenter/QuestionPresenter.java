package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.view.QuestionView;

public class QuestionPresenter extends BasePresenter {
    int retryCount = 10;

    QuestionView view;
    WebHelper webHelper;

    public QuestionPresenter(QuestionView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    /**
     * submitAnswer, loadQuestionList and closeTicket each pair showLoading(true) with a listener
     * that hides it. loadQuestion shows no loading, and its listener hides none.
     */
    public void submitAnswer(String answer, String token){
        view.showLoading(true);
        webHelper.createTicket(answer, token, new QuestionRefreshListener(this));
    }

    public void loadQuestion(String id){
        webHelper.getTicketMessages(id, new QuestionListListener(this));
    }

    public void loadQuestionList(String query, String token){
        view.showLoading(true);
        webHelper.sendTicketMessage(query, token, new QuestionLoadingListener(this));
    }

    public void closeTicket(String id){
        view.showLoading(true);
        webHelper.closeTicket(id, new CloseTicketListener(this));
    }

    public void noop(){

    }

}
