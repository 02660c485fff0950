/*
 * Plain pair of a title and an icon for a navigation entry; the constructor sets both through the
 * setters.
 */
package app.lanberia.model;

public class NavigationItem {

    private int icon;

    private String title;

    public NavigationItem(String title, int icon) {
        setTitle(title);
        setIcon(icon);
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
