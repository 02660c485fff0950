/*
 * Renders a whole RecyclerView list, including rows that are off screen, or a single view into an
 * ARGB_8888 bitmap. captureRecyclerView binds every adapter item into a fresh view holder and
 * snapshots each row's drawing cache. It then stacks the snapshots top to bottom on one tall white
 * canvas.
 */
package app.lanberia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewScreenshot
{
    public Bitmap captureRecyclerView(RecyclerView view) {
        Bitmap bigBitmap = null;
        RecyclerView.Adapter adapter = view.getAdapter();
        // With no adapter nothing is drawn and null is returned.
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            int[] itemHeights = new int[size];
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);


            // Cache container size for bitmaps is allocated for bitmaps
            final int cacheSize = maxMemory / 8;

            // Create the cache
            final LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the list's width and height is left unspecified, so each row
                // measures to its full content height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // Heights are kept per index, so the drawing pass can still offset rows when a
                // snapshot is missing from the cache.
                itemHeights[i] = holder.itemView.getMeasuredHeight();
                height += holder.itemView.getMeasuredHeight();
            }

            // An empty adapter, or rows that all measure zero height, give null, since a
            // zero-height bitmap cannot be created.
            if (height == 0) {
                return null;
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                if (bitmap != null) {
                    // Each row is drawn at the running sum of the earlier heights: heights 100 and
                    // 50 place rows at y 0 and 100 in a 150-pixel bitmap. A missing snapshot
                    // leaves a white gap.
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                    bitmap.recycle();
                }
                iHeight += itemHeights[i];
            }
        }
        return bigBitmap;
    }

    public Bitmap captureView(View view)
    {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable backgroundDrawable = view.getBackground();
        // Without a background the capture would be transparent, so white is painted under the
        // view instead.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);


        return returnedBitmap;
    }

}
