/*
 * Base class for the app's screens that sets up shared toolbar views, loading indicators and
 * subclass state around the fragment lifecycle. In onViewCreated it injects webHelper, creates the
 * helper objects and finds the shared views, then calls bindViews, setupDefaults, setupRecycler,
 * setupListeners and setupRefresh in that order. Subclass state lives in the fragment's arguments
 * under "PARAM_BUNDLE": onDestroyView and onSaveInstanceState fill it through onCollectParams.
 * onActivityCreated either passes a found bundle to onParamsApplied and only clears loading, or
 * starts a fresh load. Loads go to loadOnline or loadOffline according to connectivity, and errors
 * appear as a snackbar on anchorView.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.networker.ErrorCodeMapper;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.AnalyticsLogger;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.NetworkUtils;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.BaseRecyclerView;
import app.lanberia.view.ProgressWheel;
import app.lanberia.view.custom.CircularImageView;

import com.google.android.material.snackbar.Snackbar;

public abstract class BaseFragment extends Fragment {
    public ImageButton backButton;
    public TextView titleView;
    protected View contentView;
    protected View progressView;
    /**
     * These four helpers are created in onViewCreated, so they are null before the view exists.
     */
    UserRepository userRepository;
    AnalyticsTracker analyticsTracker;
    AnalyticsLogger analyticsLogger;
    ErrorCodeMapper errorCodeMapper;
    /**
     * Assigned by BaseFragment_MembersInjector when the component injects this fragment at the
     * start of onViewCreated.
     */
    WebHelper webHelper;
    public CircularImageView avatarView;
    protected View rootView;
    protected View anchorView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    Context appContext;

    /**
     * Page counter for subclasses, starting at 1.
     */
    protected int page = 1;
    /**
     * The optional list views below stay null unless a subclass assigns them in bindViews;
     * setupRecycler, reload and hideLoading skip whichever are null.
     */
    protected RecyclerView.LayoutManager layoutManager = null;
    protected BaseRecyclerView recyclerView = null;
    protected SwipeRefreshLayout swipeRefreshLayout = null;
    protected ProgressWheel loadingWheel = null;
    protected View emptyView = null;
    /**
     * The last collected state bundle; it is kept after the view is gone so a later saveParams can
     * still store it.
     */
    private Bundle savedParams;

    /**
     * Guarantees an arguments Bundle exists for saveParams to write into.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    /**
     * Does nothing until savedParams has been read from the arguments.
     */
    private void applyParams() {
        if (savedParams != null) {
            onParamsApplied(savedParams);
        }
    }

    /**
     * Returns true only when a "PARAM_BUNDLE" was found and handed to onParamsApplied; missing
     * arguments or a missing key return false, and onActivityCreated then runs a fresh load.
     */
    private boolean loadParamsFromArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return false;
        }
        savedParams = arguments.getBundle("PARAM_BUNDLE");
        if (savedParams == null) {
            return false;
        }
        applyParams();
        return true;
    }

    /**
     * Yields an empty but non-null bundle when the subclass adds nothing, so once a view has been
     * destroyed, the next onActivityCreated finds saved params and restores instead of reloading.
     */
    private Bundle collectParams() {
        Bundle bundle = new Bundle();
        onCollectParams(bundle);
        return bundle;
    }

    // Keeps the fragment's state in its arguments so it survives view recreation
    private void saveParams() {
        // New state is collected only while a view exists. When onSaveInstanceState runs after
        // onDestroyView, the bundle from that earlier call is stored again.
        if (getView() != null) {
            savedParams = collectParams();
        }
        if (savedParams != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putBundle("PARAM_BUNDLE", savedParams);
            }
        }
    }

    /**
     * The loading view is shown before dispatching; loadOnline and loadOffline do nothing here, so
     * a subclass must override them to fetch anything.
     */
    public void reload() {
        if (recyclerView != null) {
            recyclerView.setLoadingViewVisibility(View.VISIBLE);
        }
        if (NetworkUtils.isNetworkConnected()) {
            loadOnline();
        } else {
            loadOffline();
        }
    }

    public DashboardActivity getDashboardActivity() {
        return (DashboardActivity) getActivity();
    }

    protected void setupRecycler() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setEmptyView(emptyView);
            recyclerView.setLoadingView(loadingWheel);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources();
        }
    }

    protected void loadInitial() {
        reload();
    }

    /**
     * Ends a load: stops the refresh spinner, disables pull-to-refresh and posts
     * EnableButtonRunnable 2000 ms later, then finishes load-more and hides the loading and empty
     * views.
     */
    protected void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new EnableButtonRunnable(this), 2000);
        }
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
            recyclerView.setLoadingAndEmptyViewVisibility(View.GONE);
        }
    }

    public void retry() {
        reload();
    }

    /**
     * Runs instead of loadInitial when saved params were applied, so no request is made and only
     * the loading indicators are cleared.
     */
    public void onRestored() {
        hideLoading();
    }

    protected void setupRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
    }

    /**
     * Runs after onViewCreated, so views are bound by the time loadInitial or onRestored touches
     * them.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (!loadParamsFromArguments()) {
            loadInitial();
        } else {
            onRestored();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        saveParams();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.appContext = null;
    }

    /**
     * The avatar is reloaded on each resume, and the drawer is disabled only when the host is a
     * DashboardActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (this.avatarView != null) {
                this.userRepository.loadAvatar(getActivity(), this.avatarView);
            }
            if (getActivity() instanceof DashboardActivity) {
                getDashboardActivity().setDrawerEnabled(false);
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // State goes into the arguments rather than the outState bundle; the fragment manager
        // keeps arguments when it recreates the fragment.
        saveParams();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Right after this call the component injects webHelper, before anything that needs it is
        // created.
        super.onViewCreated(view, bundle);
        ((App) getActivity().getApplication()).getComponent().inject(this);
        analyticsLogger = new AnalyticsLogger(getActivity());
        analyticsTracker = new AnalyticsTracker();
        userRepository = new UserRepository();
        errorCodeMapper = new ErrorCodeMapper();
        rootView = view;
        // findViewById returns null when the layout lacks an id; here only backButton and
        // avatarView are null-checked before use.
        this.backButton = view.findViewById(R.id.toolbar_btn_back);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackPressClickListener(this));
        }
        this.titleView = view.findViewById(R.id.toolbar_title);
        this.avatarView = view.findViewById(R.id.toolbar_user_avatar);
        this.contentView = view.findViewById(R.id.contentLayout);
        this.progressView = view.findViewById(R.id.progressLayout);
        // bindViews runs after the shared views and helpers exist, so subclasses can use titleView
        // and userRepository. It also runs before setupRecycler, which reads the list fields it
        // may assign.
        bindViews(view);
        if (avatarView != null) {
            avatarView.setOnClickListener(new DashboardOpenListener(this));
        }
        setupDefaults();
        setupRecycler();
        setupListeners();
        setupRefresh();
    }

    /**
     * A non-null resource id replaces str; str is shown only when num is null.
     */
    public void showError(Integer num, String str) {
        if (num != null) {
            str = getResources().getString(num.intValue());
        }
        // anchorView must already be set through setAnchorView, since Snackbar needs a view to
        // find its parent.
        Snackbar make = Snackbar.make(this.anchorView, str, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) make.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
        // setTextAlignment exists from API 17; older versions centre the text through gravity
        // instead.
        if (Build.VERSION.SDK_INT >= 17) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        make.show();
    }

    public void showInternetDialog() {
        DialogActivity.launchWithImage(getActivity());
    }

    public void showServerDialog() {
        DialogActivity.launchWithoutImage(getActivity());
    }

    public void applyRtl(EditText editText) {
        // Only the "fa" language changes the field; App.language must be non-null here.
        if (App.language.equals("fa")) {
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (Build.VERSION.SDK_INT >= 17) {
                editText.setTextDirection(View.TEXT_DIRECTION_RTL);
                editText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * The activity serves only as the Intent context; the result returns to this fragment's
     * onActivityResult with request code i.
     */
    public void openDialogActivity(Activity activity, Bundle bundle, int i) {
        Intent intent = new Intent(activity, DialogActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, i);
    }

    /**
     * The view must contain btn_action; a click then opens a dialog showing str.
     */
    public void showActionButton(View view, String str) {
        ImageButton imageButton = view.findViewById(R.id.btn_action);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new MessageDialogClickListener(this, str));
    }

    public void hideActionButton(View view) {
        ((ImageButton) view.findViewById(R.id.btn_action)).setVisibility(View.GONE);
    }

    /**
     * The hooks below do nothing by default; subclasses override only those they need.
     */
    protected void onParamsApplied(Bundle bundle) {
    }

    protected void onCollectParams(Bundle bundle) {
    }

    protected void setupDefaults() {
    }

    protected void setupListeners() {
    }

    protected abstract void bindViews(View view);

    public void loadOnline() {
    }

    public void loadOffline() {
    }
}
