/*
 * Runnable that calls the drawer's startAnimators, so the start can be posted to run later instead
 * of in place.
 */
package app.lanberia.view.custom.progress;

class AnimatorStarter implements Runnable {
    final ArcLoaderDrawer drawer;

    AnimatorStarter(ArcLoaderDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.startAnimators();
    }
}
