/*
 * Caches the single title text of a row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);

        // The title is looked up under R.id.empty_view, not R.id.title.
        titleText = itemView.findViewById(R.id.empty_view);

    }


}
