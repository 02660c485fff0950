package app.lanberia.view.custom.progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The arc spinner drawn by {@link Loader}: a foreground arc that grows, then collapses from its
 * tail while it keeps turning, over a background ring with a small opening.
 * <p/>
 * Running all the time: the ring turns (secondaryRotation), the arc turns (rotation), and radius,
 * ring opening (gap) and stroke (thickness) breathe. One cycle runs three phases: grow (sweep,
 * tail creep, alpha, scale and offset rise), trail (the Trail* updaters bring them back while the
 * tail catches up with the head) and hold (the short arc keeps moving). When the hold phase ends
 * an {@link AnimatorStarter} starts the next cycle from the angle the last one stopped at.
 * <p/>
 * LoaderAnimator's constructor calls initShape, createAnimators and startAnimators before this
 * class's field initialisers would run, so the fields they set have no initialisers.
 */
public class ArcLoaderDrawer extends LoaderAnimator {

    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 270f;
    private static final float TAIL_CREEP = 20f;
    private static final float HOLD_ADVANCE = 40f;
    private static final float MAX_OFFSET = 30f;
    private static final long PHASE_DURATION = 600;
    private static final long HOLD_DURATION = 200;

    // Written by the updaters
    float alpha;
    float gap;
    float offset;
    float radius;
    float rotation;
    float scale;
    float secondaryRotation;
    float startAngle;
    float sweep;
    float thickness;

    private float baseRadius;
    private float baseThickness;
    private List<ValueAnimator> animators;
    // The three start-angle animators are re-based at the start of every cycle
    private ValueAnimator growAngle;
    private ValueAnimator trailAngle;
    private ValueAnimator holdAngle;
    private RectF oval;

    public ArcLoaderDrawer(View view, int type) {
        super(view, type);
    }

    @Override
    public void draw(Canvas canvas, Paint fgPaint, Paint bgPaint, float width, float height, float centerX, float centerY) {
        if (oval == null) {
            oval = new RectF();
        }
        canvas.save();
        canvas.scale(scale, scale, centerX, centerY);
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Background ring with an opening of gap degrees, turning with secondaryRotation
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(thickness);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(oval, secondaryRotation + gap / 2, 360 - gap, false, bgPaint);

        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(thickness);
        fgPaint.setStrokeCap(Paint.Cap.ROUND);
        fgPaint.setAlpha((int) (255 * alpha));
        canvas.drawArc(oval, startAngle + rotation + offset, sweep, false, fgPaint);
        canvas.restore();
    }

    /**
     * The stroke is a tenth of the smaller side, and the ring fits inside the view with the stroke.
     * The arc starts short, at the top.
     */
    @Override
    protected void initShape() {
        float side = Math.min(getWidth(), getHeight());
        baseThickness = side / 10;
        baseRadius = side / 2 - baseThickness;
        radius = baseRadius;
        thickness = baseThickness;
        alpha = 1f;
        scale = 1f;
        sweep = MIN_SWEEP;
        startAngle = 270f;
        gap = 20f;
    }

