/*
 * Holds one String bound to the JSON key gateway, with a getter and a setter.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class GatewayInfo {
  public String getGateway() {
    return gateway;
  }

  public void setGateway(String gateway) {
    this.gateway = gateway;
  }

  private @SerializedName("gateway") String gateway;
}
