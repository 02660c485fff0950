package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model pairing a source and a destination account with their amounts. The amounts are boxed,
 * so a missing key yields null. It implements neither Parcelable nor Serializable.
 */
public class Transfer {

	@SerializedName("srcAccount")
	private Account2 srcAccount;
	@SerializedName("dstAccount")
	private Account2 dstAccount;
	@SerializedName("srcAmount")
	private Double srcAmount;
	@SerializedName("dstAmount")
	private Double dstAmount;
	/**
	 * 
	 * @return
	 * The dstAccount
	 */
	public Account2 getDstAccount() {
		return dstAccount;
	}

	/**
	 * 
	 * @param dstAccount
	 * The dstAccount
	 */
	public void setDstAccount(Account2 dstAccount) {
		this.dstAccount = dstAccount;
	}

	/**
	 * 
	 * @return
	 * The dstAmount
	 */
	public Double getDstAmount() {
		return dstAmount;
	}

	/**
	 * 
	 * @param dstAmount
	 * The dstAmount
	 */
	public void setDstAmount(Double dstAmount) {
		this.dstAmount = dstAmount;
	}

	/**
	 * 
	 * @return
	 * The srcAccount
	 */
	public Account2 getSrcAccount() {
		return this.srcAccount;
	}

	/**
	 * 
	 * @param srcAccount
	 * The srcAccount
	 */
	public void setSrcAccount(Account2 srcAccount) {
		this.srcAccount = srcAccount;
	}

	/**
	 * 
	 * @return
	 * The srcAmount
	 */
	public Double getSrcAmount() {
		return srcAmount;
	}

	/**
	 * 
	 * @param srcAmount
	 * The srcAmount
	 */
	public void setSrcAmount(Double srcAmount) {
		this.srcAmount = srcAmount;
	}

}
