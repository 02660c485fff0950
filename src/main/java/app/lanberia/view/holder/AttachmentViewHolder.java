/*
 * Caches the texts, container, image and button of an attachment row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText,subtitleText, noteText;
    
    public LinearLayout container;
    public ImageView imageView;
    public Button actionButton;

    public AttachmentViewHolder(View itemView) {
        super(itemView);

        // Title and subtitle come from R.id.headerText and R.id.labelText. The container, button
        // and image share their ids with ActionImageViewHolder, so both holders bind layouts that
        // carry those ids.
        titleText = itemView.findViewById(R.id.headerText);
        subtitleText = itemView.findViewById(R.id.labelText);
        noteText = itemView.findViewById(R.id.attachmentNoteText);

        container = itemView.findViewById(R.id.attachmentContainer);
        actionButton = itemView.findViewById(R.id.attachmentButton);

        imageView = itemView.findViewById(R.id.attachmentImage);

    }


}
