/*
 * When run, starts the adapter's shared animation on one floating action button, so the start can
 * be posted to a message queue and happen later.
 */
package app.lanberia.adapters;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class ImageAnimationRunnable implements Runnable {
    final FloatingActionButton button;
    final ImageUploadAdapter adapter;

    ImageAnimationRunnable(ImageUploadAdapter adapter, FloatingActionButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void run() {
        this.button.startAnimation(adapter.animation);
    }
}
