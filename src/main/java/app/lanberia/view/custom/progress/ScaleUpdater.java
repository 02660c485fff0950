/*
 * Copies each animated Float into the drawer's scale field; no redraw is requested here, so the
 * value waits for the next one.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class ScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    ScaleUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.scale = (Float) valueAnimator.getAnimatedValue();
    }
}
