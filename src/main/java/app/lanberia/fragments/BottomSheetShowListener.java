/*
 * Configures the sheet behavior once a bottom-sheet dialog is shown: fully expanded, hideable,
 * with no collapsed stop, and with a dismiss callback installed.
 */
package app.lanberia.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import app.lanberia.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

class BottomSheetShowListener implements DialogInterface.OnShowListener {
    final BaseBottomSheetFragment fragment;

    BottomSheetShowListener(BaseBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final BottomSheetDialog d = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the Material library's sheet container; it can be found here
        // because the dialog content exists by the time onShow runs.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        // Skipping the collapsed state means a downward drag goes straight to hidden instead of
        // stopping at the peek height.
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
        BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetDismissCallback(this));
    }
}
