/*
 * Parcelable creator that rebuilds a UserProfile through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileCreator implements Parcelable.Creator<UserProfile> {
    @Override
    public UserProfile createFromParcel(Parcel source) {
        return new UserProfile(source);
    }

    @Override
    public UserProfile[] newArray(int size) {
        return new UserProfile[size];
    }
}
