/*
 * Relays a tap on the PhoneNumberView contact button to the listener given to
 * setOnOpenContactClick, which must be set before the first tap.
 */
package app.lanberia.view.custom;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final PhoneNumberView owner;

    ContactClickListener(PhoneNumberView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openContactClickListener.onOpenContactClick();
    }
}
