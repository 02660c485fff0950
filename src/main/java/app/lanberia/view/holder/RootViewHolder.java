/*
 * Caches the title, subtitle and note texts, and the root of a row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class RootViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, subtitleText, noteText;

    public ConstraintLayout root;
    public RootViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.titleText);
        subtitleText = itemView.findViewById(R.id.rootSubtitleText);
        // noteText is read from R.id.priceText. root reads R.id.container, which must be a
        // ConstraintLayout here, while other holders read that id as a LinearLayout.
        noteText = itemView.findViewById(R.id.priceText);

        root = itemView.findViewById(R.id.container);

    }


}
