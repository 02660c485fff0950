package app.lanberia.adapters;

/**
 * Callback with a single method for requesting more withdrawal history.
 */
public interface WithdrawHistoryAdapter$onLoadMoreListener {
    void onLoadMore();
}
