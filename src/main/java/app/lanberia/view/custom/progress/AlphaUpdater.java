/*
 * Copies each animated Float into the drawer's alpha field without invalidating the view, so the
 * new value shows at the next redraw.
 */
package app.lanberia.view.custom.progress;

import android.animation.ValueAnimator;

class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoaderDrawer drawer;

    AlphaUpdater(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        drawer.alpha = (Float) valueAnimator.getAnimatedValue();
    }
}
