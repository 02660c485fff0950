/*
 * Holds login state bound to the JSON keys loggedIn, isSignedUp, token and hashedCode.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class AuthState {
  /**
   * Both flags are primitive booleans, so they default to false when their keys are absent from
   * the JSON.
   */
  private @SerializedName("loggedIn") boolean loggedIn;
  private @SerializedName("isSignedUp") boolean isSignedUp;
  private @SerializedName("token") String token;
  private @SerializedName("hashedCode") String hashedCode;

  public String getHashedCode() {
    return hashedCode;
  }

  public String getToken() {
    return token;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  /**
   * Returns the primitive field boxed, so the result is never null even though the return type is
   * Boolean.
   */
  public Boolean isSignedUp() {
    return isSignedUp;
  }

  public void setHashedCode(String hashedCode) {
    this.hashedCode = hashedCode;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public void setSignedUp(boolean signedUp) {
    isSignedUp = signedUp;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
