/*
 * Gson-mapped pair of strings under "key" and "value"; the only constructor takes both, and the
 * setters let either be replaced afterwards.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
