package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable recipient read from JSON through Gson. The JSON key for address is "_address".
 * get_address and getAddress are two names for the same field.
 */
public class Recipient implements Parcelable {

	@SerializedName("_id")
	private String recipientId;

	@SerializedName("_address")
	private String address;

	@SerializedName("phone")
	private String phone;

	@SerializedName("name")
	private String name;

	@SerializedName("family")
	private String family;

	/**
	 * 
	 * @return
	 * The _address
	 */
	public String get_address() {
		return address;
	}

	/**
	 * 
	 * @param address
	 * The _address
	 */
	public void set_address(String address) {
		this.address = address;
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
	 * The _id
	 */
	public String get_id() {
		return recipientId;
	}

	/**
	 * 
	 * @param recipientId
	 * The _id
	 */
	public void set_id(String recipientId) {
		this.recipientId = recipientId;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor exactly: id, address, phone, name, family.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.recipientId);
		dest.writeString(this.address);
		dest.writeString(this.phone);
		dest.writeString(this.name);
		dest.writeString(this.family);
	}

	/**
	 * No-arg constructor that Gson uses when building instances from JSON.
	 */
	public Recipient(){}
	protected Recipient(Parcel in) {
		this.recipientId = in.readString();
		this.address = in.readString();
		this.phone = in.readString();
		this.name = in.readString();
		this.family = in.readString();
	}

	/**
	 * Android looks this field up by the exact name CREATOR. Renaming it or making it non-static
	 * breaks unparceling.
	 */
	public static final Parcelable.Creator<Recipient> CREATOR = new RecipientCreator();

}
