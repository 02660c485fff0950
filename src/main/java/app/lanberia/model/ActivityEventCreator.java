/*
 * Parcelable creator that rebuilds an ActivityEvent through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ActivityEventCreator implements Parcelable.Creator<ActivityEvent> {
    @Override
    public ActivityEvent createFromParcel(Parcel source) {
        return new ActivityEvent(source);
    }

    @Override
    public ActivityEvent[] newArray(int size) {
        return new ActivityEvent[size];
    }
}
