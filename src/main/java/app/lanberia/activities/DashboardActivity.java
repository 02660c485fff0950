/*
 * Runs the signed-in dashboard: a single content container whose fragment is swapped by
 * showFragment, a side drawer with a profile header and a fixed menu, and a bottom navigation bar
 * whose selections go to DashboardNavigationListener. onCreate creates the helpers, then calls
 * setupDrawer, which fills the header from UserRepository and builds the menu. It then picks the
 * first fragment from the intent extras and may open a remittance or transaction screen from the
 * intent's data URI. onBackPressed acts on the drawer first and then on the type of the current
 * fragment, while refreshConnection passes a network recovery on to the current BaseFragment's
 * retry.
 */
package app.lanberia.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.MenuAdapter;
import app.lanberia.fragments.BaseFragment;
import app.lanberia.fragments.DocumentUploadFragment;
import app.lanberia.fragments.MainFragment;
import app.lanberia.fragments.QrTransferFragment;
import app.lanberia.fragments.RemittanceHistoryFragment;
import app.lanberia.fragments.TabsFragment;
import app.lanberia.fragments.TransactionDetailsFragment;
import app.lanberia.fragments.TransferFragment;
import app.lanberia.model.NavigationItem;
import app.lanberia.model.Transaction2;
import app.lanberia.model.UserProfile;
import app.lanberia.networker.NetworkModule;
import app.lanberia.response.Screen;
import app.lanberia.utils.AnalyticsLogger;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.custom.CircularImageView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class DashboardActivity extends BaseActivity {
    public DrawerLayout drawerLayout;
    public BottomNavigationViewEx bottomNav;

    /**
     * Created in onCreate with one empty stack each for HOME, REPORT_MENU, TICKET_LIST and
     * ANOTHER.
     */
    private HashMap<Screen, Stack<Fragment>> fragmentStacks;

    private TextView versionText;
    private TextView headerText;
    private TextView fullNameText;
    private TextView phoneText;
    private TextView headerTitleText;

    ImageFileHelper fileHelper;

    AnalyticsTracker preferences;

    /**
     * Set only when the activity starts with the statement_tendency extra. The next back press
     * that reaches the generic branch clears it and shows MainFragment instead of popping.
     */
    boolean returnToHome = false;
    UserRepository userSession;

    AnalyticsLogger analyticsLogger;

    /**
     * Registered through setOnBackPressedListener and consulted only while the current fragment is
     * a DocumentUploadFragment, TransferFragment or QrTransferFragment.
     */
    IOnBackPressed backPressedListener;

    CircularImageView verifiedBadge;
    CircularImageView profileImage;
    ListView menuList;
    OnMenuItemClicked menuItemClickedListener;


    Bundle tempArgs = new Bundle();

    /**
     * Built with this activity and attached to bottomNav in initContent.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navItemListener = new DashboardNavigationListener(this);

    /**
     * Asks PackageManager, with no flags, for this app's own package info and returns its
     * versionName for the drawer header.
     */
    private String getAppVersionName() {
        PackageManager pm = getApplicationContext().getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        return pInfo.versionName;
    }

    /**
     * Expects bottomNav's first child to be the BottomNavigationMenuView. In each item it looks
     * for the view with id smallLabel and zeroes its padding only when that view is a TextView, so
     * bottomNav must already be bound.
     */
    private void clearNavItemPadding() {

        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconView = ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.smallLabel);
            if (iconView instanceof TextView) {
                iconView.setPadding(0, 0, 0, 0);
            }
        }


    }

    /**
     * Refreshes every drawer header field from UserRepository, so it shows the session as it is at
     * the time of the call.
     */
    private void updateHeader() {

        userSession.loadAvatar(this, profileImage);
        versionText.setText("V " + getAppVersionName());
        // The invite text carries the user's own code, the wallet address.
        App.shareCode = userSession.getWalletAddress();
        headerText.setText(App.shareCode);
        UserProfile userProfile = userSession.getProfile();
        phoneText.setText(FormatUtils.localizeDigits(userProfile.getPhone()));
        // Joins the given and family names with a space only before the family part. A given name
        // alone stays as is, a family name alone gets a leading space, and both empty leave "",
        // which hides the view below.
        String fullName = "";
        if (!TextUtils.isEmpty(userProfile.getName()))
            fullName += userProfile.getName();

        if (!TextUtils.isEmpty(userProfile.getFamily()))
            fullName += (" " + userProfile.getFamily());


        fullNameText.setText(fullName);

        if (userSession.isVerified()) {
            verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            verifiedBadge.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(fullName)) {
            fullNameText.setVisibility(View.GONE);
        } else {
            fullNameText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * ActivityReceiver calls this once the network is back. After the base handling, the fragment
     * in R.id.content is asked to retry only if it is a BaseFragment.
     */
    @Override
    protected void refreshConnection() {
        super.refreshConnection();
        if (getSupportFragmentManager() != null) {

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (currentFragment instanceof BaseFragment)
                ((BaseFragment) currentFragment).retry();
        }
    }

    /**
     * Binds the bottom bar, the drawer and the header views. setupDrawer reads drawerLayout,
     * menuList and the header views, so these assignments must exist before it runs.
     */
    @Override
    protected void initContent() {

        bottomNav = findViewById(R.id.bottomNav);

        // Shifting is disabled one index at a time for 0 to 3, which matches a four-item bottom
        // menu.
        bottomNav.enableShiftingMode(0, false);
        bottomNav.enableShiftingMode(1, false);
        bottomNav.enableShiftingMode(2, false);
        bottomNav.enableShiftingMode(3, false);

        bottomNav.enableAnimation(false);
        // The bar's labels use the IRANSansMobile.ttf font from the app assets.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "IRANSansMobile.ttf");
        bottomNav.setTypeface(font);

        bottomNav.setOnNavigationItemSelectedListener(navItemListener);
        drawerLayout = findViewById(R.id.drawerLayout);
        versionText = findViewById(R.id.versionText);
        headerText = findViewById(R.id.headerText);
        fullNameText = findViewById(R.id.nameText);
        phoneText = findViewById(R.id.phoneText);
        verifiedBadge = findViewById(R.id.verifiedBadge);
        profileImage = findViewById(R.id.img_user_avatar);
        menuList = findViewById(R.id.menuList);
        headerTitleText = findViewById(R.id.title);

        clearNavItemPadding();

    }


    @Override
    public void onBackPressed() {

        // Hides the keyboard before any branch, so it closes even when back only closes the
        // drawer.
        KeyboardUtils.hideKeyboard(getCurrentFocus());


        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            Fragment currentFragment = getCurrentFragment();

            // When MainFragment is current, back calls exitApp and never reaches super. Back
            // alone therefore never leaves the activity from here.
            if (currentFragment instanceof MainFragment) {

                ((MainFragment) currentFragment).exitApp();
            } else if (currentFragment instanceof DocumentUploadFragment || currentFragment instanceof TransferFragment || currentFragment instanceof QrTransferFragment) {

                // A registered listener takes over back completely for these screens, and super is
                // not called. Without one, the default handling pops or finishes.
                if (backPressedListener != null) {
                    backPressedListener.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            } else if (returnToHome) {
                returnToHome = false;
                // Passed false for backStack, so this replacement adds no back-stack entry.
                showFragment(new MainFragment(), false);
            } else {
                // Default handling pops the fragment back stack, or finishes the activity when the
                // stack is empty.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dashboard);
        // The transaction is begun here but committed only after a fragment is chosen from the
        // intent extras.
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fileHelper = new ImageFileHelper(this);
        userSession = new UserRepository();
        analyticsLogger = new AnalyticsLogger(this);
        preferences = new AnalyticsTracker();
        // Asynchronously fetches the Firebase instance id, which InstanceIdCompleteListener
        // handles when the task completes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new InstanceIdCompleteListener(this));

        fragmentStacks = new HashMap<>();
        fragmentStacks.put(Screen.HOME, new Stack<Fragment>());
        fragmentStacks.put(Screen.REPORT_MENU, new Stack<Fragment>());
        fragmentStacks.put(Screen.TICKET_LIST, new Stack<Fragment>());
        fragmentStacks.put(Screen.ANOTHER, new Stack<Fragment>());

        // Needs drawerLayout, menuList and the header views to be bound already, since it
        // dereferences them through updateHeader and setupMenu.
        setupDrawer();

        Bundle extras = getIntent().getExtras();
        // Any non-null value under the statement_tendency key opens TabsFragment and returns
        // early, so the data-URI handling below is skipped for such launches.
        if (extras != null && extras.get(getString(R.string.statement_tendency)) != null) {
            returnToHome = true;
            fragmentTransaction.replace(R.id.content, new TabsFragment());
            fragmentTransaction.addToBackStack(null);
            commitWhenResumed(fragmentTransaction);
            return;

        } else {
            fragmentTransaction.replace(R.id.content, new MainFragment());
            fragmentTransaction.addToBackStack(null);
            commitWhenResumed(fragmentTransaction);

        }


        Uri data = getIntent().getData();
        // A link is only acted on when its "id" query parameter is non-empty. For example,
        // ?type=remittance&id=42 opens RemittanceHistoryFragment with id "42" on the back stack.
        if (data == null || TextUtils.isEmpty(data.getQueryParameter("id")))
            return;

        if ("remittance".equals(data.getQueryParameter("type"))) {
            RemittanceHistoryFragment fragment = new RemittanceHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", data.getQueryParameter("id"));
            fragment.setArguments(bundle);
            showFragment(fragment, true);
        } else {
            // Any type other than "remittance", or none, becomes a Transaction2 carrying the
            // link's id and type. It is shown through show() on top of MainFragment rather than by
            // replacing the content.
            Transaction2 transaction = new Transaction2();
            transaction.set_id(data.getQueryParameter("id"));
            transaction.setType(data.getQueryParameter("type"));
            transaction.setStatus("getFromServer");


            TransactionDetailsFragment fragment = new TransactionDetailsFragment();
            Bundle args = new Bundle();
            // These argument strings are fixed whatever the link's type; only DATA carries values
            // from the link.
            args.putString("TYPE", "DEPOSIT");
            args.putString("DEST", "MAIN");
            args.putString("BACK_TYPE", "DONE");
            args.putParcelable("DATA", transaction);
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), fragment.getTag());

        }
    }


    /**
     * Runs the default back handling, finishes the activity, then ends the whole process with
     * System.exit(0).
     */
    public void exitApp() {
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Closes without animation, because the animate flag is false.
            drawerLayout.closeDrawer(GravityCompat.START, false);
        }
    }

    public void setupDrawer() {
        // Passes no toolbar, so the toggle only tracks the drawer state for its listener
        // callbacks.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.nav_open, R.string.nav_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        updateHeader();

        setupMenu();
    }

    public void setupMenu() {
        // Eight entries, with sign-out last.
        ArrayList<NavigationItem> items = new ArrayList<>();
        items.add(new NavigationItem(getResources().getString(R.string.nav_txn), R.drawable.ic_profile));
        items.add(new NavigationItem(getResources().getString(R.string.nav_wallets), R.drawable.ic_hand_money));
        items.add(new NavigationItem(getResources().getString(R.string.nav_reports), R.drawable.ic_news));
        items.add(new NavigationItem(getResources().getString(R.string.nav_merchant), R.drawable.ic_invite_friend));
        items.add(new NavigationItem(getResources().getString(R.string.nav_about), R.drawable.ic_guide));
        items.add(new NavigationItem(getResources().getString(R.string.nav_terms), R.drawable.ic_support));
        items.add(new NavigationItem(getResources().getString(R.string.nav_privacy), R.drawable.ic_setting));
        items.add(new NavigationItem(getResources().getString(R.string.nav_signout), R.drawable.ic_sign_out));

        // Titles are the nav_* strings DashboardMenuClickListener matches; the order is display order.
        MenuAdapter adapter = new MenuAdapter(this, R.layout.drawer_list_item_layout,
                items,
                new DashboardMenuClickListener(this));
        menuList.setAdapter(adapter);
    }

    public Fragment getCurrentFragment() {
        // Returns whatever is in R.id.content, which is null before the first transaction has been
        // committed.
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public void showFragment(Fragment newFragment, boolean backStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Sets the enter and exit animations, plus the pop animations used when this entry is
        // popped from the back stack.
        transaction.setCustomAnimations(R.anim.fade_out, R.anim.fade_in, R.anim.fade_in_pop, R.anim.fade_out_pop);
        transaction.replace(R.id.content, newFragment);

        // With backStack false, back cannot return to the fragment being replaced.
        if (backStack)
            transaction.addToBackStack(null);

        commitWhenResumed(transaction);
    }

    public String getPathFromUri(Uri uri) {
        // A null Uri returns null without calling fileHelper.
        if (uri == null)
            return null;

        return fileHelper.getFilePath(uri);
    }

    public void setOnBackPressedListener(IOnBackPressed listener) {
        this.backPressedListener = listener;
    }

    /**
     * Builds a localized content URL from NetworkModule.baseUrl. For example, language "ar" and
     * path "terms.html" give baseUrl + "content/ar/terms.html", and any language other than "fa"
     * or "ar" uses "content/en/".
     */
    String getBaseUrl(String path) {
        String url;
        if (App.language.equals("fa")) {
            url = NetworkModule.baseUrl + "content/fa/";
        } else if (App.language.equals("ar")) {
            url = NetworkModule.baseUrl + "content/ar/";
        } else {
            url = NetworkModule.baseUrl + "content/en/";
        }

        url += path;
        return url;
    }


    public void setDrawerEnabled(boolean isEnabled) {
        if (isEnabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops it opening by swipe.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setOnMenuItemClickedListener(OnMenuItemClicked listener) {
        this.menuItemClickedListener = listener;
    }


    /**
     * Callback for sign-out from the menu; the activity only stores it through
     * setOnMenuItemClickedListener.
     */
    public interface OnMenuItemClicked {
        void onSignOutClicked();
    }

    /**
     * Lets the upload and transfer fragments take over back presses while they are current.
     */
    public interface IOnBackPressed {
        void onBackPressed();
    }

}
