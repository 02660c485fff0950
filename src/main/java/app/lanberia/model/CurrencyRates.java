/*
 * Gson-mapped rates response holding a currency string, a list of UnitRate entries and a list of
 * ChartPoint samples. It is not Parcelable.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrencyRates {


    @SerializedName("currency")
    private String currency;

    /**
     * Gson leaves these lists null when a key is absent. The getters return the stored list object
     * itself, so changes made through them alter this instance.
     */
    @SerializedName("rates")
    private ArrayList<UnitRate> rates;

    @SerializedName("chart")
    private ArrayList<ChartPoint> chart;

    /**
     *
     * @return
     * The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     *
     * @param currency
     * The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     *
     * @return
     * The rates
     */
    public ArrayList<UnitRate> getRates() {
        return rates;
    }

    /**
     *
     * @param rates
     * The rates
     */
    public void setRates(ArrayList<UnitRate> rates) {
        this.rates = rates;
    }

    /**
     *
     * @return
     * The chart
     */
    public ArrayList<ChartPoint> getChart() {
        return chart;
    }

    /**
     *
     * @param chart
     * The chart
     */
    public void setChart(ArrayList<ChartPoint> chart) {
        this.chart = chart;
    }

}
