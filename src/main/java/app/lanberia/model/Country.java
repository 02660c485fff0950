/*
 * A country entry bound to the JSON keys dial_code, name and code, whose Java names match those
 * keys. All three fields are Strings, and the class is Serializable so the whole object can be
 * written with Java serialization.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {
  private @SerializedName("dial_code") String dial_code;
  private @SerializedName("name") String name;
  private @SerializedName("code") String code;

  public String getCode() {
    return code;
  }

  public String getDial_code() {
    return dial_code;
  }

  public String getName() {
    return name;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDial_code(String dial_code) {
    this.dial_code = dial_code;
  }

  public void setName(String name) {
    this.name = name;
  }
}
