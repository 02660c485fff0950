/*
 * Parcelable.Creator behind Conversation.CREATOR; it rebuilds one instance through the protected
 * Parcel constructor or allocates an array of null slots.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConversationCreator implements Parcelable.Creator<Conversation> {
    @Override
    public Conversation createFromParcel(Parcel in) {
        return new Conversation(in);
    }

    @Override
    public Conversation[] newArray(int size) {
        return new Conversation[size];
    }
}
