/*
 * Serves as RemittanceInfo.CREATOR, rebuilding each instance from a Parcel through the protected
 * constructor and allocating arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RemittanceInfoCreator implements Parcelable.Creator<RemittanceInfo> {
  @Override public RemittanceInfo createFromParcel(Parcel source) {
    return new RemittanceInfo(source);
  }

  @Override public RemittanceInfo[] newArray(int size) {
    return new RemittanceInfo[size];
  }
}
