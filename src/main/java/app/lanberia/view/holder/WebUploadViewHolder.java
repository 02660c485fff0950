/*
 * Caches three texts, a radio button and its container for a web upload row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class WebUploadViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, subtitleText, noteText;
    public RadioButton radioButton;
    public LinearLayout container;

    public WebUploadViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.webTitleText);
        subtitleText = itemView.findViewById(R.id.webSubtitleText);
        noteText = itemView.findViewById(R.id.webNoteText);
        radioButton = itemView.findViewById(R.id.webRadioButton);

        // container shares R.id.radioContainer with AddImageViewHolder, while the texts and radio
        // button use web-prefixed ids of their own.
        container = itemView.findViewById(R.id.radioContainer);
        
    }


}
