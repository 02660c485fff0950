/*
 * Stores each animated value as the drawer's radius and invalidates its view, so each animation
 * frame schedules a fresh onDraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class RadiusRedrawUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    RadiusRedrawUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.radius = (float) valueAnimator.getAnimatedValue();
        drawer.getView().invalidate();
    }
}
