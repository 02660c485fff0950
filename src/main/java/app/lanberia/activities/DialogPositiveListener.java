/*
 * Click listener that finishes the dialog activity with the "POSITIVE" result.
 */
package app.lanberia.activities;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
    private final DialogActivity activity;

    DialogPositiveListener(DialogActivity dialogActivity){
        activity = dialogActivity;
    }

    @Override
    public void onClick(View view) {

        activity.finishWithResult("POSITIVE");
    }
}
