/*
 * Serves as Payment.CREATOR: it builds each Payment from a Parcel through the protected
 * constructor and allocates Payment arrays.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentCreator implements Parcelable.Creator<Payment> {
  @Override public Payment createFromParcel(Parcel source) {
    return new Payment(source);
  }

  @Override public Payment[] newArray(int size) {
    return new Payment[size];
  }
}
