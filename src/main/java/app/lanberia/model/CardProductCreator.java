/*
 * Parcelable.Creator behind CardProduct.CREATOR; it rebuilds one instance through the protected
 * Parcel constructor or allocates an array of null slots.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CardProductCreator implements Parcelable.Creator<CardProduct> {
    @Override
    public CardProduct createFromParcel(Parcel in) {
        return new CardProduct(in);
    }

    @Override
    public CardProduct[] newArray(int size) {
        return new CardProduct[size];
    }
}
