/*
 * Holds the title, subtitle, note, container, image and action button views of one row, so the
 * adapter can bind them without repeated lookups.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ActionImageViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText,subtitleText, noteText;
    
    public LinearLayout container;
    public ImageView imageView;
    public Button actionButton;

    public ActionImageViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.actionImageTitleText);
        subtitleText = itemView.findViewById(R.id.actionImageSubtitleText);
        // noteText is looked up under R.id.headerText. findViewById returns null for any id the
        // inflated row lacks.
        noteText = itemView.findViewById(R.id.headerText);

        container = itemView.findViewById(R.id.attachmentContainer);
        actionButton = itemView.findViewById(R.id.attachmentButton);

        imageView = itemView.findViewById(R.id.attachmentImage);

    }


}
