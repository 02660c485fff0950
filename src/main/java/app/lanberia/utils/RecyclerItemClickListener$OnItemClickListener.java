/*
 * Callback for a tapped list item, given the tapped view and its adapter position.
 */
package app.lanberia.utils;

import android.view.View;

public interface RecyclerItemClickListener$OnItemClickListener {
    void onItemClick(View view, int position);
}
