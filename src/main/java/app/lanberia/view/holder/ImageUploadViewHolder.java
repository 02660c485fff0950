/*
 * Caches four texts and the root layout of an upload row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ImageUploadViewHolder extends RecyclerView.ViewHolder {

    public TextView typeText, dateText, statusText, amountText;
    public ConstraintLayout root;

    public ImageUploadViewHolder(View itemView) {
        super(itemView);

        typeText = itemView.findViewById(R.id.typeText);

        dateText = itemView.findViewById(R.id.dateText);
        amountText = itemView.findViewById(R.id.amountText);
        // statusText comes from R.id.type, while amountText keeps R.id.amountText. root must be a
        // ConstraintLayout.
        statusText = itemView.findViewById(R.id.type);

        root = itemView.findViewById(R.id.root);

    }


}
