/*
 * Callbacks for a receipt upload screen: setup, button state, camera or gallery choice, upload
 * success, errors and failure dialogs.
 */
package app.lanberia.view;

public interface DepositSwiftReceiptView {
    void showError(Integer code, String message);

    void setupView();
    void enableButton(Boolean state, Integer id);
    void chooseImageFromCamera();
    void chooseImageFromGallery();
    void successfulUploadAttachment();

    void showServerDialog();
    void showInternetDialog();
}
