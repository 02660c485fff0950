/*
 * Forwards a tap to the image activity's onBackPressed, so the button acts like the system back
 * key.
 */
package app.lanberia.activities;

import android.view.View;

class ViewImageBackListener implements View.OnClickListener {
    final ViewImageActivity activity;


    ViewImageBackListener(ViewImageActivity viewImageActivity) {
        activity = viewImageActivity;
    }


    @Override
    public void onClick(View paramView)
    {
        activity.onBackPressed();
    }
}
