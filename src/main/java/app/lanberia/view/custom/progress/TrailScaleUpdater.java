/*
 * Writes each animated Float to the drawer's scale field, which ScaleUpdater also sets, without
 * requesting a redraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class TrailScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    TrailScaleUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.scale = (Float) valueAnimator.getAnimatedValue();
    }
}
