package app.lanberia.networker;

class HistoryRangeTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final int offset;
    final int limit;
    final WebHelperInterface listener;

    /**
     * WebHelper.getInternalHistory passes its limit and offset in this order.
     */
    HistoryRangeTokenHandler(final WebHelper helper, final int limit, final int offset, final WebHelperInterface listener) {
        this.helper = helper;
        this.offset = offset;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        // limit and offset sit between the auth token and the generated token in getInternalHistory's
        // arguments.
        helper.retrofit.create(ConnectionService.class)
                .getInternalHistory(helper.authHelper.getAuthToken(), limit, offset, token)
                .enqueue(new HistoryCallback(this));
    }

    @Override
    public void onFailed() {
        listener.responseListener(app.lanberia.response.ResultStatus.FAILURE, null);
    }
}
