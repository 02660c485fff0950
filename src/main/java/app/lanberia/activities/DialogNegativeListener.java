/*
 * Click listener that finishes the dialog activity with the "NEGATIVE" result.
 */
package app.lanberia.activities;

import android.view.View;

class DialogNegativeListener implements View.OnClickListener{
    private final DialogActivity activity;

    DialogNegativeListener(DialogActivity dialogActivity){
        this.activity = dialogActivity;
    }
    @Override
    public void onClick(View view) {

        activity.finishWithResult("NEGATIVE");
    }
}
