/*
 * Writes each animated Float to the drawer's alpha field, the same field AlphaUpdater sets,
 * without requesting a redraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class TrailAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    TrailAlphaUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.alpha = (Float) valueAnimator.getAnimatedValue();
    }
}
