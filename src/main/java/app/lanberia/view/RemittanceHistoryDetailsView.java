package app.lanberia.view;

import androidx.fragment.app.FragmentActivity;

import app.lanberia.model.KeyValue;

import java.util.ArrayList;

/**
 * Callbacks for the details of one remittance order: its detail rows, status, conversion rate,
 * uploaded documents and the progress indicators of the page, the rate and the action buttons.
 */
public interface RemittanceHistoryDetailsView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    FragmentActivity getActivity();

    void setupRecyclerView(ArrayList<KeyValue> details);
    void checkStatus(String status);
    void addImageToCustomUpload(String filepath, String fileName, String mime, String type);
    void showConvertRate(boolean show, String rate);
    void showRateProgress(boolean show);
    void showMainProgress(boolean show);
    void showButtons(boolean show);
    void showButtonsProgress(boolean show);
    void deletedOrder();
}
