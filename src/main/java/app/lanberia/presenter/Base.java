/*
 * Lifecycle hooks a presenter mirrors from its screen, including activity results and back
 * presses.
 */
package app.lanberia.presenter;

import android.content.Intent;

public interface Base {

    void onStart();

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();
}
