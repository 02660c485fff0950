/*
 * Stores each animated value as the drawer's secondaryRotation and invalidates the view, so each
 * frame is redrawn with the new angle.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class RotationRedrawUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    RotationRedrawUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.secondaryRotation = (float) valueAnimator.getAnimatedValue();
        drawer.getView().invalidate();
    }
}
