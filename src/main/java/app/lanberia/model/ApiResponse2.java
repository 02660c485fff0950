/*
 * Response wrapper whose "Success" flag and "Error" object come from capitalised JSON keys;
 * success stays false and error stays null when those keys are absent.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {

    public ApiResponse2() {

    }

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Error")
    private ApiError error;

    public ApiError getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(ApiError error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
