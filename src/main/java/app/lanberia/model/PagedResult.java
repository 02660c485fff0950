/*
 * Generic paged response carrying a "Total" count and a "Result" payload of type T; Gson needs the
 * full parameterised type to deserialize T correctly.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class PagedResult<T> {

    @SerializedName("Total")
    private int total;

    @SerializedName("Result")
    private T result;

    public T getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
