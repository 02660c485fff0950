/*
 * Completion callback for a Firebase instance ID task. A failed task is logged as a warning and
 * handling ends there; a successful task has its token read from the result.
 */
package app.lanberia.activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

class InstanceIdCompleteListener implements OnCompleteListener<InstanceIdResult> {
    private final DashboardActivity activity;

    InstanceIdCompleteListener(DashboardActivity dashboardActivity){
        this.activity = dashboardActivity;
    }
    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // The early return keeps getResult() from being called on a failed task, where it would
        // throw.
        if (!task.isSuccessful()) {
            Log.w("jdoe", "getInstanceId failed", task.getException());
            return;
        }


        // Get new Instance ID token
        task.getResult().getToken();
    }
}
