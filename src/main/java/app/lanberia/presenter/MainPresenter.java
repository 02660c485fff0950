/*
 * Drives the main screen: each resume or refresh starts the balance, chart and rates requests,
 * whose listeners write results into this presenter's package-visible fields and call its view.
 * The loaded flags are cleared as each request starts and set by the listeners, which stop the
 * animation when all three are set. defaultCurrencyValue and usdValue keep the last balance so the
 * click handlers can show them without a new request.
 */
package app.lanberia.presenter;

import app.lanberia.networker.WebHelper;
import app.lanberia.utils.AppPreferences;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.MainActivityView;

import java.text.DecimalFormat;

public class MainPresenter extends BasePresenter {

    MainActivityView view;
    WebHelper webHelper;
    AppPreferences tracker;
    double defaultCurrencyValue;
    double usdValue;
    String defaultCurrency;
    /**
     * The pattern "#" allows no fraction digits until onResume raises the maximum to 8.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");
    boolean balanceLoaded, ratesLoaded, chartLoaded;
    boolean serverDialogShown = false;

    public MainPresenter(MainActivityView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
        tracker = new AppPreferences(view.getActivityName());
    }

    private void loadRates() {
        ratesLoaded = false;
        webHelper.getUnreadMessages(new MessageCountListener(this));
    }

    public void onDefaultValueClicked() {
        view.showDefaultCurrencyValueClicked(FormatUtils.formatNumber("" + decimalFormat.format(defaultCurrencyValue)));
    }

    public void onUsdValueClicked() {
        view.showUsdValueClicked(FormatUtils.formatNumber("" + decimalFormat.format(usdValue)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so the chart listener can show its failure or connection dialog again after each
        // resume.
        serverDialogShown = false;
        decimalFormat.setMaximumFractionDigits(8);
        loadBalance();
        loadChart(10, 30);
        loadRates();
    }

    public void onStart() {

    }

    public void loadBalance() {
        balanceLoaded = false;
        webHelper.getBalance(new BalanceResponseListener(this));
    }

    private void loadChart(int size, float hours) {
        chartLoaded = false;
        webHelper.getRates(new ChartResponseListener(this));
    }

    public void refresh() {
        loadBalance();
        loadChart(10, 30);
        loadRates();
    }
}
