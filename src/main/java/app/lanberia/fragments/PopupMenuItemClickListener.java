package app.lanberia.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.lanberia.R;

/**
 * Maps the deposit receipt's payment menu to the presenter: bank payment to the gallery (storage
 * permission), card to card to the camera (camera permission).
 */
class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final DepositReceiptFragment owner;

    PopupMenuItemClickListener(DepositReceiptFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pay_bank:
                owner.presenter.requestStoragePermission(owner.getActivity(), owner);
                break;
            case R.id.pay_card_card:
                owner.presenter.requestCameraPermission(owner.getActivity(), owner);
                break;
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
