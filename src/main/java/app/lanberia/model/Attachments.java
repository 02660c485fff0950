/*
 * A Parcelable holder for two lists of ActivityEvent objects, which Gson binds to the JSON keys
 * doc1 and doc2. writeToParcel writes the first list and then the second. The Parcel constructor
 * reads them back in that order with ActivityEvent.CREATOR, so the two methods must change
 * together.
 */
package app.lanberia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attachments implements Parcelable {

  public static final Parcelable.Creator<Attachments> CREATOR = new ParcelableRecordCreator();
private
  @SerializedName("doc1") ArrayList<ActivityEvent> firstDocs;
private
  @SerializedName("doc2") ArrayList<ActivityEvent> secondDocs;

  public Attachments() {}

  public ArrayList<ActivityEvent> getDoc1() {
    return firstDocs;
  }

  public ArrayList<ActivityEvent> getDoc2() {
    return secondDocs;
  }

  public void setDoc1(ArrayList<ActivityEvent> firstDocs) {
    this.firstDocs = firstDocs;
  }

  public void setDoc2(ArrayList<ActivityEvent> secondDocs) {
    this.secondDocs = secondDocs;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.firstDocs);
    dest.writeTypedList(this.secondDocs);
  }

  /**
   * writeTypedList records a null list as a marker, so createTypedArrayList returns null here for
   * that list. Otherwise it rebuilds each element through ActivityEvent.CREATOR.
   */
  protected Attachments(Parcel in) {
    this.firstDocs = in.createTypedArrayList(ActivityEvent.CREATOR);
    this.secondDocs = in.createTypedArrayList(ActivityEvent.CREATOR);
  }
}
