/*
 * Sends every tap on its view to DocumentUploadFragment.verifyDocumentsOrPrompt.
 */
package app.lanberia.fragments;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DocumentUploadFragment fragment;

    RetryClickListener(DocumentUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.verifyDocumentsOrPrompt();
    }
}
