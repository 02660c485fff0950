/*
 * Stores each animated value in the drawer's gap field; the value must be a Float, and no redraw
 * is requested here.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class GapUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    GapUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.gap = (float) valueAnimator.getAnimatedValue();
    }
}
