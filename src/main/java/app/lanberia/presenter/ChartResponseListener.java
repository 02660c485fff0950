/*
 * Handles the result of the rates request started by MainPresenter.loadChart, refilling the shared
 * App.chartPoints map and turning the chart points into deposit and withdraw series for the view.
 * Like the balance listener it sets its loaded flag first and stops the animation once all three
 * flags are set. Each x value is a point's timestamp minus the first point's, in milliseconds;
 * maxY tracks the highest deposit and minY the lowest withdraw.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.model.ChartPoint;
import app.lanberia.model.CurrencyRates;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.UnitRate;
import app.lanberia.networker.WebHelperInterface;
import app.lanberia.response.ResultStatus;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

class ChartResponseListener implements WebHelperInterface {

    final MainPresenter presenter;

    ChartResponseListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void responseListener(ResultStatus status, retrofit2.Response response) {
        presenter.chartLoaded = true;
        if (presenter.balanceLoaded && presenter.ratesLoaded && presenter.chartLoaded) {
            presenter.view.cancelAnimation();
        }
        switch (status) {
            case SUCCESS:
                // The map is cleared before refilling so units missing from this response do not
                // keep earlier rates.
                App.chartPoints.clear();
                for (UnitRate ur :((CurrencyRates) ((ApiResponse) response.body()).getResult()).getRates()) {
                    App.chartPoints.put(ur.getUnit(), ur.getOrderRate());
                }
                ArrayList<ChartPoint> chartData = ((CurrencyRates)(((ApiResponse)response.body()).getResult())).getChart();
                ArrayList<Entry> depositData = new ArrayList<>();
                ArrayList<Entry> withdrawData = new ArrayList<>();
                // With an empty chart list firstDate, maxY and minY stay 0 and the view gets two
                // empty series.
                long firstDate = 0;
                float maxY = 0;
                // minY starts from the first withdraw value, so values above zero can still set
                // it; maxY starts at 0, so if every deposit is negative it stays 0.
                float minY = chartData.size() > 0 ? Float.parseFloat(chartData.get(0).getWithdraw()) : 0 ;
                firstDate = chartData.size() > 0 ? chartData.get(0).getCreatedAt().getTime() : 0;
                // x values are measured from the first point's timestamp
                for (int i = 0; i < chartData.size(); i++) {
                    ChartPoint point = chartData.get(i);
                    // Values arrive as strings and are parsed here; a non-numeric string throws
                    // NumberFormatException.
                    if (Float.parseFloat(point.getDeposit()) > maxY) {
                        maxY = Float.parseFloat(point.getDeposit());
                    }
                    if (Float.parseFloat(point.getWithdraw()) < minY) {
                        minY = Float.parseFloat(point.getWithdraw());
                    }
                    // Example: points at 1000 ms and 61000 ms get x values 0 and 60000.
                    depositData.add(new Entry(point.getCreatedAt().getTime() - firstDate, Float.parseFloat(point.getDeposit())));
                    withdrawData.add(new Entry(point.getCreatedAt().getTime() - firstDate, Float.parseFloat(point.getWithdraw())));
                }
                presenter.view.updateChartData(
                        withdrawData,
                        depositData,
                        maxY,
                        minY,
                        new UnitRate(((CurrencyRates) ((ApiResponse) response.body()).getResult()).getCurrency(), App.chartPoints.get(((CurrencyRates)(((ApiResponse)response.body()).getResult())).getCurrency().toUpperCase()))
                );
                break;

            case ERROR:
                presenter.view.showError(presenter.errorParser.getErrorResId(response), "");
                break;
            case FAILURE:
                // serverDialogShown is shared by the failure and connection cases and cleared in
                // MainPresenter.onResume, so at most one of those dialogs comes from this listener
                // per resume.
                if (!presenter.serverDialogShown) {
                    presenter.view.showServerDialog();
                    presenter.serverDialogShown = true;
                }
                break;
            case INTERNET_CONNECTION_PROBLEM:
                if (!presenter.serverDialogShown) {
                    presenter.serverDialogShown = true;
                    presenter.view.showInternetDialog();
                }
                break;
            default:
                break;
        }
    }

}
