/*
 * On click, requests external storage read and write permission through the fragment's permission
 * handler. The answer goes to a StoragePermissionHandler, which reaches the fragment again through
 * this listener's field.
 */
package app.lanberia.fragments;

import android.Manifest;
import android.view.View;

class StoragePermissionClickListener implements View.OnClickListener {

    final TransactionDetailsFragment fragment;

    StoragePermissionClickListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] permissionsToRequest =
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        fragment.permissionHandler.requestPermissionsFromFragment(fragment, fragment.getActivity(),
                permissionsToRequest, new StoragePermissionHandler(StoragePermissionClickListener.this));
    }
}
