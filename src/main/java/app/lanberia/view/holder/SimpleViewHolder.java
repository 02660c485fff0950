/*
 * Caches the title, subtitle and container of a simple row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText,subtitleText;
    /**
     * container is package-private, unlike the public texts, so only code in this package can
     * reach it.
     */
    LinearLayout container;

    public SimpleViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.simpleTitleText);
        subtitleText = itemView.findViewById(R.id.simpleSubtitleText);

        container = itemView.findViewById(R.id.container);
    }


}
