/*
 * Runnable that starts ProfileEditFragment's shared progressAnimation on the given floating action
 * button.
 */
package app.lanberia.fragments;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class FabAnimationRunnable implements Runnable{

    final ProfileEditFragment fragment;

    final FloatingActionButton fabView;

    FabAnimationRunnable(ProfileEditFragment fragment, FloatingActionButton  fabView) {
        this.fragment = fragment;
        this.fabView = fabView;
    }

    @Override
    public void run() {
        // Relies on progressAnimation already being loaded, which InitializeRunnable does only
        // when the fragment is resumed.
        fabView.startAnimation(fragment.progressAnimation);
    }
}
