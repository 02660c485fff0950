/*
 * A Parcelable.Creator for ProductItem. createFromParcel passes the Parcel to the ProductItem
 * constructor, and newArray allocates a ProductItem array of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SettlementCreator implements Parcelable.Creator<ProductItem> {
  @Override public ProductItem createFromParcel(Parcel source) {
    return new ProductItem(source);
  }

  @Override public ProductItem[] newArray(int size) {
    return new ProductItem[size];
  }
}
