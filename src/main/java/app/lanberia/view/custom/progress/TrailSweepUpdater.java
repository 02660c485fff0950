/*
 * Writes each animated Float to the drawer's sweep field, which SweepUpdater also sets, without
 * invalidating the view.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class TrailSweepUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    TrailSweepUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.sweep = (Float) valueAnimator.getAnimatedValue();
    }
}
