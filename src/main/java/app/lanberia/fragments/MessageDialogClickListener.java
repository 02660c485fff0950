/*
 * Created by BaseFragment.showActionButton with the text to show. Each click builds, sizes and
 * shows a fresh dialog, and the fragment is used only for its activity.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.utils.ScreenMetrics;

/**
 * Opens a dialog showing the given message when clicked; the OK text's click goes to
 * MessageDialogDismissListener with this dialog.
 */
class MessageDialogClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final String message;

    MessageDialogClickListener(BaseFragment baseFragment, String str) {
        this.fragment = baseFragment;
        this.message = str;
    }

    @Override
    public void onClick(View view) {
        ScreenMetrics screenMetrics = new ScreenMetrics(fragment.getActivity());
        final Dialog dialog = new Dialog(fragment.getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView or
        // the call fails.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_add_address);
        TextView textView = dialog.findViewById(R.id.txt_message);
        TextView textView2 = dialog.findViewById(R.id.txt_ok);
        LinearLayout linearLayout = dialog.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Dialog spans the screen width minus a 32dp margin
        layoutParams.width = (int) (screenMetrics.getWidthPixels() - screenMetrics.dpToPx(32));
        linearLayout.setLayoutParams(layoutParams);
        textView.setText(this.message);
        textView2.setOnClickListener(new MessageDialogDismissListener(this, dialog));
        dialog.show();
    }
}
