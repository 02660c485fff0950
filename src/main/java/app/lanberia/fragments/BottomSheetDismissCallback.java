/*
 * Bottom-sheet callback that closes the owning fragment once the sheet is swiped fully hidden.
 * onSheetHidden runs before dismiss; every other state and all slide events are ignored.
 */
package app.lanberia.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    final BottomSheetShowListener owner;

    BottomSheetDismissCallback(BottomSheetShowListener holder) {
        this.owner = holder;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {

        // Only STATE_HIDDEN triggers; collapsed or expanded states leave the fragment open.
        if (newState==BottomSheetBehavior.STATE_HIDDEN)
        {
            owner.fragment.onSheetHidden();
            owner.fragment.dismiss();
        }

    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }

}
