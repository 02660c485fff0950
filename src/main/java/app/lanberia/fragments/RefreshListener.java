/*
 * Connects the owning fragment's pull-to-refresh gesture to its reload method; the shared page
 * field is the only other state it touches.
 */
package app.lanberia.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh sets page back to 1 before reload runs.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseFragment owner;

    RefreshListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        this.owner.page = 1;
        this.owner.reload();
    }
}
