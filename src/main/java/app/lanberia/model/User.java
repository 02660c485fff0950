package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a user with a nested profile, accounts and wallet. Object references and the
 * accounts list are null when their key is absent.
 */
public class User {

	@SerializedName("_id")
	private String userId;

	@SerializedName("phone")
	private String phone;

	@SerializedName("profile")
	private UserProfile profile;

	/**
	 * Primitive, so a missing key reads as false rather than null. The same holds for pending.
	 */
	@SerializedName("isVerified")
	private boolean verified;

	/**
	 * Primitive long, so a missing "iat" key reads as 0.
	 */
	@SerializedName("iat")
	private long issuedAt;

	@SerializedName("locale")
	private String locale;

	@SerializedName("isPending")
    private boolean pending;

	@SerializedName("accounts")
	private ArrayList<Account2> accounts;

    @SerializedName("wallet")
    private Address wallet;

	/**
	 * 
	 * @return
	 * The iat
	 */
	public long getIat() {
		return issuedAt;
	}

	/**
	 * 
	 * @param issuedAt
	 * The iat
	 */
	public void setIat(long issuedAt) {
		this.issuedAt = issuedAt;
	}

	/**
	 * 
	 * @return
	 * The _id
	 */
	public String get_id() {
		return userId;
	}

	/**
	 * 
	 * @param userId
	 * The _id
	 */
	public void set_id(String userId) {
		this.userId = userId;
	}

	/**
	 * 
	 * @return
	 * The profile
	 */
	public UserProfile getProfile() {
		return profile;
	}

	/**
	 * 
	 * @param profile
	 * The profile
	 */
	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	/**
	 * 
	 * @return
	 * The phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 
	 * @param phone
	 * The phone
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * 
	 * @return
	 * The isVerified
	 */
	public Boolean isVerified() {
		// Boxes the primitive field, so the result is never null.
		return verified;
	}
	/**
	 * 
	 * @param verified
	 * The isVerified
	 */
	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	/**
	 * 
	 * @return
	 * The isPending
	 */
	public Boolean isPending() {
		return pending;
	}
	/**
	 * 
	 * @param pending
	 * The isPending
	 */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

	/**
	 * 
	 * @return
	 * The locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * 
	 * @param locale
	 * The locale
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}
	 

	/**
	 * 
	 * @return
	 * The accounts
	 */
	public ArrayList<Account2> getAccounts() {
		return accounts;
	}

	/**
	 * 
	 * @param accounts
	 * The accounts
	 */
	public void setAccounts(ArrayList<Account2> accounts) {
		this.accounts = accounts;
	}

    public Address getWallet() {
        return wallet;
    }

    public void setWallet(Address wallet) {
        this.wallet = wallet;
    }
}
