/*
 * An account balance with one double under the JSON key MHR and a list of UnitEquivalent entries
 * under fiat. An absent MHR key reads as 0.0.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Balance {
  private @SerializedName("MHR") double MHR;
  private @SerializedName("fiat") List<UnitEquivalent> fiat;

  public List<UnitEquivalent> getFiat() {
    return fiat;
  }

  public double getMHR() {
    return MHR;
  }

  public void setFiat(List<UnitEquivalent> fiat) {
    this.fiat = fiat;
  }

  public void setMHR(double MHR) {
    this.MHR = MHR;
  }
}
