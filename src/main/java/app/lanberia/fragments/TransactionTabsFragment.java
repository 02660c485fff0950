/*
 * Hosts three report pages (transactions, withdrawals, deposits) in a ViewPager with tabs.
 * onViewCreated creates the page fragments, hands them to setupTabs, then titles the tabs and
 * picks the starting page from the "type" argument. The floating button's listener gets this
 * fragment. refreshCurrentTab dispatches an export to the visible page and shows the progress
 * overlay, which onResume hides again. Storage permission is checked through
 * checkStoragePermission; when it is granted, onRequestPermissionsResult retries the export.
 */
package app.lanberia.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.FragmentTabAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class TransactionTabsFragment extends BaseFragment {
    /**
     * Request code matched in onRequestPermissionsResult; responses with any other code are
     * ignored.
     */
    private int storagePermissionRequestCode = 3;

    //tablayout
    private TabLayout tabLayout;

    //Viewpager
    private ViewPager viewPager;

    TransactionReportFragment firstTab ;

    WithdrawHistoryFragment secondTab;

    DepositHistoryFragment thirdTab;

    LinearLayout progressLayout;

    FloatingActionButton fab;

    private LinearLayout contentLayout;

    /**
     * Walks the tab strip, which is child 0 of the TabLayout, and sets the bundled font on every
     * TextView inside each tab view. It only acts for "fa", although onViewCreated also calls it
     * for "ar".
     */
    private void applyPersianFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        if (App.language.equals("fa")) {
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "IRANSansMobile.ttf");
            ViewGroup vgTab;
            for (int j = 0; j < tabsCount; j++) {
                vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                    }
                }
            }
        }
    }

    /**
     * The progress overlay is shown before dispatching, and onResume hides it again. Indices 0, 1
     * and 2 follow the order pages are added in setupTabs.
     */
    final void refreshCurrentTab(){
        progressLayout.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem()==0)
            firstTab.exportReport();
        else if (viewPager.getCurrentItem()==1)
            secondTab.exportHistory();
        else if (viewPager.getCurrentItem()==2)
            thirdTab.exportHistory();
    }

    /**
     * Binds the views and links the tabs to the pager. Pages come later in setupTabs.
     */
    @Override
    protected void bindViews(View view) {
        fab = view.findViewById(R.id.fab);

        contentLayout = view.findViewById(R.id.layout);

        tabLayout = view.findViewById(R.id.tabLayout);

        viewPager = view.findViewById(com.google.android.material.R.id.container);

        progressLayout = view.findViewById(R.id.progressLayout);

        // Tabs are built from the pager's adapter once one is attached in setupTabs.
        tabLayout.setupWithViewPager(viewPager);

        setAnchorView(contentLayout);
    }

    /**
     * Returns true below API 23 or when both storage permissions are already held. Otherwise it
     * requests the missing ones and returns false, and the result arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Slot 0 is for write and slot 1 for read; a slot stays null when that permission
                // is already granted.
                String[] requestPermissions = new String[2];
                if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    requestPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    requestPermissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                requestPermissions(requestPermissions, storagePermissionRequestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Page order here defines indices 0 to 2 used by refreshCurrentTab, setTabTitle and the
     * starting-page selection. Attaching the adapter is what makes the linked TabLayout create its
     * tabs.
     */
    public void setupTabs() {

        FragmentTabAdapter mAdapter = new FragmentTabAdapter(getChildFragmentManager());
        mAdapter.addFragment(firstTab, getResources().getString(R.string.tab_transaction_report));
        mAdapter.addFragment(secondTab, getResources().getString(R.string.withdraw_report));
        mAdapter.addFragment(thirdTab, getResources().getString(R.string.deposit_report));
        viewPager.setAdapter(mAdapter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_tabs, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first grant result is checked before the export is retried.
        if (requestCode == storagePermissionRequestCode && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshCurrentTab();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay that refreshCurrentTab shows before an export, so it disappears when
        // the screen comes back.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getResources().getString(R.string.transactions_title));

        analyticsTracker.trackEvent(getString(R.string.ok));

        // The pages must exist before setupTabs adds them to the adapter.
        firstTab = new TransactionReportFragment();
        secondTab = new WithdrawHistoryFragment();
        thirdTab = new DepositHistoryFragment();
        setupTabs();
        // Tab titles are set after setupTabs because the tabs exist only once the pager has an
        // adapter; before that, getTabAt would return null.
        setTabTitle(getResources().getString(R.string.transaction_report),0);
        setTabTitle(getResources().getString(R.string.withdraw_report),1);
        setTabTitle(getResources().getString(R.string.deposit_report),2);


        Bundle bundle = getArguments();

        if (bundle!=null)
        {
            // If the arguments hold no "type" string, calling equals on the null value throws. A
            // value that matches none of the three resources leaves the pager on page 0.
            String selectedTab = bundle.getString("type");
            if (selectedTab.equals(getResources().getString(R.string.tab_transaction)))
            {
                viewPager.setCurrentItem(0);
            }
            else if (selectedTab.equals(getResources().getString(R.string.tab_withdraw)))
            {
                viewPager.setCurrentItem(1);
            }
            else if (selectedTab.equals(getResources().getString(R.string.tab_deposit)))
            {
                viewPager.setCurrentItem(2);
            }
        }

        fab.setOnClickListener(new ConfirmClickListener(this));

        // For right-to-left languages the tab row is forced to left-to-right on API 17 and above,
        // so page order stays aligned with the tab indices.
        if (App.language.equals("fa") || App.language.equals("ar")) {
            applyPersianFont();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

    }

    public void setTabTitle(String title,int position)
    {
        tabLayout.getTabAt(position).setText(title);;
    }
}
