/*
 * Gson request body for a transfer, sending a recipient under "to", an amount and a "pass" value,
 * all as strings. The amount is not checked or converted here, so callers supply it already
 * formatted.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class TransferRequest {

    public TransferRequest() {
    }

    @SerializedName("to")
    private String to;

    @SerializedName("amount")
    private String amount;

    @SerializedName("pass")
    private String pass;


    public String getAmount() {
        return amount;
    }

    public String getPass() {
        return pass;
    }

    public String getTo() {
        return to;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
