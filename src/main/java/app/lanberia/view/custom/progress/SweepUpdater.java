/*
 * Copies each animated Float into the drawer's sweep field; no redraw is requested, so the value
 * is used at the next one.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class SweepUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    SweepUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.sweep = (Float) valueAnimator.getAnimatedValue();
    }
}
