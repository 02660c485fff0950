/*
 * Caches the top and bottom containers, two labels and four texts of one row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class DualLabelViewHolder extends RecyclerView.ViewHolder {

    public TextView labelOne, labelTwo;
    public TextView titleText, subtitleText, noteText, dateText;
    public LinearLayout containerTop, containerBottom;

    public DualLabelViewHolder(View itemView) {
        super(itemView);

        // Both containers must be LinearLayouts in the row layout, or the assignment fails.
        containerTop = itemView.findViewById(R.id.containerTop);
        containerBottom = itemView.findViewById(R.id.containerBottom);

        labelOne = itemView.findViewById(R.id.labelOne);
        labelTwo = itemView.findViewById(R.id.labelTwo);

        titleText = itemView.findViewById(R.id.dualTitleText);
        subtitleText = itemView.findViewById(R.id.dualSubtitleText);
        noteText = itemView.findViewById(R.id.dualNoteText);
        // dateText is read from R.id.amountText, the same id that other holders map to statusText
        // or noteText.
        dateText = itemView.findViewById(R.id.amountText);

    }


}