    @Override
    protected List<ValueAnimator> createAnimators() {
        animators = new ArrayList<>();

        // Continuous animators; the two redraw updaters invalidate the view on every frame.
        ValueAnimator ringRotation = repeating(0f, 360f, 2400, ValueAnimator.RESTART);
        ringRotation.addUpdateListener(new RotationRedrawUpdater(this));
        ValueAnimator arcRotation = repeating(0f, 360f, 1800, ValueAnimator.RESTART);
        arcRotation.addUpdateListener(new RotationUpdater(this));
        ValueAnimator radiusPulse = repeating(baseRadius * 0.9f, baseRadius, 1200, ValueAnimator.REVERSE);
        radiusPulse.addUpdateListener(new RadiusRedrawUpdater(this));
        ValueAnimator gapPulse = repeating(20f, 60f, 1200, ValueAnimator.REVERSE);
        gapPulse.addUpdateListener(new GapUpdater(this));
        ValueAnimator thicknessPulse = repeating(baseThickness * 0.8f, baseThickness, 1200, ValueAnimator.REVERSE);
        thicknessPulse.addUpdateListener(new ThicknessUpdater(this));

        // Grow phase
        ValueAnimator growSweep = phase(MIN_SWEEP, MAX_SWEEP, 0, PHASE_DURATION);
        growSweep.addUpdateListener(new SweepUpdater(this));
        growAngle = phase(startAngle, startAngle + TAIL_CREEP, 0, PHASE_DURATION);
        growAngle.addUpdateListener(new StartAngleUpdater(this));
        ValueAnimator growAlpha = phase(0.6f, 1f, 0, PHASE_DURATION);
        growAlpha.addUpdateListener(new AlphaUpdater(this));
        ValueAnimator growScale = phase(0.9f, 1f, 0, PHASE_DURATION);
        growScale.addUpdateListener(new ScaleUpdater(this));
        ValueAnimator growOffset = phase(0f, MAX_OFFSET, 0, PHASE_DURATION);
        growOffset.addUpdateListener(new OffsetUpdater(this));

        // Trail phase: the tail catches up with the head, everything else goes back
        ValueAnimator trailSweep = phase(MAX_SWEEP, MIN_SWEEP, PHASE_DURATION, PHASE_DURATION);
        trailSweep.addUpdateListener(new TrailSweepUpdater(this));
        trailAngle = phase(startAngle + TAIL_CREEP, startAngle + TAIL_CREEP + MAX_SWEEP - MIN_SWEEP, PHASE_DURATION, PHASE_DURATION);
        trailAngle.addUpdateListener(new StartAngleRedrawUpdater(this));
        ValueAnimator trailAlpha = phase(1f, 0.6f, PHASE_DURATION, PHASE_DURATION);
        trailAlpha.addUpdateListener(new TrailAlphaUpdater(this));
        ValueAnimator trailScale = phase(1f, 0.9f, PHASE_DURATION, PHASE_DURATION);
        trailScale.addUpdateListener(new TrailScaleUpdater(this));
        ValueAnimator trailOffset = phase(MAX_OFFSET, 0f, PHASE_DURATION, PHASE_DURATION);
        trailOffset.addUpdateListener(new TrailOffsetUpdater(this));

        // Hold phase: the short arc keeps moving; its end starts the next cycle
        float holdFrom = startAngle + TAIL_CREEP + MAX_SWEEP - MIN_SWEEP;
        holdAngle = phase(holdFrom, holdFrom + HOLD_ADVANCE, 2 * PHASE_DURATION, HOLD_DURATION);
        holdAngle.addUpdateListener(new StartAngleInvalidateUpdater(this));
        holdAngle.addListener(this);

        animators.add(ringRotation);
        animators.add(arcRotation);
        animators.add(radiusPulse);
        animators.add(gapPulse);
        animators.add(thicknessPulse);
        animators.add(growSweep);
        animators.add(growAngle);
        animators.add(growAlpha);
        animators.add(growScale);
        animators.add(growOffset);
        animators.add(trailSweep);
        animators.add(trailAngle);
        animators.add(trailAlpha);
        animators.add(trailScale);
        animators.add(trailOffset);
        animators.add(holdAngle);
        return animators;
    }

    /**
     * Starts a cycle from the current start angle. Animators still running (the continuous ones)
     * are left alone.
     */
    @Override
    protected void startAnimators() {
        float from = startAngle % 360;
        float trailFrom = from + TAIL_CREEP;
        float holdFrom = trailFrom + MAX_SWEEP - MIN_SWEEP;
        growAngle.setFloatValues(from, trailFrom);
        trailAngle.setFloatValues(trailFrom, holdFrom);
        holdAngle.setFloatValues(holdFrom, holdFrom + HOLD_ADVANCE);
        for (ValueAnimator animator : animators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * The hold phase has ended: the next cycle is started on the view's thread.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        getView().post(new AnimatorStarter(this));
    }

    private ValueAnimator repeating(float from, float to, long duration, int repeatMode) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(repeatMode);
        return animator;
    }

    private ValueAnimator phase(float from, float to, long delay, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
