/*
 * A generic envelope for a server reply, with the capitalized JSON keys Success, Result, Error,
 * ErrorCode, ErrorMessage and Password bound to fields here. The type parameter T decides what
 * Gson builds for Result. Callers must deserialize with the full parameterized type to get a typed
 * result rather than a generic map.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
  /**
   * This field is boxed, so a missing Success key leaves null, and unboxing that into a boolean
   * throws a NullPointerException.
   */
  private @SerializedName("Success") Boolean success;
  private @SerializedName("Result") T result;
  private @SerializedName("Error") String error;
  /**
   * This field is a primitive int, so an absent ErrorCode key reads as 0, not null.
   */
  private @SerializedName("ErrorCode") int errorCode;
  private @SerializedName("ErrorMessage") String errorMessage;
  private @SerializedName("Password") String password;

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getPassword() {
    return password;
  }

  public T getResult() {
    return result;
  }

  public Boolean getSuccess() {
    return success;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setResult(T result) {
    this.result = result;
  }

  public void setSuccess(Boolean success) {
    this.success = success;
  }
}
