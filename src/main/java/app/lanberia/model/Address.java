/*
 * Gson-mapped holder for a single address string, read from or written to the JSON key "address".
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class Address {

    public Address() {
    }

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
