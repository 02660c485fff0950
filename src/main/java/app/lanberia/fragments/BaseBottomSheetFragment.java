/*
 * Abstract base for bottom-sheet dialogs that keeps the attached context and opens each sheet
 * through a show listener that expands it. onViewCreated injects dependencies through the
 * application component, builds the analytics, user and error-mapping helpers, and then hands the
 * view to the subclass's initViews. Errors appear as a centered white-text Snackbar on
 * contentView, so a subclass must call setContentView before showError. Network problems open
 * DialogActivity, with or without an image.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.networker.ErrorCodeMapper;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.AnalyticsLogger;
import app.lanberia.utils.AnalyticsTracker;
import app.lanberia.utils.UserRepository;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Anchor for showError's Snackbar; it stays null until a subclass calls setContentView.
     */
    protected View contentView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside the attached span.
     */
    Context context;
    /**
     * Filled by the members injector when onViewCreated asks the application component to inject
     * this fragment.
     */
    WebHelper webHelper;
    ErrorCodeMapper apiClient;
    AnalyticsTracker analyticsTracker;
    UserRepository userRepository;
    AnalyticsLogger analyticsLogger;

    public BaseBottomSheetFragment() {
        // Gives every instance an empty argument bundle, so callers can add keys without creating
        // one first.
        setArguments(new Bundle());
    }

    protected abstract void initViews(View view);

    protected abstract void setupViews();

    public DashboardActivity getDashboard() {
        return ((DashboardActivity) getActivity());
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass returning a BottomSheetDialog; the listener set here
        // configures the sheet once the dialog appears.
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(new BottomSheetShowListener(this));
        return d;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the superclass call, webHelper is injected and fresh helpers are built; initViews
        // runs last so subclass setup can use all of them.
        super.onViewCreated(view, savedInstanceState);
        ((App) getActivity().getApplication()).getComponent().inject(this);
        analyticsLogger = new AnalyticsLogger(getActivity());
        analyticsTracker = new AnalyticsTracker();
        userRepository = new UserRepository();
        apiClient = new ErrorCodeMapper();
        initViews(view);
    }

    /**
     * messageRes takes priority when it is non-null; otherwise message is shown as given.
     * showError(null, text) shows text, and any resource id causes text to be ignored.
     */
    public void showError(Integer messageRes, String message) {
        String errorMessage = "";
        if (messageRes != null)
            errorMessage = getResources().getString(messageRes);
        else
            errorMessage = message;
        // contentView must already be set, because Snackbar.make needs a view from which to find a
        // parent for the bar.
        Snackbar snackbar = Snackbar.make(contentView, errorMessage , Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Text alignment exists only from API 17, so older versions center the text with gravity
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackbar.show();
    }

    public void showInternetDialog() {
        DialogActivity.launchWithImage(getActivity());
    }

    public void showServerDialog() {
        DialogActivity.launchWithoutImage(getActivity());
    }

    /**
     * Runs when the sheet is dragged to the hidden state, just before it is dismissed. Does
     * nothing by default.
     */
    public void onSheetHidden() {
    }
}
