/*
 * A menu entry with a title, a destination string and a clickable flag, all set together by the
 * constructor and bound to matching JSON keys. The class has no no-argument constructor. When Gson
 * builds it from JSON, it therefore uses its fallback instance creation and does not run this
 * constructor.
 */
package app.lanberia.model;

import com.google.gson.annotations.SerializedName;

public class MenuItem2 {

  public MenuItem2(String title, String destination, boolean isClickable) {
    this.title = title;
    this.destination = destination;
    this.isClickable = isClickable;
  }

  private @SerializedName("title") String title;
  private @SerializedName("destination") String destination;
  private @SerializedName("isClickable") boolean isClickable;

  public String getDestination() {
    return destination;
  }

  public String getTitle() {
    return title;
  }

  public boolean isClickable() {
    return isClickable;
  }

  public void setClickable(boolean clickable) {
    isClickable = clickable;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
