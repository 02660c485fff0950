/*
 * Pairs an ExchangeRate with a unit String. The rate is read from the JSON key remittanceRate and
 * exposed through getRemittanceRates, and the class is neither Parcelable nor Serializable.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class RemittanceRates {
    
    private @SerializedName("remittanceRate") ExchangeRate rates;
    private @SerializedName("unit") String unit;

    public ExchangeRate getRemittanceRates() {
        return rates;
    }

    public String getUnit() {
        return unit;
    }

    public void setRemittanceRates(ExchangeRate rates) {
        this.rates = rates;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
