/*
 * Caches the name, price and date texts, the delete and action buttons, and the card with its
 * container for a product row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText, priceText, dateText;
    public ImageButton deleteButton;
    public Button actionButton;

    public CardView cardView;
    public LinearLayout container;

    public ProductViewHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.nameText);
        // priceText is read from R.id.type, not from a price id.
        priceText = itemView.findViewById(R.id.type);
        dateText = itemView.findViewById(R.id.dateText);

        // The view under R.id.deleteButton must be an ImageButton and the view under
        // R.id.actionButton a Button, or the assignments fail.
        deleteButton = itemView.findViewById(R.id.deleteButton);
        actionButton = itemView.findViewById(R.id.actionButton);

        cardView = itemView.findViewById(R.id.cardView);
        container = itemView.findViewById(R.id.cardContainer);

    }


}
