/*
 * Invite screen: shows three fixed amounts and, on the share button, opens the system share
 * chooser with a text containing the user's phone number. onResume hides the sharing layout and
 * marks the third bottom navigation item as checked. share makes that layout visible again before
 * launching the chooser.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.utils.FormatUtils;

public class ShareFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout shareLayout;

    Button shareButton;

    TextView priceView1, priceView2, priceView3;

    @Override
    protected void bindViews(View view) {
        titleView.setText(getResources().getString(R.string.share_with_friends_fa));
        shareLayout = view.findViewById(R.id.share_fragment_sharing);
        shareButton = view.findViewById(R.id.share_fragment_share);
        priceView1 = view.findViewById(R.id.share_fragment_text_amount1);
        priceView2 = view.findViewById(R.id.share_fragment_text_amount2);
        priceView3 = view.findViewById(R.id.share_fragment_text_amount3);
        // Only the number part goes through localizeDigits; the currency word is appended
        // afterwards.
        priceView1.setText(FormatUtils.localizeDigits("0.1 ") + getResources().getString(R.string.toman));
        priceView2.setText(FormatUtils.localizeDigits("0.1 ") + getResources().getString(R.string.toman));
        priceView3.setText(FormatUtils.localizeDigits("0.2 ") + getResources().getString(R.string.toman));
        shareButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        shareLayout.setVisibility(View.GONE);
        // Index 2 is the third menu item; it is checked again on every resume, not only on first
        // display.
        getDashboardActivity().bottomNav.getMenu().getItem(2).setChecked(true);
    }

    public void share() {
        shareLayout.setVisibility(View.VISIBLE);

        // Logged before the chooser opens, so the event counts taps on share, not completed
        // shares.
        analyticsTracker.trackEvent(getString(R.string.title_share_with_friends));
        analyticsLogger.logSelectContent(getString(R.string.state_event_share), getString(R.string.state_share));

        // The share text is formatted with the user's phone number from App.phoneNumber.
        String message = getResources().getString(R.string.share_message, App.phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject and chooser title are literal English strings, unlike the message body,
        // which comes from resources.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Join me");
        intent.putExtra(Intent.EXTRA_TEXT, message);

        // createChooser shows the app picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_fragment_share:
                share();
                break;
        }
    }

}
