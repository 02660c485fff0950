/*
 * Shows the remittance screen: a list of currency rates fed by RemittancePresenter, plus buttons
 * to request a remittance or open the remittance history. bindViews sets up the RecyclerView with
 * an empty CurrencyRateAdapter, and onViewCreated creates the presenter and schedules its
 * refreshes. The presenter then calls updateRates, which reveals the list and replaces its rows.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.CurrencyRateAdapter;
import app.lanberia.model.RemittanceRates;
import app.lanberia.presenter.RemittancePresenter;
import app.lanberia.view.RemittanceView;

import java.util.ArrayList;

public class RemittanceFragment extends BaseFragment implements RemittanceView, View.OnClickListener {

    LinearLayout rateContainer;

    RecyclerView rateList;
    CurrencyRateAdapter rateAdapter;
    LinearLayout historyButtonLayout;

    Button submitButton;

    View loadingView;

    RemittancePresenter presenter;

    @Override
    protected void bindViews(View view) {

        // The title is set here, alongside the view lookups, rather than in onViewCreated.
        titleView.setText(getResources().getString(R.string.remittance));

        rateList = view.findViewById(R.id.rateList);
        historyButtonLayout = view.findViewById(R.id.historyButtonLayout);
        loadingView = view.findViewById(R.id.loadingView);
        submitButton = view.findViewById(R.id.submitButton);
        rateContainer = view.findViewById(R.id.rate_container);

        submitButton.setOnClickListener(this);
        historyButtonLayout.setOnClickListener(this);

        // A vertical, non-reversed list of rate rows.
        rateList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with an empty list; rows appear only when updateRates runs.
        rateAdapter = new CurrencyRateAdapter(new ArrayList<>(), getContext());
        rateList.setAdapter(rateAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.submitButton:

                // A request tap is recorded twice, as a tracker event and as a select-content log,
                // before opening RequestRemittanceFragment.
                analyticsTracker.trackEvent(getResources().getString(R.string.btnRequestRemittance));
                analyticsLogger.logSelectContent(getString(R.string.event_remittance), getString(R.string.EVENT_BUTTON_SELECT));

                getDashboardActivity().showFragment(new RequestRemittanceFragment(), true);

                break;

            case R.id.historyButtonLayout:

                getDashboardActivity().showFragment(new RemittanceHistoryFragment(), true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_remittance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // webHelper comes from BaseFragment; the presenter keeps a reference to this view to
        // deliver rates.
        presenter = new RemittancePresenter(this, webHelper);
        presenter.scheduleRefresh();
    }

    @Override
    public void updateRates(ArrayList<RemittanceRates> rates) {

        // The rate container and list become visible and the loading view is removed once rates
        // arrive.
        rateContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        rateList.setVisibility(View.VISIBLE);

        // Clearing first makes each call replace the rows instead of appending to them.
        rateAdapter.clearRates();
        rateAdapter.addRates(rates);
    }

    @Override
    public void showLoading(Boolean isLoading) {

    }
}
