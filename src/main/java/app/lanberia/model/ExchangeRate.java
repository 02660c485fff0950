/*
 * An exchange rate entry whose sell and buy prices are kept as Strings, not numbers, under the
 * JSON keys sell and buy. It also holds a createdAt Date, and how that date is parsed depends on
 * how the Gson instance is configured for dates.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ExchangeRate {
  private @SerializedName("sell") String sell;
  private @SerializedName("buy") String buy;
  private @SerializedName("createdAt") Date createdAt;

  public String getBuy() {
    return buy;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public String getSell() {
    return sell;
  }

  public void setBuy(String buy) {
    this.buy = buy;
  }

  public void setCreatedAt(Date date) {
    this.createdAt = date;
  }

  public void setSell(String sell) {
    this.sell = sell;
  }
}
