/*
 * Holder with no cached children, for rows whose view needs no binding.
 */
package app.lanberia.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }


}
