/*
 * Stores each animated value as the drawer's rotation without invalidating the view; the change
 * appears when something else redraws it.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    RotationUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.rotation = (float) valueAnimator.getAnimatedValue();
    }
}
