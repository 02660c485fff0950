/*
 * Caches an image and a floating action button from one row.
 */
package app.lanberia.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.lanberia.R;

public class FabViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public FloatingActionButton fab;

    public FabViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.fabImage);
        // R.id.fab must be a material FloatingActionButton in the layout, or the assignment fails.
        fab = itemView.findViewById(R.id.fab);

    }


}
