/*
 * Rewrites a PhoneNumberView's text on each change so that its digits show in localized form.
 */
package app.lanberia.view.custom;

import android.text.Editable;
import android.text.TextWatcher;

import app.lanberia.utils.FormatUtils;

class PhoneTextWatcher implements TextWatcher {
    final PhoneNumberView owner;

    PhoneTextWatcher(PhoneNumberView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // setText below triggers this callback again; skip that nested call
        if (owner.isFormatting) {
            // The nested call clears the flag, so the next edit by the user is formatted again.
            owner.isFormatting = false;
            return;
        }
        owner.isFormatting = true;
        owner.phoneEdit.setText(FormatUtils.localizeDigits(charSequence.toString()));
        // Example: one digit typed at index 3 puts the cursor at 4. localizeDigits must keep the
        // length unchanged, or this position can fall outside the text.
        owner.phoneEdit.setSelection(start + count);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
