/*
 * Sets the drawer's startAngle from each animated Float and invalidates the view, behaving the
 * same as StartAngleRedrawUpdater.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class StartAngleInvalidateUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    StartAngleInvalidateUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.startAngle = (Float) valueAnimator.getAnimatedValue();
        drawer.getView().invalidate();
    }
}
