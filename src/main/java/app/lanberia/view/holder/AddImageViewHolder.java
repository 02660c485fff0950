/*
 * Caches a label, a radio button and its container from one row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class AddImageViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public RadioButton radioButton;
    
    public LinearLayout container;

    public AddImageViewHolder(View itemView) {
        super(itemView);

        // The label comes from R.id.labelText and the container from R.id.radioContainer. Other
        // holders also use both of these ids.
        titleText = itemView.findViewById(R.id.labelText);
        radioButton = itemView.findViewById(R.id.radioButton);

        container = itemView.findViewById(R.id.radioContainer);
        
    }


}
