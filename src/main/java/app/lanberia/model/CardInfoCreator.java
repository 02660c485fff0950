/*
 * Rebuilds CardInfo objects from a Parcel for CardInfo.CREATOR by calling the protected Parcel
 * constructor, and allocates CardInfo arrays.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardInfoCreator implements Parcelable.Creator<CardInfo> {
  @Override public CardInfo createFromParcel(Parcel source) {
    return new CardInfo(source);
  }

  @Override public CardInfo[] newArray(int size) {
    return new CardInfo[size];
  }
}
