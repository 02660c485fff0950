/*
 * The request body for authentication, bound to the JSON keys phone, code, hashedCode, pass and
 * locale. Every field is a String with a plain getter and setter, and nothing here checks or
 * combines the fields.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {
  private @SerializedName("phone") String phone;
  private @SerializedName("code") String code;
  /**
   * Carries the hashed code exactly as given; this class computes no hash itself.
   */
  private @SerializedName("hashedCode") String hashedCode;
  private @SerializedName("pass") String pass;
  private @SerializedName("locale") String locale;

  public String getCode() {
    return code;
  }

  public String getHashedCode() {
    return hashedCode;
  }

  public String getLocale() {
    return locale;
  }

  public String getPass() {
    return pass;
  }

  public String getPhone() {
    return phone;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setHashedCode(String hashedCode) {
    this.hashedCode = hashedCode;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setPass(String pass) {
    this.pass = pass;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }
}
