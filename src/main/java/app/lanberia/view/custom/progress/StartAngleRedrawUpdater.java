/*
 * Sets the drawer's startAngle from each animated Float and invalidates the view, so the new angle
 * is drawn on the next frame.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class StartAngleRedrawUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    StartAngleRedrawUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.startAngle = (Float) valueAnimator.getAnimatedValue();
        drawer.getView().invalidate();
    }
}
