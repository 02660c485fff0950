/*
 * Caches the title, subtitle and date value texts, plus the container of a date row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class DateViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, subtitleText, dateText;
    public LinearLayout container;

    public DateViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.dateTitleText);
        subtitleText = itemView.findViewById(R.id.dateSubtitleText);
        // dateText reads R.id.dateValueText, not the R.id.dateText id that other holders use.
        dateText = itemView.findViewById(R.id.dateValueText);

        container = itemView.findViewById(R.id.container);
    }


}
