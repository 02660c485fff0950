/*
 * Caches a container layout and its title text from one row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ContainerViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView titleText;

    public ContainerViewHolder(View itemView) {
        super(itemView);

        // R.id.container must be a LinearLayout in this row, because the result is assigned to a
        // LinearLayout field.
        container = itemView.findViewById(R.id.container);

        titleText = itemView.findViewById(R.id.containerTitleText);

    }


}
