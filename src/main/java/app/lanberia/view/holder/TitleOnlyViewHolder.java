/*
 * Caches the single title text of a row, looked up under R.id.title.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class TitleOnlyViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TitleOnlyViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.title);

    }


}
