/*
 * Unlike StartAngleRedrawUpdater, sets the drawer's startAngle from each animated Float without
 * invalidating, so the angle shows at the next redraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class StartAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    StartAngleUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.startAngle = (Float) valueAnimator.getAnimatedValue();
    }
}
