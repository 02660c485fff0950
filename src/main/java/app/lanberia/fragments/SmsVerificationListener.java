/*
 * Writes an SMS code received through OnReceiveSms into SignUpVerifyFragment's code field, with
 * digits localized by FormatUtils.
 */
package app.lanberia.fragments;

import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.OnReceiveSms;

class SmsVerificationListener implements OnReceiveSms {

    final SignUpVerifyFragment verificationFragment;

    SmsVerificationListener(SignUpVerifyFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    @Override
    public void onReceive(String code) {
        verificationFragment.codeInput.setText(FormatUtils.localizeDigits(code));
    }
}
