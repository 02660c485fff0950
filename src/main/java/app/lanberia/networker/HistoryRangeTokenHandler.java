package app.lanberia.networker;

class HistoryRangeTokenHandler implements WebHelper.OnTokenGenerated {
    final WebHelper helper;
    final int end;
    final int start;
    final WebHelperInterface listener;

    /**
     * WebHelper.getInternalHistory passes page as start and index as end.
     */
    HistoryRangeTokenHandler(final WebHelper helper, final int start, final int end, final WebHelperInterface listener) {
        this.helper = helper;
        this.end = end;
        this.start = start;
        this.listener = listener;
    }

    @Override
    public void onGenerated(String token) {
        // start and end sit between the auth token and the generated token in getInternalHistory's
        // arguments.
        helper.retrofit.create(ConnectionService.class)
                .getInternalHistory(helper.authHelper.getAuthToken(), start, end, token)
                .enqueue(new HistoryCallback(this));
    }

    @Override
    public void onFailed() {

    }
}
