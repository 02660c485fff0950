/*
 * Backs RateInfo.CREATOR, so the readParcelable calls in Payment and Transaction rebuild a
 * RateInfo through its protected Parcel constructor.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RateInfoCreator implements Parcelable.Creator<RateInfo> {
  @Override public RateInfo createFromParcel(Parcel source) {
    return new RateInfo(source);
  }

  @Override public RateInfo[] newArray(int size) {
    return new RateInfo[size];
  }
}
