/*
 * Runs the resend countdown on the sign-up verification screen, showing the time left as mm:ss
 * with localized digits. When it ends it shows 00:00 and swaps the timer layout for the
 * request-code layout.
 */
package app.lanberia.fragments;

import android.os.CountDownTimer;
import android.view.View;

import app.lanberia.utils.FormatUtils;

class CodeCountDownTimer extends CountDownTimer {

    private final SignUpVerifyFragment fragment;

    CodeCountDownTimer(SignUpVerifyFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

        fragment.descriptionView.setText(FormatUtils.localizeDigits("00:00"));

        fragment.requestCodeLayout.setVisibility(View.VISIBLE);

        fragment.timerLayout.setVisibility(View.GONE);

        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Whole seconds left, e.g. 75,400 ms gives 75, shown as "01:15"; 65,000 ms gives "01:05".
        long seconds = millisUntilFinished / 1000;

        // mm:ss with the seconds padded to two digits
        fragment.descriptionView.setText(FormatUtils.localizeDigits("0" + seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60));
    }
}
