/*
 * Callbacks for the profile screen: progress for the form, avatar and passport uploads, upload and
 * removal results, profile updates, a verification code step, camera or gallery choice, errors,
 * dialogs and the activity.
 */
package app.lanberia.view;

import android.app.Activity;

public interface ProfileFragmentView {
    void showProgress(Boolean state);
    void showAvatarProgress(Boolean state, Boolean hasError);
    void showPassportProgress(Boolean state, Boolean hasError);
    void successfulUploadAttachment();
    void successfulUploadIdcard();
    void removedAvatar();
    void profileUpdated();
    void goToVerificationCode(String code);
    void chooseImageFromCamera();
    void chooseImageFromGallery();
    void showError(Integer id, String content);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();
}
