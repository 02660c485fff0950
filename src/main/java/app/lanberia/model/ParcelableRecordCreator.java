/*
 * Parcelable creator that rebuilds Attachments objects through their Parcel constructor and
 * allocates Attachments arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableRecordCreator implements Parcelable.Creator<Attachments> {
    @Override
    public Attachments createFromParcel(Parcel source) {
        return new Attachments(source);
    }

    @Override
    public Attachments[] newArray(int size) {
        return new Attachments[size];
    }
}
