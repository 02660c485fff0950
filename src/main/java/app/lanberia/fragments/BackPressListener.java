/*
 * Passes the dashboard activity's back-press callback to the document upload fragment, which
 * verifies documents or prompts the user.
 */
package app.lanberia.fragments;

import app.lanberia.activities.DashboardActivity;

class BackPressListener implements DashboardActivity.IOnBackPressed {
  final DocumentUploadFragment fragment;

  BackPressListener(DocumentUploadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBackPressed() {
    fragment.verifyDocumentsOrPrompt();
  }
}
