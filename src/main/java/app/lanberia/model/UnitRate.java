/*
 * Gson model pairing a unit string with a ChartPoint read from "orderRate". The only constructor
 * takes both values, and each can be replaced later through its setter.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class UnitRate {

    @SerializedName("orderRate")
    private ChartPoint orderRate;

    @SerializedName("unit")
    private String unit;

    public UnitRate(String unit, ChartPoint orderRate) {
        this.unit = unit;
        this.orderRate = orderRate;
    }

    public ChartPoint getOrderRate() {
        return orderRate;
    }


    public String getUnit() {
        return unit;
    }

    public void setOrderRate(ChartPoint orderRate) {
        this.orderRate = orderRate;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }
}
