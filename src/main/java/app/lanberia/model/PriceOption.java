/*
 * Serializable price choice with an id, a Long price and a checked flag, so it can travel through
 * Java serialization as well as Gson.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceOption implements Serializable {

    @SerializedName("price")
    private Long price;

    @SerializedName("isChecked")
    private Boolean checked;

    @SerializedName("id")
    private Integer id;

    /**
     * The only constructor takes all three values; because the types are boxed, any of them can be
     * null, and the getters then return null.
     */
    public PriceOption(Integer id, Long price, Boolean checked) {
        this.id = id;
        this.price = price;
        this.checked = checked;
    }

    public Boolean getChecked() {
        return checked;
    }

    public Integer getId() {
        return id;
    }

    public Long getPrice() {
        return price;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrice(Long price) {
        this.price = price;
    }
}
