/*
 * Shows the two transfer choices, send and receive, and opens the matching fragment inside
 * DashboardActivity. bindViews sets the title and routes clicks on both option views to onClick.
 * onViewCreated stores the host activity as dashboard, which onClick needs, so the host must be a
 * DashboardActivity for the cast to succeed.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;

public class OptionsFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    /**
     * Set in onViewCreated; onClick uses it to show the next fragment.
     */
    DashboardActivity dashboard;

    @Override
    protected void bindViews(View view) {
        titleView.setText(getResources().getString(R.string.transfer));
        firstOption = view.findViewById(R.id.top_up);
        secondOption = view.findViewById(R.id.layout_qr_code);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        showActionButton(rootView, this.getResources().getString(R.string.help_transfer));
    }


    @Override
    public void onClick(View v) {

        // Both branches log the same item name with a different content type before navigating.
        switch (v.getId()) {
            // layout_qr_code is the receive option and opens QrCodeFragment; top_up is the send
            // option and opens TransferFragment.
            case R.id.layout_qr_code:
                analyticsTracker.trackEvent(getString(R.string.metrix_transfer_receive));
                analyticsLogger.logSelectContent(getString(R.string.firebase_transfer), getString(R.string.firebase_receive));
                dashboard.showFragment(new QrCodeFragment(), true);
                break;
            case R.id.top_up:
                analyticsTracker.trackEvent(getString(R.string.metrix_transfer_send));
                analyticsLogger.logSelectContent(getString(R.string.firebase_transfer), getString(R.string.firebase_send));
                dashboard.showFragment(new TransferFragment(), true);
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dashboard = (DashboardActivity) getActivity();
    }

}
