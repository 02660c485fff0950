package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one transaction. amount is a string, not a number, so callers must parse it. A
 * missing key leaves its field null.
 */
public class TransactionRecord {

	@SerializedName("name")
	private String name;

	@SerializedName("address")
	private String address;

	@SerializedName("amount")
	private String amount;

	@SerializedName("timestamp")
    private Date timestamp;

	/**
	 * 
	 * @return
	 * The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 * The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return
	 * The address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 
	 * @param address
	 * The address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 
	 * @return
	 * The amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 
	 * @param amount
	 * The amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @return
	 * The timestamp
	 */
	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * 
	 * @param timestamp
	 * The timestamp
	 */
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

}
