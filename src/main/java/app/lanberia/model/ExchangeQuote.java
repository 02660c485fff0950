package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a quote. Both amounts are strings here, unlike ConversionResult, so callers parse
 * them. A missing key leaves its field null.
 */
public class ExchangeQuote {

	@SerializedName("srcAmount")
	private String srcAmount;
	
	@SerializedName("dstAmount")
	private String dstAmount;
	
	@SerializedName("message")
	private String message;
	
	/** 
	 * @return the srcAmount
	 */
	public String getSrcAmount() {
		return srcAmount;
	}

	/** 
	 * @param srcAmount the srcAmount to set
	 */
	public void setSrcAmount(String srcAmount) {
		this.srcAmount = srcAmount;
	}

	/** 
	 * @return the dstAmount
	 */
	public String getDstAmount() {
		return dstAmount;
	}

	/** 
	 * @param dstAmount the dstAmount to set
	 */
	public void setDstAmount(String dstAmount) {
		this.dstAmount = dstAmount;
	}

	/** 
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/** 
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
