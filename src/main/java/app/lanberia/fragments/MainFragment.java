package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.lanberia.R;
import app.lanberia.activities.AuthenticationActivity;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.ChartPoint;
import app.lanberia.model.UnitRate;
import app.lanberia.presenter.MainPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.MainActivityView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Home screen of the dashboard and the only host of MainPresenter. It shows the MHR balance with
 * its equivalent in USD or the default currency, the deposit and withdraw rate chart, the
 * unread-ticket flag and a prompt while the profile is not verified, and opens the deposit,
 * withdraw, transfer, pay, remittance and services screens. It also owns the dashboard's back
 * press (leaving the app) and sign-out.
 */
public class MainFragment extends BaseFragment implements MainActivityView, View.OnClickListener {

    public View refreshButton;
    public Animation refreshAnimation;

    MainPresenter presenter;

    private TextView balanceText;
    private TextView equivalentText;
    private TextView equivalentUnitText;
    private View currencyToggle;
    private Button usdButton;
    private Button defaultCurrencyButton;
    private TextView newMessageFlag;
    private TextView profileStateText;
    private TextView rateText;
    private LineChart chart;

    /**
     * The default currency's code; "USD" when USD is the default.
     */
    private String defaultCurrency = "USD";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    protected void bindViews(View view) {
        refreshButton = view.findViewById(R.id.main_refresh_button);
        balanceText = view.findViewById(R.id.main_balance);
        equivalentText = view.findViewById(R.id.main_equivalent);
        equivalentUnitText = view.findViewById(R.id.main_equivalent_unit);
        currencyToggle = view.findViewById(R.id.main_currency_toggle);
        usdButton = view.findViewById(R.id.main_usd_button);
        defaultCurrencyButton = view.findViewById(R.id.main_default_currency_button);
        newMessageFlag = view.findViewById(R.id.main_new_message);
        profileStateText = view.findViewById(R.id.main_profile_state);
        rateText = view.findViewById(R.id.main_rate);
        chart = view.findViewById(R.id.main_chart);

        refreshButton.setOnClickListener(this);
        usdButton.setOnClickListener(this);
        defaultCurrencyButton.setOnClickListener(this);
        newMessageFlag.setOnClickListener(this);
        profileStateText.setOnClickListener(this);
        view.findViewById(R.id.main_menu_button).setOnClickListener(this);
        view.findViewById(R.id.main_deposit_button).setOnClickListener(this);
        view.findViewById(R.id.main_withdraw_button).setOnClickListener(this);
        view.findViewById(R.id.main_transfer_button).setOnClickListener(this);
        view.findViewById(R.id.main_pay_button).setOnClickListener(this);
        view.findViewById(R.id.main_remittance_button).setOnClickListener(this);
        view.findViewById(R.id.main_services_button).setOnClickListener(this);

        // One full turn a second, repeated until cancelAnimation.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setInterpolator(new LinearInterpolator());

        setAnchorView(view);
        // webHelper has been injected by BaseFragment before bindViews runs.
        presenter = new MainPresenter(this, webHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // BaseFragment locks the drawer; the home screen is where it opens.
        getDashboardActivity().setDrawerEnabled(true);
        getDashboardActivity().setOnMenuItemClickedListener(new SignOutClickListener(this));
        getDashboardActivity().bottomNav.getMenu().getItem(0).setChecked(true);
        checkProfileState();
        startAnimation();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        cancelAnimation();
    }

    /**
     * Called by DashboardActivity when the connection comes back: loads the home screen again.
     */
    @Override
    public void retry() {
        startAnimation();
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_refresh_button:
                startAnimation();
                presenter.refresh();
                break;
            case R.id.main_usd_button:
                presenter.onUsdValueClicked();
                break;
            case R.id.main_default_currency_button:
                presenter.onDefaultValueClicked();
                break;
            case R.id.main_menu_button:
                getDashboardActivity().drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.main_new_message:
                getDashboardActivity().showFragment(new TicketsFragment(), true);
                break;
            case R.id.main_profile_state:
                getDashboardActivity().showFragment(new TabsFragment(), true);
                break;
            case R.id.main_deposit_button:
                // OrderTypeFragment shows its deposit choices for this type text.
                showOrderTypes(getString(R.string.activity_main_type_swift));
                break;
            case R.id.main_withdraw_button:
                // Any other type text gives the withdraw choices.
                showOrderTypes(getString(R.string.withdraw));
                break;
            case R.id.main_transfer_button:
                getDashboardActivity().showFragment(new OptionsFragment(), true);
                break;
            case R.id.main_pay_button:
                getDashboardActivity().showFragment(new QrTransferFragment(), true);
                break;
            case R.id.main_remittance_button:
                getDashboardActivity().showFragment(new RemittanceFragment(), true);
                break;
            case R.id.main_services_button:
                getDashboardActivity().showFragment(new HomeMenuFragment(), true);
                break;
            default:
                break;
        }
    }

