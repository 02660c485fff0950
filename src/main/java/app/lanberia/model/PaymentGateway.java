/*
 * Gson model naming a payment gateway and its "fields" value, which this class keeps as one string
 * and does not parse.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class PaymentGateway {

    @SerializedName("gateway")
    private String gateway;

    @SerializedName("fields")
    private String fields;

    public String getFields() {
        return fields;
    }

    public String getGateway() {
        return gateway;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
