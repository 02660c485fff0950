/*
 * Profile screen with three tabs, user info, recovery and bank accounts, each a child fragment
 * shown in a ViewPager. bindViews links the TabLayout to the ViewPager. onViewCreated then creates
 * the three fragments, colors the tab indicator, adds TabSelectionListener and calls setupTabs,
 * which builds the adapter. For "fa" and "ar" the tab strip is forced to left-to-right layout
 * direction, and for "fa" the tab labels also get a bundled font.
 */
package app.lanberia.fragments;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.lanberia.App;
import app.lanberia.adapters.FragmentTabAdapter;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.PermissionHandler;

import com.google.android.material.R;
import com.google.android.material.tabs.TabLayout;

public class TabsFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout headerLayout;
    private ProfileEditFragment profileFragment;
    private PhoneDocumentFragment recoveryFragment;
    private BankAccountFragment bankAccountsFragment;
    private ImageFileHelper imageFileHelper;
    public PermissionHandler permissionHandler;

    public TabsFragment() {
    }

    /**
     * Walks the tab strip, the first child of TabLayout, and sets the font on every TextView
     * inside each tab. Only "fa" changes the font, so "ar" keeps the default even though
     * setupTabs calls this for both.
     */
    private void applyFontToTabs() {
        // Depends on TabLayout's own view tree: the strip is child 0, and each tab's label is a
        // direct TextView child of its tab view.
        final ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        final int tabsCount = viewGroup.getChildCount();
        String language = App.language;
        if (language.equals("fa")) {
            // The font is loaded once from the app's assets and shared by every tab label.
            Typeface fontSans = Typeface.createFromAsset(getActivity().getAssets(), "IRANSansMobile.ttf");
            for (int j = 0; j < tabsCount; j++) {
                final ViewGroup vgTab = (ViewGroup) viewGroup.getChildAt(j);
                for (int i = 0, tabChildCount = vgTab.getChildCount(); i < tabChildCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView)
                        ((TextView) tabViewChild).setTypeface(fontSans, Typeface.NORMAL);
                }
            }
        }
    }

    @Override
    protected void bindViews(View view) {
        headerLayout = view.findViewById(app.lanberia.R.id.top_container);
        setAnchorView(headerLayout);
        tabLayout = view.findViewById(app.lanberia.R.id.tabs);
        // R in this class is the Material library's R, so container is that library's id, while
        // the other ids here use app.lanberia.R explicitly.
        viewPager = view.findViewById(R.id.container);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setupTabs() {
        // Uses the child fragment manager because the tab pages live inside this fragment; the
        // order of addFragment calls sets the tab order.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(profileFragment, getResources().getString(app.lanberia.R.string.userInfo));
        adapter.addFragment(recoveryFragment, getResources().getString(app.lanberia.R.string.recovery));
        adapter.addFragment(bankAccountsFragment, getResources().getString(app.lanberia.R.string.bankAccounts));

        viewPager.setAdapter(adapter);
        // The font is applied after setAdapter, once setupWithViewPager has created the tab views;
        // setLayoutDirection is only called on API 17 and above, where it exists.
        if (App.language.equals("fa") || App.language.equals("ar")) {
            applyFontToTabs();
            if (Build.VERSION.SDK_INT >= 17)
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Reloads the avatar into avatarView through userRepository.
     */
    public void reloadAvatar() {
        userRepository.loadAvatar(getActivity(), avatarView);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(app.lanberia.R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsTracker.trackEvent(getString(app.lanberia.R.string.metrix_open_profile));
        // Keeps the soft keyboard hidden while the profile is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        titleView.setText(getResources().getString(app.lanberia.R.string.profile));
        imageFileHelper = new ImageFileHelper(getActivity());
        // The three fragments must exist before setupTabs adds them to the adapter.
        profileFragment = new ProfileEditFragment();
        recoveryFragment = new PhoneDocumentFragment();
        bankAccountsFragment = new BankAccountFragment();
        permissionHandler = new PermissionHandler();
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity().getApplicationContext(), app.lanberia.R.color.tab_indicator));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        setupTabs();

    }
}
