/*
 * Caches five texts and the root layout of a status row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class StatusViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, subtitleText, noteText, statusText, dateText;
    public ConstraintLayout root;

    public StatusViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.typeText);
        subtitleText = itemView.findViewById(R.id.statusSubtitleText);
        // noteText is read from R.id.amountText and subtitleText from R.id.statusSubtitleText.
        // statusText alone uses R.id.statusText.
        noteText = itemView.findViewById(R.id.amountText);
        statusText = itemView.findViewById(R.id.statusText);
        dateText = itemView.findViewById(R.id.dateText);

        root = itemView.findViewById(R.id.root);

    }


}
