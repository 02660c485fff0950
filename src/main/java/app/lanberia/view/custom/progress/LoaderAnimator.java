/*
 * Base class for loader drawers: it keeps the host view and an integer type and maps the type to a
 * pixel width and height from dimension resources. Shape setup, creating and starting animators,
 * and drawing are left to subclasses. The animator listener methods are empty, so a subclass
 * overrides only the ones it needs.
 */
package app.lanberia.view.custom.progress;

import app.lanberia.R;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * The LoaderAnimator
 * This is the base class of the loading indicator used by Loader class.
 * <p/>
 * Color and size can be modified for this drawer,
 * based on {@link Loader}.
 */
public abstract class LoaderAnimator implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

    private final View view;
    private final int type;


    /**
     * initShape, createAnimators and startAnimators run in that order inside this constructor,
     * before a subclass's field initializers and constructor body run, so those methods must not
     * depend on them. The returned animator list is not kept here.
     */
    protected LoaderAnimator(View view, int i) {
        this.view = view;
        this.type = i;
        initShape();
        createAnimators();
        startAnimators();
    }


    /**
     * Example: 90 degrees gives π/2, about 1.5708.
     */
    protected double toRadians(double degrees) {
        return (Math.PI * degrees) / 180;
    }

    public abstract void draw(Canvas canvas, Paint fgPaint, Paint bgPaint, float width, float height, float centerX, float centerY);

    /**
     * Types 0 to 5 each pick a loader_height dimension in pixels for the current density,
     * truncated to an int (48.7 becomes 48). Any other type gives 0.
     */
    public int getHeight() {
        int i = getType();
        float f;
        switch (i) {
            case 0:
                f = getView().getResources().getDimension(R.dimen.loader_height_0);
                break;
            case 1:
                f = getView().getResources().getDimension(R.dimen.loader_height_1);
                break;
            case 2:
                f = getView().getResources().getDimension(R.dimen.loader_height_2);
                break;
            case 3:
                f = getView().getResources().getDimension(R.dimen.loader_height_3);
                break;
            case 4:
                f = getView().getResources().getDimension(R.dimen.loader_height_4);
                break;
            case 5:
                f = getView().getResources().getDimension(R.dimen.loader_height_5);
                break;
            default:
                f = 0;
        }
        return (int) f;
    }

    protected abstract void initShape();

    protected int getType() {
        return this.type;
    }

    protected View getView() {
        return this.view;
    }

    public int getWidth() {
        int type = getType();
        // Unlike getHeight, a type outside 0 to 5 keeps this 100-pixel default, so such a loader
        // measures 100 wide and 0 high.
        float x = 100;
        // The labelled "break type" leaves the switch exactly as a plain break would.
        type:switch (type) {
            case 0:
                x = getView().getResources().getDimension(R.dimen.loader_width_0);
                break type;
            case 1:
                x = getView().getResources().getDimension(R.dimen.loader_width_1);
                break type;
            case 2:
                x = getView().getResources().getDimension(R.dimen.loader_width_2);
                break type;
            case 3:
                x = getView().getResources().getDimension(R.dimen.loader_width_3);
                break type;
            case 4:
                x = getView().getResources().getDimension(R.dimen.loader_width_4);
                break type;
            case 5:
                x = getView().getResources().getDimension(R.dimen.loader_width_5);
                break type;
        }
        return (int) x;
    }

    protected abstract List<ValueAnimator> createAnimators();

    protected abstract void startAnimators();

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }


}
