/*
 * Gson model of a currency with an id, symbol, rate, title and active flag, all read from
 * capitalised JSON keys.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class Currency {

    /**
     * Boxed types stay null when a key is missing, so callers that unbox currencyId or rate must
     * check for null first.
     */
    @SerializedName("CurrencyId")
    private Integer currencyId;

    @SerializedName("Symbol")
    private String symbol;

    @SerializedName("Rate")
    private Double rate;

    @SerializedName("Title")
    private String title;

    /**
     * Primitive boolean, so a missing "IsActive" key reads as false rather than null.
     */
    @SerializedName("IsActive")
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
