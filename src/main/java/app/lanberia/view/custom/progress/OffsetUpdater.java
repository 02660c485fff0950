/*
 * Copies each animated Float into the drawer's offset field without invalidating the view, so the
 * new offset appears at the next redraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class OffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    OffsetUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.offset = (Float) valueAnimator.getAnimatedValue();
    }
}
