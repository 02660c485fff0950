/*
 * Holds a token and an account identifier bound to the JSON keys token and accountId. getId and
 * setId are second names for accountId, so both pairs read and write the same field.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class AccountCredentials {
  @SerializedName("token")   private String token;
  @SerializedName("accountId") private String accountId;

  public String getAccountId() {
    return accountId;
  }

  public String getId() {
    return accountId;
  }

  public String getToken() {
    return token;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setId(String id) {
    this.accountId = id;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
