/*
 * Serializable entry that pairs a unit and its label with a double equivalent value, so it can
 * pass through Java serialization or Gson.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnitEquivalent implements Serializable {

    /**
     * Sets unit and label through their setters; equivalent stays at 0.0 until setEquivalent or
     * deserialization assigns it.
     */
    public UnitEquivalent(String unit, String label) {
        setUnit(unit);
        setLabel(label);
    }

    @SerializedName("label")
    private String label;

    @SerializedName("equivalent")
    private double equivalent;

    @SerializedName("unit")
    private String unit;


    public double getEquivalent() {
        return equivalent;
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }

    public void setEquivalent(double equivalent) {
        this.equivalent = equivalent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
