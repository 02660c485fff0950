/*
 * Runs once camera permission is granted. It creates an image file through the details fragment's
 * fileHelper and stores that file's path and a URI for it on the fragment. It then launches a
 * camera app told to write the photo to that URI. The fragment's imagePath and imageUri are state
 * shared with the fragment, and the capture result comes back to it under request code 1021.
 * Denial does nothing.
 */
package app.lanberia.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.lanberia.utils.PermissionHandler;

import java.io.File;
import java.io.IOException;

class CameraPermissionListener implements PermissionHandler.OnPermissionResponse {
    final RemittanceHistoryDetailsFragment fragment;

    CameraPermissionListener(RemittanceHistoryDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        File photoFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed activity handles ACTION_IMAGE_CAPTURE, no file is created and nothing is
        // launched.
        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            try {
                photoFile = fragment.fileHelper.createImageFile();
                fragment.imagePath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // photoFile stays null when createImageFile throws, so the camera is never started
            // without a target file.
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT < 23) {
                    fragment.imageUri = Uri.fromFile(photoFile);
                } else {
                    // From API 23 the URI is a content URI issued by FileProvider under the given
                    // authority instead of a raw file URI.
                    fragment.imageUri = FileProvider.getUriForFile(fragment.getActivity(),
                            "app.lanberia.activities.ProfileActivity", photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.imageUri);
                fragment.startActivityForResult(takePictureIntent, 1021);
            }
        }
    }

    @Override
    public void onPermissionDenied() { }
}
