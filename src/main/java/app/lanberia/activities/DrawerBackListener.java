/*
 * Routes the drawer screen's back button to onBackPressed, so it follows the same drawer-closing
 * rule as the system back key.
 */
package app.lanberia.activities;

import android.view.View;

class DrawerBackListener implements View.OnClickListener {
    private final BaseDrawerActivity activity;

    DrawerBackListener(BaseDrawerActivity baseDrawerActivity){
        this.activity = baseDrawerActivity;
    }
    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
