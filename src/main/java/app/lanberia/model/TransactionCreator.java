/*
 * Backs Transaction.CREATOR: createFromParcel hands the Parcel to the protected Transaction
 * constructor, and newArray allocates a Transaction array.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionCreator implements Parcelable.Creator<Transaction> {
  @Override public Transaction createFromParcel(Parcel source) {
    return new Transaction(source);
  }

  @Override public Transaction[] newArray(int size) {
    return new Transaction[size];
  }
}
