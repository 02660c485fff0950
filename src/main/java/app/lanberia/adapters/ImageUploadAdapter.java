/*
 * Shows attachment thumbnails, each with a button that reflects its upload status. Two structures
 * must stay aligned: the images list and statusMap, an insertion-ordered map from attachment name
 * to status. The row count comes from statusMap, and a row position indexes both by insertion
 * order. A null attachment is a trailing placeholder stored under the key "null"; the next real
 * attachment replaces it. addImage and updateImage change both structures and then redraw every
 * row.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Attachment;
import app.lanberia.view.holder.FabViewHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Attachment> images = new ArrayList<>();
    /**
     * LinkedHashMap keeps keys in insertion order, which is what lets a position index keySet and
     * values; putting an existing key again keeps its original place.
     */
    LinkedHashMap<String, String> statusMap = new LinkedHashMap<>();
    private View view;
    OnItemClick itemClickListener;
    OnImageClick imageClickListener;
    Animation animation;
    private Context context;

    public ImageUploadAdapter(Context context, ArrayList<Attachment> images, OnItemClick itemClickListener) {
        this.images = images;
        this.itemClickListener = itemClickListener;
        this.context = context;

        animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right);

    }

    @Override
    public int getItemCount() {
        // The count is taken from statusMap, not from images, so the two must have the same
        // length.
        return statusMap.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FabViewHolder) {
            FabViewHolder fabViewHolder = (FabViewHolder) holder;
            // Keys and values are copied into new lists on every bind so they can be indexed by
            // position; this costs time proportional to the number of attachments for each row.
            String status = new ArrayList<>(statusMap.values()).get(position);
            String name = new ArrayList<>(statusMap.keySet()).get(position);
            // Image source, in order: a null placeholder cancels any Picasso load still pending
            // for this recycled view and shows the default icon; an in-memory bitmap is shown
            // directly; otherwise the URL is loaded with the default icon as placeholder and on
            // error.
            if (images.get(position) == null) {
                Picasso.with(context).cancelRequest(fabViewHolder.imageView);
                fabViewHolder.imageView.setImageResource(R.drawable.ic_lanberia_24dp);
            } else if (images.get(position).getBitmap() != null) {
                fabViewHolder.imageView.setImageBitmap(images.get(position).getBitmap());
            } else {
                Picasso picasso = App.picasso;
                RequestCreator requestCreator = Picasso.with(context).load(Uri.parse(images.get(position).getUrl()));
                requestCreator.placeholder(R.drawable.ic_lanberia_24dp);
                requestCreator.error(R.drawable.ic_lanberia_24dp);
                requestCreator.into(fabViewHolder.imageView);
            }
            fabViewHolder.fab.setOnClickListener(new ImageRetryClickListener(this, status, position, name));


            fabViewHolder.imageView.setOnClickListener(new ImageClickListener(this, position));

            // Status is matched by substring: success hides the button and stops its animation,
            // failed shows it still, and uploading shows it spinning. Any other status leaves the
            // button as the recycled holder last had it.
            if (status.contains("success")) {
                fabViewHolder.fab.hide();
                clearButtonAnimation(fabViewHolder.fab);
            } else if (status.contains("failed")) {
                fabViewHolder.fab.show();
                clearButtonAnimation(fabViewHolder.fab);
            } else if (status.contains("uploading")) {
                fabViewHolder.fab.show();
                animateButton(fabViewHolder.fab);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment, parent, false);
        return new FabViewHolder(view);
    }

    public interface OnItemClick {
        void onItemClick(Attachment attachment);
    }

    public interface OnImageClick {
        void onImageClick(Attachment attachment);
    }

    public void setOnImageClickListener(OnImageClick imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void animateButton(final FloatingActionButton button) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread during binding.
        new Handler().post(new ImageAnimationRunnable(this, button));
    }

    public void clearButtonAnimation(FloatingActionButton button) {
        button.clearAnimation();
    }

    /**
     * Example: images [A, null] with keys {a, "null"}; adding B drops the trailing placeholder
     * from both, then appends B, giving [A, B] and {a, b}. Adding a new A later finds key a,
     * replaces index 0 and updates its status in place. A null attachment is appended under the
     * key "null".
     */
    public void addImage(Attachment attachment) {
        if (attachment != null) {
            if (images.size() > 0 && images.get(images.size() - 1) == null) {
                images.remove(images.size() - 1);
                statusMap.remove("null");
            }
            if (statusMap.containsKey(attachment.getName())) {
                images.set(new ArrayList<>(statusMap.keySet()).indexOf(attachment.getName()), attachment);
            } else {
                images.add(attachment);
            }
            statusMap.put(attachment.getName(), attachment.getStatus());
        } else {
            images.add(attachment);
            statusMap.put("null", "null");
        }
        notifyDataSetChanged();
    }

    /**
     * The attachment's name must already be in statusMap and images; a new name would be appended
     * to the map at an index images may not have. The stored attachment, not the one passed in,
     * gets the new status.
     */
    public void updateImage(Attachment attachment) {
        statusMap.put(attachment.getName(), attachment.getStatus());
        int position = new ArrayList<>(statusMap.keySet()).indexOf(attachment.getName());
        images.get(position).setStatus(attachment.getStatus());
        notifyDataSetChanged();
    }

    public ArrayList<Attachment> getImages() {
        return images;
    }
}
