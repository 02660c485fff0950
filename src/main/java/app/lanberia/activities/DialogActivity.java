/*
 * Shows a configurable prompt as its own activity. Callers put a message, an optional image,
 * button captions and flags into intent extras, readExtras applies them to the views, and the
 * answer goes back to the caller as a "result" string extra with RESULT_OK. Back always reports
 * "NEGATIVE". The static launchers start it for result with request code 201, while startForResult
 * lets a fragment pick its own code and extras.
 */
package app.lanberia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.utils.LocaleContextHelper;
import app.lanberia.utils.ScreenMetrics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DialogActivity extends AppCompatActivity {

    ImageView iconView;
    TextView messageText;
    Button positiveButton;
    Button negativeButton;
    LinearLayout container;

    /**
     * Shows the image and only the positive button, since no BTN_NEGATIVE extra is set.
     */
    public static void launchWithImage(Activity activity) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("DESCRIPTION", activity.getResources().getString(R.string.description_app));
        intent.putExtra("IMAGE", R.drawable.ic_img_down);
        intent.putExtra("BTN_POSITIVE", activity.getResources().getString(R.string.action_update));
        activity.startActivityForResult(intent, 201);
    }


    public static void launchWithoutImage(Activity activity) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("DESCRIPTION", activity.getResources().getString(R.string.description_app1));
        // The value is only tested for presence, so any non-null SHOW_IMAGE hides the icon.
        intent.putExtra("SHOW_IMAGE", "NO");
        intent.putExtra("BTN_POSITIVE", activity.getResources().getString(R.string.action_update));
        activity.startActivityForResult(intent, 201);
    }


    public static void launchNonCancellable(Activity activity) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("DESCRIPTION", activity.getResources().getString(R.string.description_app));
        intent.putExtra("IMAGE", R.drawable.ic_img_down);
        intent.putExtra("BTN_POSITIVE", activity.getResources().getString(R.string.action_update));
        // Only the key's presence matters; any value turns off finishing on an outside touch.
        intent.putExtra("CANCELLABLE", "no");
        activity.startActivityForResult(intent, 201);
    }


    private void readExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            messageText.setText(extras.getString("DESCRIPTION"));
            // A missing IMAGE extra makes getInt return 0.
            iconView.setImageResource(extras.getInt("IMAGE"));


            // Each button is shown with its caption when the extra is present and removed from
            // layout (GONE) when it is absent. With neither caption, only back can end the dialog.
            if (extras.getString("BTN_POSITIVE") != null) {
                positiveButton.setText(extras.getString("BTN_POSITIVE"));
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            if (extras.getString("BTN_NEGATIVE") != null) {
                negativeButton.setText(extras.getString("BTN_NEGATIVE"));
            } else {
                negativeButton.setVisibility(View.GONE);
            }


            if (extras.getString("SHOW_IMAGE") != null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
            }

            // Back still ends the dialog with "NEGATIVE" even when it is non-cancellable.
            if (extras.getString("CANCELLABLE") != null) {
                setFinishOnTouchOutside(false);
            }

            messageText.setText(extras.getString("DESCRIPTION"));
        }
    }

    private void initViews() {
        container = findViewById(R.id.containerHolder);
        iconView = findViewById(R.id.icon);
        messageText = findViewById(R.id.message);
        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        ScreenMetrics metrics = new ScreenMetrics(this);
        // The cast requires containerHolder's parent to be a LinearLayout. The width is the screen
        // width less dpToPx(32): if getWidthPixels gives 1080 and dpToPx(32) gives 96, the width
        // is 984.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.width = (int) (metrics.getWidthPixels() - metrics.dpToPx(32));
        container.setLayoutParams(params);
        // Runs after every view is bound, because readExtras writes to all of them.
        readExtras();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the stored locale first, then wraps the result for Calligraphy fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleContextHelper.wrapContext(newBase)));
    }

    /**
     * Sends the given string back under "result" with RESULT_OK and closes the dialog.
     */
    void finishWithResult(String result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", result);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", "NEGATIVE");
        setResult(RESULT_OK, resultIntent);
        Log.i("test user", "onBackPressed: dialog neg");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        initViews();

        negativeButton.setOnClickListener(new DialogNegativeListener(this));
        positiveButton.setOnClickListener(new DialogPositiveListener(this));
    }


    /**
     * The result is delivered to the fragment's onActivityResult. A null data Bundle leaves the
     * dialog with no extras, so readExtras does nothing.
     */
    public static void startForResult(Activity activity, Fragment fragment, Bundle data, Integer requestCode) {
        Intent intent = new Intent(activity, DialogActivity.class);
        if (data != null)
            intent.putExtras(data);

        fragment.startActivityForResult(intent, requestCode);
    }

}
