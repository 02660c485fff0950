/*
 * Reports menu screen that builds a fixed list of ten entries and shows it in a vertical
 * RecyclerView whose clicks go to ReportMenuItemClickListener. The first and fifth entries have an
 * empty description and a false flag; the others have a description and true. onResume checks the
 * second bottom-navigation item so the dashboard tab matches this screen.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.ReportMenuAdapter;
import app.lanberia.model.MenuItem2;

import java.util.ArrayList;

public class ReportMenuFragment extends BaseFragment {
    RecyclerView reportList;
    /**
     * Created with the fragment and reused, so bindViews clears it before adding entries.
     */
    ArrayList<MenuItem2> menuItems = new ArrayList<>();
    ReportMenuAdapter reportAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_layout, container, false);
    }

    @Override
    protected void bindViews(View v) {
        setAnchorView(v.findViewById(R.id.layoutRoot));
        reportList = v.findViewById(R.id.menu_recycler);
        titleView.setText(getResources().getString(R.string.reports));

        //set data into adapter
        menuItems.clear();
        // The clear above means that if bindViews runs again on this instance, the list still
        // holds ten entries instead of twenty.
        menuItems.add(new MenuItem2(getResources().getString(R.string.wallet_list), "", false));
        menuItems.add(new MenuItem2(getResources().getString(R.string.wallet_list_amount),
                getResources().getString(R.string.wallet_list_amount_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.incoming_transactions),
                getResources().getString(R.string.incoming_transactions_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.withdraw_list),
                getResources().getString(R.string.withdraw_list_description), true));

        // The second group starts here and is marked like the first, with an empty description and
        // a false flag.
        menuItems.add(new MenuItem2(getResources().getString(R.string.other_reports), "", false));
        menuItems.add(new MenuItem2(getResources().getString(R.string.fund_list),
                getResources().getString(R.string.fund_list_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.top_traders),
                getResources().getString(R.string.top_traders_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.most_similar),
                getResources().getString(R.string.most_similar_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.users_count),
                getResources().getString(R.string.users_count_description), true));
        menuItems.add(new MenuItem2(getResources().getString(R.string.product_sales),
                getResources().getString(R.string.product_sales_description), true));


        //show data in recyclerview
        reportList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        reportAdapter = new ReportMenuAdapter(menuItems, new ReportMenuItemClickListener(
                this));
        reportList.setAdapter(reportAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getItem(1) is the second menu entry by zero-based index, so the bottom menu must hold at
        // least two items.
        getDashboardActivity().bottomNav.getMenu().getItem(1).setChecked(true);
    }
}
