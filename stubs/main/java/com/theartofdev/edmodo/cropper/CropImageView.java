// Stand-in (stubs/) for the library Android Image Cropper (com.theartofdev.edmodo.cropper),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the cropping view of the Android Image Cropper library. It shows a bitmap with a
 * crop window the user can move and, by its corners, resize (keeping the aspect ratio when one is
 * fixed), and cuts the chosen part out of the bitmap, masked to an ellipse for the oval shape.
 */
public class CropImageView extends View {

    /**
     * When the rule-of-thirds lines are drawn inside the crop window.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * The outcome of a crop: where the cropped image was written.
     */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private static final int NO_HANDLE = -1;
    private static final int MOVE_HANDLE = 4;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    /** Crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF imageRect = new RectF();
    private final RectF cropOnScreen = new RectF();
    private final Path path = new Path();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float density;
    private int activeHandle = NO_HANDLE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0xAA000000);
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setColor(0x99FFFFFF);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(1 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        updateImageRect();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    /**
     * Fixes the crop window to aspectRatioX:aspectRatioY and re-centres it.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropRect();
        invalidate();
    }

    /**
     * The part of the bitmap inside the crop window; for the oval shape, everything outside the
     * ellipse is transparent. Null while no bitmap is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect area = new Rect(Math.round(cropRect.left), Math.round(cropRect.top),
                Math.round(cropRect.right), Math.round(cropRect.bottom));
        area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (area.width() <= 0 || area.height() <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, area.width(), area.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        if (cropped != bitmap) {
            cropped.recycle();
        }
        return oval;
    }

    /**
     * A fixed ratio starts as the largest centred window of that ratio; a free window starts as
     * the whole image.
     */
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (!fixAspectRatio) {
            cropRect.set(0, 0, width, height);
            return;
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = (width - cropWidth) / 2f;
        float top = (height - cropHeight) / 2f;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageRect();
    }

    /**
     * Fits the bitmap into the view, centred, leaving room around it for the corner handles.
     */
    private void updateImageRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            return;
        }
        float margin = 16 * density;
        float availableWidth = Math.max(1, getWidth() - 2 * margin);
        float availableHeight = Math.max(1, getHeight() - 2 * margin);
        float scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        float left = (getWidth() - drawnWidth) / 2f;
        float top = (getHeight() - drawnHeight) / 2f;
        imageRect.set(left, top, left + drawnWidth, top + drawnHeight);
    }

    /** View pixels per bitmap pixel. */
    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    private void updateCropOnScreen() {
        float scale = scale();
        cropOnScreen.set(imageRect.left + cropRect.left * scale, imageRect.top + cropRect.top * scale,
                imageRect.left + cropRect.right * scale, imageRect.top + cropRect.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        updateCropOnScreen();

        // Dim everything outside the window.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            path.addOval(cropOnScreen, Path.Direction.CW);
        } else {
            path.addRect(cropOnScreen, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && activeHandle != NO_HANDLE)) {
            float thirdWidth = cropOnScreen.width() / 3f;
            float thirdHeight = cropOnScreen.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                float x = cropOnScreen.left + thirdWidth * i;
                float y = cropOnScreen.top + thirdHeight * i;
                canvas.drawLine(x, cropOnScreen.top, x, cropOnScreen.bottom, guidelinePaint);
                canvas.drawLine(cropOnScreen.left, y, cropOnScreen.right, y, guidelinePaint);
            }
        }

        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(cropOnScreen, borderPaint);
            canvas.drawRect(cropOnScreen, guidelinePaint);
        } else {
            canvas.drawRect(cropOnScreen, borderPaint);
        }
        float handleRadius = 5 * density;
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle(cornerX(cropOnScreen, corner), cornerY(cropOnScreen, corner), handleRadius, handlePaint);
        }
    }

    /** Corners are numbered 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. */
    private static float cornerX(RectF rect, int corner) {
        return corner == 0 || corner == 3 ? rect.left : rect.right;
    }

    private static float cornerY(RectF rect, int corner) {
        return corner < 2 ? rect.top : rect.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (activeHandle == NO_HANDLE) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle == MOVE_HANDLE) {
                    moveWindow((event.getX() - lastX) / scale(), (event.getY() - lastY) / scale());
                } else if (activeHandle != NO_HANDLE) {
                    dragCorner(activeHandle, (event.getX() - imageRect.left) / scale(),
                            (event.getY() - imageRect.top) / scale());
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = NO_HANDLE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return activeHandle != NO_HANDLE;
        }
    }

    private int findHandle(float x, float y) {
        updateCropOnScreen();
        float touchRadius = 24 * density;
        for (int corner = 0; corner < 4; corner++) {
            if (Math.abs(x - cornerX(cropOnScreen, corner)) <= touchRadius
                    && Math.abs(y - cornerY(cropOnScreen, corner)) <= touchRadius) {
                return corner;
            }
        }
        return cropOnScreen.contains(x, y) ? MOVE_HANDLE : NO_HANDLE;
    }

    /** Moves the window by dx, dy bitmap pixels, keeping it inside the image. */
    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /**
     * Drags a corner to (x, y) in bitmap pixels while the opposite corner stays put. A fixed
     * ratio keeps the smaller of the two spans; a window that would become too small is left as
     * it was.
     */
    private void dragCorner(int corner, float x, float y) {
        x = Math.max(0, Math.min(x, bitmap.getWidth()));
        y = Math.max(0, Math.min(y, bitmap.getHeight()));
        int opposite = (corner + 2) % 4;
        float anchorX = cornerX(cropRect, opposite);
        float anchorY = cornerY(cropRect, opposite);
        int directionX = cornerX(cropRect, corner) >= anchorX ? 1 : -1;
        int directionY = cornerY(cropRect, corner) >= anchorY ? 1 : -1;
        float width = Math.max(0, directionX * (x - anchorX));
        float height = Math.max(0, directionY * (y - anchorY));
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / ratio > height) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float minimum = Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.05f;
        if (width < minimum || height < minimum) {
            return;
        }
        float left = directionX > 0 ? anchorX : anchorX - width;
        float top = directionY > 0 ? anchorY : anchorY - height;
        cropRect.set(left, top, left + width, top + height);
    }
}
