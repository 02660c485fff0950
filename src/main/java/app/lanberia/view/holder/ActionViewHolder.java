/*
 * Caches the four text fields, the divider and the action button of one row for adapter binding.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ActionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, noteText, subtitleText, priceText;
    public View divider;
    public Button actionButton;

    public ActionViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.titleText);
        // The button is looked up under R.id.itemButton and the note under R.id.actionNoteText.
        // Each field is null if the row lacks its id.
        actionButton = itemView.findViewById(R.id.itemButton);
        subtitleText = itemView.findViewById(R.id.actionSubtitleText);
        noteText = itemView.findViewById(R.id.actionNoteText);
        priceText = itemView.findViewById(R.id.priceText);
        divider = itemView.findViewById(R.id.divider);
    }


}
