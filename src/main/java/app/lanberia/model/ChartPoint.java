package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One chart sample. deposit and withdraw arrive as strings, so callers must parse them. createdAt
 * is parsed by the Gson instance's date handling, and an unparseable value fails deserialization.
 */
public class ChartPoint {

	@SerializedName("createdAt")
	private Date createdAt;

	@SerializedName("deposit")
	private String deposit;

	@SerializedName("withdraw")
	private String withdraw;

	/**
	 *
	 * @return
	 * The createdAt
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 *
	 * @param createdAt
	 * The createdAt
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 *
	 * @return
	 * The deposit
	 */
	public String getDeposit() {
		return deposit;
	}

	/**
	 *
	 * @param deposit
	 * The deposit
	 */
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	/**
	 *
	 * @return
	 * The withdraw
	 */
	public String getWithdraw() {
		return withdraw;
	}

	/**
	 *
	 * @param withdraw
	 * The withdraw
	 */
	public void setWithdraw(String withdraw) {
		this.withdraw = withdraw;
	}

}