    private void showOrderTypes(String type) {
        OrderTypeFragment fragment = new OrderTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        getDashboardActivity().showFragment(fragment, true);
    }

    /**
     * Back press on the home screen (called by DashboardActivity): leaves the app.
     */
    public void exitApp() {
        getDashboardActivity().exitApp();
    }

    /**
     * Sign-out from the drawer: removes the stored account and starts the authentication screen
     * as a new task, closing the dashboard.
     */
    public void signOut() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        new AuthenticatorActivity(activity).removeAccount(activity);
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showUsdValueClicked(String value) {
        equivalentText.setText(FormatUtils.localizeDigits(value));
        equivalentUnitText.setText(getString(R.string.usd));
        markSelected(usdButton, defaultCurrencyButton);
    }

    @Override
    public void showDefaultCurrencyValueClicked(String value) {
        equivalentText.setText(FormatUtils.localizeDigits(value));
        equivalentUnitText.setText(defaultCurrency);
        markSelected(defaultCurrencyButton, usdButton);
    }

    /**
     * balance is the MHR amount, currency the amount in the default currency.
     */
    @Override
    public void showBalance(String balance, String currency) {
        balanceText.setText(FormatUtils.localizeDigits(balance));
        equivalentText.setText(FormatUtils.localizeDigits(currency));
        markSelected(defaultCurrencyButton, usdButton);
    }

    private void markSelected(Button selected, Button other) {
        selected.setTypeface(null, Typeface.BOLD);
        selected.setEnabled(false);
        other.setTypeface(null, Typeface.NORMAL);
        other.setEnabled(true);
    }

    @Override
    public void cancelAnimation() {
        if (refreshButton != null) {
            refreshButton.clearAnimation();
        }
    }

    @Override
    public void startAnimation() {
        if (refreshButton != null) {
            refreshButton.post(new StartAnimationRunnable(this));
        }
    }

    /**
     * The presenter passes the withdraw series first and the deposit series second; the bounds
     * are the highest deposit and the lowest withdraw value. datum is the chart currency with its
     * current order rate.
     */
    @Override
    public void updateChartData(ArrayList<Entry> withdrawValues, ArrayList<Entry> depositValues, float maxValue,
                                float minValue, UnitRate datum) {
        LineDataSet withdrawSet = new LineDataSet(withdrawValues, getString(R.string.withdraw));
        withdrawSet.setColor(Color.rgb(0xE5, 0x39, 0x35));
        LineDataSet depositSet = new LineDataSet(depositValues, getString(R.string.deposit));
        depositSet.setColor(Color.rgb(0x43, 0xA0, 0x47));
        chart.getAxisLeft().setAxisMinimum(minValue);
        chart.getAxisLeft().setAxisMaximum(maxValue);
        chart.setData(new LineData(depositSet, withdrawSet));
        chart.invalidate();

        if (datum == null) {
            rateText.setText("");
            return;
        }
        String rate = datum.getUnit() != null ? datum.getUnit().toUpperCase() : "";
        ChartPoint orderRate = datum.getOrderRate();
        if (orderRate != null) {
            rate += "   " + getString(R.string.deposit) + ": " + formatRate(orderRate.getDeposit())
                    + "   " + getString(R.string.withdraw) + ": " + formatRate(orderRate.getWithdraw());
        }
        rateText.setText(rate);
    }

    private String formatRate(String value) {
        if (value == null) {
            return "-";
        }
        try {
            return FormatUtils.localizeDigits(FormatUtils.formatNumber(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * With USD as the default there is nothing to toggle: the equivalent is in USD. Otherwise
     * the toggle offers USD and the default currency.
     */
    @Override
    public void isUsdDefaultCurrency(boolean value, String defaultCurrency) {
        this.defaultCurrency = value ? "USD" : defaultCurrency;
        equivalentUnitText.setText(value ? getString(R.string.usd) : defaultCurrency);
        defaultCurrencyButton.setText(defaultCurrency);
        currencyToggle.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hasNewMessage(Boolean hasNewMessage) {
        newMessageFlag.setVisibility(Boolean.TRUE.equals(hasNewMessage) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the profile prompt while the account is not verified.
     */
    @Override
    public void checkProfileState() {
        profileStateText.setVisibility(userRepository.isVerified() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }
}
