/*
 * Opens the start drawer of a drawer activity when its toggle button is tapped. It only opens the
 * drawer and never closes it.
 */
package app.lanberia.activities;

import android.view.View;

import androidx.core.view.GravityCompat;

class DrawerToggleListener implements View.OnClickListener{

    private final BaseDrawerActivity activity;

        DrawerToggleListener(BaseDrawerActivity baseDrawerActivity){
        this.activity = baseDrawerActivity;
    }
    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
