/*
 * Parcelable creator for ConversionResult that delegates to its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConversionResultCreator implements Parcelable.Creator<ConversionResult> {
    @Override
    public ConversionResult createFromParcel(Parcel source) {
        return new ConversionResult(source);
    }

    @Override
    public ConversionResult[] newArray(int size) {
        return new ConversionResult[size];
    }
}
