/*
 * Stores each animated value as the drawer's thickness; the cast needs a Float value, and the view
 * is not invalidated here.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class ThicknessUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    ThicknessUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.thickness = (float) valueAnimator.getAnimatedValue();
    }
}
