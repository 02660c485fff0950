/*
 * Progress indicator view whose size and drawing come from a LoaderAnimator. The constructors read
 * the fgColor, bgColor, size and style attributes and build two fill paints and an
 * ArcLoaderDrawer. onMeasure takes the drawer's pixel size, and onDraw hands the canvas, paints
 * and center point to the drawer.
 */
package app.lanberia.view.custom.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.lanberia.R;

/**
 * A custom progressbar view
 */
public class Loader extends View {

    private int fgColor;

    private int bgColor;

    private int size;

    private int style;

    private Paint fgPaint;

    private Paint bgPaint;

    private LoaderAnimator animator;

    public Loader(Context context) {
        this(context, null);
    }

    public Loader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The attributes must be read before setupPaints, which uses the
     * colors and passes the size to the drawer.
     */
    public Loader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Loader);
        try {
            fgColor = readFgColor(a);
            bgColor = readBgColor(a);
            size = readSize(a);
            style = readStyle(a);
        } finally {
            a.recycle();
        }
        setupPaints();
    }

    private void setupPaints() {

        fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        fgPaint.setColor(getFgColor());
        fgPaint.setStyle(Paint.Style.FILL);
        fgPaint.setDither(true);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getBgColor());
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setDither(true);

        // Style 0 and every other value produce the same ArcLoaderDrawer.
        switch (style) {
            case 0:
                animator = new ArcLoaderDrawer(this, getSize());
                break;
            default:
                animator = new ArcLoaderDrawer(this, getSize());
        }
    }


    /**
     * The read methods are protected so a subclass can change the defaults: black, white, size 1
     * and style 0.
     */
    protected int readFgColor(TypedArray a) {
        return a.getColor(R.styleable.Loader_fgColor, Color.BLACK);
    }

    protected int readBgColor(TypedArray a) {
        return a.getColor(R.styleable.Loader_bgColor, Color.WHITE);
    }

    protected int readSize(TypedArray a) {
        return a.getInt(R.styleable.Loader_size, 1);
    }

    protected int readStyle(TypedArray a) {
        return a.getInt(R.styleable.Loader_style, 0);
    }


    public final int getBgColor() {
        return bgColor;
    }

    public final int getFgColor() {
        return fgColor;
    }

    public final int getSize() {
        return size;
    }

    public final int getStyle() {
        return style;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is half the drawer size in whole pixels; for example, a width of 101 gives
        // 50.
        animator.draw(canvas, fgPaint, bgPaint,
                animator.getWidth(), animator.getHeight(),
                animator.getWidth() / 2, animator.getHeight() / 2);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so layout width and height have no effect and the drawer
        // alone sets the view's size.
        setMeasuredDimension(animator.getWidth(),animator.getHeight());
    }

}
