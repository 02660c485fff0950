/*
 * Writes each animated Float to the drawer's offset field, which OffsetUpdater also sets, without
 * invalidating the view.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class TrailOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    TrailOffsetUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.offset = (Float) valueAnimator.getAnimatedValue();
    }
}
