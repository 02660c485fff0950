/*
 * Caches an image, six text views and the root layout of a detail row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, subtitleText, noteText, statusText, dateText, detailText;
    public ImageView imageView;
    public ConstraintLayout root;

    public DetailViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
        titleText = itemView.findViewById(R.id.typeText);
        // Fields are bound by id, not by name. subtitleText uses R.id.dateText, statusText uses
        // R.id.amountText and dateText uses R.id.empty_view.
        subtitleText = itemView.findViewById(R.id.dateText);
        noteText = itemView.findViewById(R.id.noteText);
        statusText = itemView.findViewById(R.id.amountText);
        dateText = itemView.findViewById(R.id.empty_view);
        detailText = itemView.findViewById(R.id.detailText);

        // R.id.root must be a ConstraintLayout in this row.
        root = itemView.findViewById(R.id.root);

    }


}
