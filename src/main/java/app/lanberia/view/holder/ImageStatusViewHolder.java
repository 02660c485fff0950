/*
 * Caches the image, the title, date and status texts, and the root of a row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ImageStatusViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, statusText, dateText;
    public ImageView imageView;
    public ConstraintLayout root;

    public ImageStatusViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);

        titleText = itemView.findViewById(R.id.typeText);

        dateText = itemView.findViewById(R.id.dateText);
        // statusText is read from R.id.amountText and titleText from R.id.typeText, the same ids
        // DetailViewHolder uses for those fields.
        statusText = itemView.findViewById(R.id.amountText);

        root = itemView.findViewById(R.id.root);

    }


}
