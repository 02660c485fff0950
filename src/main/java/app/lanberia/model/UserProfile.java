/*
 * Gson-mapped user profile with identity, contact, currency, referral and document-flag fields,
 * which can also be written to and rebuilt from a Parcel. writeToParcel and the protected Parcel
 * constructor share one field order that differs from the declaration order, and
 * UserProfileCreator calls that constructor. Dates travel as epoch milliseconds with -1 for null,
 * and the two booleans travel as single bytes.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserProfile implements Parcelable {

	@SerializedName("_id")
	private String profileId;

	@SerializedName("date")
	private Date date;

	@SerializedName("address")
	private String address;

	@SerializedName("family")
	private String family;

	@SerializedName("email")
	private String email;

	@SerializedName("name")
	private String name;

	@SerializedName("idcard")
	private String idcard;

	@SerializedName("phone")
	private String phone;

	/**
	 * Null when the JSON lacks it. In the Parcel it is the second value, written right after
	 * profileId.
	 */
	@SerializedName("confirmedAt")
	private Date confirmedAt;

	@SerializedName("currency")
	private String currency;

	@SerializedName("referrer")
	private String referrer;

	@SerializedName("trustee")
	private String trustee;

    /**
     * Primitive, so a missing JSON key leaves it false, and the same holds for hasDoc2.
     */
    @SerializedName("hasDoc1")
    private boolean hasDoc1;

    @SerializedName("hasDoc2")
    private boolean hasDoc2;
	/**
	 * 
	 * @return
	 * The _id
	 */
	public String get_id() {
		return profileId;
	}

	/**
	 * 
	 * @param profileId
	 * The _id
	 */
	public void set_id(String profileId) {
		this.profileId = profileId;
	}

	/**
	 * 
	 * @return
	 * The date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * 
	 * @param date
	 * The date
	 */
	public void setDate(Date date) {
		this.date = date;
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
	 * The family
	 */
	public String getFamily() {
		return family;
	}

	/**
	 * 
	 * @param family
	 * The family
	 */
	public void setFamily(String family) {
		this.family = family;
	}

	/**
	 * 
	 * @return
	 * The email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 
	 * @param email
	 * The email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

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
	 * The idcard
	 */
	public String getIdcard() {
		return idcard;
	}

	/**
	 * 
	 * @param idcard
	 * The idcard
	 */
	public void setIdcard(String idcard) {
		this.idcard = idcard;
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
	 * The confirmedAt
	 */
	public Date getConfirmedAt() {
		return confirmedAt;
	}

	/**
	 * 
	 * @param confirmedAt
	 * The confirmedAt
	 */
	public void setConfirmedAt(Date confirmedAt) {
		this.confirmedAt = confirmedAt;
	}

	/**
	 * 
	 * @return
	 * The currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * 
	 * @param currency
	 * The currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * 
	 * @return
	 * The referrer
	 */
	public String getReferrer() {
		return referrer;
	}

	/**
	 * 
	 * @param referrer
	 * The referrer
	 */
	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	/**
	 * 
	 * @return
	 * The trustee
	 */
	public String getTrustee() {
		return trustee;
	}

	/**
	 * 
	 * @param trustee
	 * The trustee
	 */
	public void setTrustee(String trustee) {
		this.trustee = trustee;
	}

    /**
     *
     * @return
     * The hasDoc1
     */
    public boolean getHasDoc1() {
        return hasDoc1;
    }

    /**
     *
     * @param hasDoc1
     * The hasDoc1
     */
    public void setHasDoc1(boolean hasDoc1) {
        this.hasDoc1 = hasDoc1;
    }

    /**
     *
     * @return
     * The hasDoc2
     */
    public boolean getHasDoc2() {
        return hasDoc2;
    }

    /**
     *
     * @param hasDoc2
     * The hasDoc2
     */
    public void setHasDoc2(boolean hasDoc2) {
        this.hasDoc2 = hasDoc2;
    }

    /**
     * Returns the same field as getHasDoc1, so the two accessors are interchangeable.
     */
    public boolean isHasDoc1() {
        return hasDoc1;
    }

    /**
     * Same value as getHasDoc2.
     */
    public boolean isHasDoc2() {
        return hasDoc2;
    }
    /**
     * Leaves all references null and both flags false.
     */
    public UserProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is profileId, confirmedAt, email, family, address, phone, idcard, name,
        // date, currency, referrer, trustee, hasDoc1, hasDoc2, and the constructor must read
        // exactly this sequence.
        dest.writeString(this.profileId);
        // A null confirmedAt is written as -1, so a real instant at -1 ms would also be read back
        // as null.
        dest.writeLong(this.confirmedAt != null ? this.confirmedAt.getTime() : -1);
        dest.writeString(this.email);
        dest.writeString(this.family);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.idcard);
        dest.writeString(this.name);
        // date uses the same -1 sentinel as confirmedAt.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.currency);
        dest.writeString(this.referrer);
        dest.writeString(this.trustee);
        // Booleans are written as bytes. For example, hasDoc1 true and hasDoc2 false write 1 then
        // 0.
        dest.writeByte(this.hasDoc1 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDoc2 ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step for step. Inserting, removing or reordering one read shifts every
     * later field onto the wrong bytes; for example, swapping the email and family reads would
     * silently swap those two values.
     */
    protected UserProfile(Parcel in) {
        this.profileId = in.readString();
        long tmpConfirmedAt = in.readLong();
        // -1 restores null, and any other value becomes a Date.
        this.confirmedAt = tmpConfirmedAt == -1 ? null : new Date(tmpConfirmedAt);
        this.email = in.readString();
        this.family = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.idcard = in.readString();
        this.name = in.readString();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.currency = in.readString();
        this.referrer = in.readString();
        this.trustee = in.readString();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.hasDoc1 = in.readByte() != 0;
        this.hasDoc2 = in.readByte() != 0;
    }

    /**
     * Android reads this static field to recreate profiles from a Parcel.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();
}
