/*
 * Gson model of an error body: a code string, a message read from the "_msg" key, and an optional
 * nested range read from "_detail".
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class ApiError {

    @SerializedName("code")
    private String code;

    @SerializedName("_msg")
    private String message;

    @SerializedName("_detail")
    ErrorRange detail;

    public String getCode() {
        return code;
    }

    public ErrorRange getDetail() {
        return detail;
    }

    public String get_msg() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(ErrorRange detail) {
        this.detail = detail;
    }

    public void set_msg(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class with only getters, so min and max are filled by reflection during
     * deserialization and stay 0 when the JSON omits them.
     */
    public class ErrorRange {

        private int min;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        private int max;
    }

}
