/*
 * When run, fetches one withdraw-history page of the owner's pageSize, and passes itself to
 * QuestionPageListener so the reply reaches the owner's view.
 */
package app.lanberia.presenter;

class PageLoadRunnable implements Runnable {
    final int page;
    final WithdrawPresenter owner;

    PageLoadRunnable(WithdrawPresenter owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        owner.webHelper.getWithdrawHistory(owner.pageSize, page, new QuestionPageListener(this));

    }
}
