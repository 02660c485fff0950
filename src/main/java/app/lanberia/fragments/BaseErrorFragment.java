/*
 * Base fragment that gives subclasses one way to report problems: a long snackbar with white,
 * centered text, plus two dialog launchers for connection and server failures. setSnackbarView has
 * to be called before showError, because Snackbar.make needs a non-null view to anchor to.
 */
package app.lanberia.fragments;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.lanberia.R;
import app.lanberia.activities.DialogActivity;

import com.google.android.material.snackbar.Snackbar;

public abstract class BaseErrorFragment extends Fragment {
    View snackbarView;

    public void setSnackbarView(View snackbarView) {
        this.snackbarView = snackbarView;
    }

    public void showError(Integer id, String text) {
        // A non-null resource id replaces the text argument, so callers pass null to show literal
        // text.
        if (id != null) {
            text = getResources().getString(id);
        }

        Snackbar snackbar2 = Snackbar.make(snackbarView, text, Snackbar.LENGTH_LONG);
        View snackBarView2 = snackbar2.getView();
        TextView textView2 = snackBarView2.findViewById(R.id.snackbar_text);
        textView2.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // setTextAlignment exists only from API 17, so older devices center the text with
        // horizontal gravity instead.
        if (Build.VERSION.SDK_INT >= 17)
            textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        else
            textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar2.show();
    }

    public void showInternetDialog() {
        DialogActivity.launchWithImage(getActivity());
    }

    public void showServerDialog() {
        DialogActivity.launchWithoutImage(getActivity());
    }

}
