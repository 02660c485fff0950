package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of deposit and withdrawal bounds. Every field is a boxed Double, so a key missing
 * from the JSON leaves it null, and unboxing it throws NullPointerException.
 */
public class TransferLimits {

	/**
	 * Rial bounds. Each min and max is read on its own, and nothing here checks that min does not
	 * exceed max.
	 */
	@SerializedName("minDepositRial")
	private Double minDepositRial;

	@SerializedName("maxDepositRial")
	private Double maxDepositRial;
	@SerializedName("minWithdrawRial")
	private Double minWithdrawRial;

	@SerializedName("maxWithdrawRial")
	private Double maxWithdrawRial;

	/**
	 * Swift bounds, with the same shape and null rules as the Rial ones.
	 */
	@SerializedName("minDepositSwift")
	private Double minDepositSwift;

	@SerializedName("maxDepositSwift")
	private Double maxDepositSwift;
	@SerializedName("minWithdrawSwift")
	private Double minWithdrawSwift;

	@SerializedName("maxWithdrawSwift")
	private Double maxWithdrawSwift;


	/**
	 * @return The maxDepositRial
	 */
	public Double getMaxDepositRial() {
		return maxDepositRial;
	}

	/**
	 * @param maxDepositRial The maxDepositRial
	 */
	public void setMaxDepositRial(Double maxDepositRial) {
		this.maxDepositRial = maxDepositRial;
	}

	/**
	 *
	 * @return
	 * The maxDepositSwift
	 */
	public Double getMaxDepositSwift() {
		return maxDepositSwift;
	}

	/**
	 *
	 * @param maxDepositSwift
	 * The maxDepositSwift
	 */
	public void setMaxDepositSwift(Double maxDepositSwift) {
		this.maxDepositSwift = maxDepositSwift;
	}

	/**
	 *
	 * @return
	 * The maxWithdrawRial
	 */
	public Double getMaxWithdrawRial() {
		return maxWithdrawRial;
	}

	/**
	 *
	 * @param maxWithdrawRial
	 * The maxWithdrawRial
	 */
	public void setMaxWithdrawRial(Double maxWithdrawRial) {
		this.maxWithdrawRial = maxWithdrawRial;
	}

	/**
	 *
	 * @return
	 * The maxWithdrawSwift
	 */
	public Double getMaxWithdrawSwift() {
		return maxWithdrawSwift;
	}

	/**
	 *
	 * @param maxWithdrawSwift
	 * The maxWithdrawSwift
	 */
	public void setMaxWithdrawSwift(Double maxWithdrawSwift) {
		this.maxWithdrawSwift = maxWithdrawSwift;
	}

	/**
	 *
	 * @return
	 * The minDepositRial
	 */
	public Double getMinDepositRial() {
		return minDepositRial;
	}

	/**
	 *
	 * @param minDepositRial
	 * The minDepositRial
	 */
	public void setMinDepositRial(Double minDepositRial) {
		this.minDepositRial = minDepositRial;
	}

	/**
	 *
	 * @return
	 * The minDepositSwift
	 */
	public Double getMinDepositSwift() {
		return minDepositSwift;
	}

	/**
	 *
	 * @param minDepositSwift
	 * The minDepositSwift
	 */
	public void setMinDepositSwift(Double minDepositSwift) {
		this.minDepositSwift = minDepositSwift;
	}

	/**
	 *
	 * @return
	 * The minWithdrawRial
	 */
	public Double getMinWithdrawRial() {
		return minWithdrawRial;
	}

	/**
	 *
	 * @param minWithdrawRial
	 * The minWithdrawRial
	 */
	public void setMinWithdrawRial(Double minWithdrawRial) {
		this.minWithdrawRial = minWithdrawRial;
	}

	/**
	 *
	 * @return
	 * The minWithdrawSwift
	 */
	public Double getMinWithdrawSwift() {
		return minWithdrawSwift;
	}

	/**
	 *
	 * @param minWithdrawSwift
	 * The minWithdrawSwift
	 */
	public void setMinWithdrawSwift(Double minWithdrawSwift) {
		this.minWithdrawSwift = minWithdrawSwift;
	}

}
