/*
 * Bottom sheet that shows one remittance order and lets the user act on it.
 * RemittanceHistoryDetailsPresenter loads the order, by id or from a passed Transaction, and
 * drives the sheet through the RemittanceHistoryDetailsView methods: progress, details list, rate,
 * action buttons and status. When the status calls for documents, the upload group takes camera or
 * gallery images through PermissionHandler and the cropper, and sends a scaled file as a multipart
 * "attachment". The pay and confirm buttons act on orderId, and a deleted order is reported to the
 * CallBack before the sheet closes.
 */
package app.lanberia.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.KeyValueAdapter;
import app.lanberia.model.KeyValue;
import app.lanberia.model.Transaction;
import app.lanberia.presenter.RemittanceHistoryDetailsPresenter;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.view.RemittanceHistoryDetailsView;
import app.lanberia.view.custom.CustomUploadImage;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RemittanceHistoryDetailsFragment extends BaseBottomSheetFragment implements View.OnClickListener, RemittanceHistoryDetailsView {

    TextView titleText;
    TextView statusText;
    TextView convertText;
    RecyclerView itemsRecycler;
    ProgressBar mainProgress;
    ProgressBar actionsProgress;
    NestedScrollView scrollView;
    ConstraintLayout actionsLayout;
    ConstraintLayout convertRateLayout;
    RemittanceHistoryDetailsPresenter presenter;
    KeyValueAdapter detailsAdapter;
    Transaction remittanceItem;

    ProgressBar rateProgress;
    TextView rateText;
    CallBack callBack;

    CustomUploadImage documentUpload;
    ImageFileHelper fileHelper;

    private InputStream imageStream;
    Uri imageUri;
    String imagePath;
    Bitmap selectedBitmap;
    /**
     * Holds the pending permission requests. onRequestPermissionsResult forwards every answer to
     * it, so it must be the same instance that made the request.
     */
    public PermissionHandler permissionHandler;

    private final int uploadRequestCode = 202;
    /**
     * Passed to each upload in the slot where DocumentUploadFragment passes the transaction type.
     */
    String servicePath = "service/remittance";
    /**
     * Id of the shown order, used by confirm, purchase and every upload. It stays empty until
     * onViewCreated finds an "id" or "ITEM" argument.
     */
    String orderId = "";

    /**
     * Both pickers ask PermissionHandler for write and read storage. The listener passed in
     * receives the answer and holds this sheet.
     */
    final void chooseImageFromCamera() {

        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionHandler.requestPermissionsFromFragment(this, getActivity(), permissions, new CameraPermissionListener(this));

    }

    final void chooseImageFromGallery() {

        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionHandler.requestPermissionsFromFragment(this, getActivity(), permissions, new GalleryPermissionListener(this));
    }

    /**
     * Shows an existing attachment by path, name, MIME type and type in the upload group, making
     * the group visible first.
     */
    @Override
    public void addImageToCustomUpload(String filepath, String fileName, String mime, String type) {
        documentUpload.setVisibility(View.VISIBLE);
        documentUpload.addUploadedAttachment(filepath, fileName, mime, type);
    }

    /**
     * Maps a status string to its label and to which controls remain. The tests run in order, so
     * contains("SUCCESS") wins: "UPLOAD_SUCCESS" shows completed, not the upload prompt. PENDING
     * and PENDING2 share a label. CANCEL and FAILED both show canceled and hide the rate,
     * conversion text, uploads and actions. A status matching none of these leaves the views
     * unchanged.
     */
    @Override
    public void checkStatus(String status) {

        if (status.contains("SUCCESS")) {
            statusText.setText(getResources().getString(R.string.item_status_completed));
        } else if (status.equals("PENDING")) {
            statusText.setText(getResources().getString(R.string.item_status_pending));

        } else if (status.equals("PENDING2")) {
            statusText.setText(getResources().getString(R.string.item_status_pending));

        } else if (status.equals("CANCEL")) {
            statusText.setText(getResources().getString(R.string.item_status_canceled));
            convertRateLayout.setVisibility(View.GONE);
            documentUpload.setVisibility(View.GONE);
            convertText.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);

        } else if (status.equals("FAILED")) {
            statusText.setText(getResources().getString(R.string.item_status_canceled));
            convertRateLayout.setVisibility(View.GONE);
            convertText.setVisibility(View.GONE);
            documentUpload.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.GONE);

        } else if (status.contains("UPLOAD")) {
            statusText.setText(getResources().getString(R.string.status_upload_docs));
            documentUpload.setVisibility(View.VISIBLE);
            documentUpload.showAddButton();

        }
    }

    /**
     * callBack comes from setCallBack, which must be called before the presenter reports a
     * deletion.
     */
    @Override
    public void deletedOrder() {
        callBack.onCancelOrder();
        dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remittance_history_details, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 1020 crops the gallery's URI. 1021 crops imageUri, which the camera launch must have set.
     * 203 turns the crop into a scaled file for documentUpload, labelled "doc1".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1020:
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.setCropMenuCropButtonTitle(getString(R.string.message_pick_document));
                    cropBuilder.start(getContext(), this);
                }
                break;
            case 1021:
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(this.imageUri);
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.setCropMenuCropButtonTitle(getString(R.string.message_pick_document));
                    cropBuilder.start(getContext(), this);
                }
                break;
            case 203:
                CropImageView.CropResult result = CropImage.getActivityResult(data);

                if (resultCode == Activity.RESULT_OK) {
                    imageUri = result.getUri();
                    this.imagePath = fileHelper.getFilePath(this.imageUri);
                    try {
                        imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                        selectedBitmap = BitmapFactory.decodeStream(imageStream);
                        File imageFile = fileHelper.saveScaledBitmap(selectedBitmap);

                        if(imageFile!=null) {

                            RequestBody mBody = RequestBody.create(MediaType.parse(fileHelper.getMimeType(this.imageUri)), imageFile);
                            MultipartBody.Part bpart = MultipartBody.Part.createFormData("attachment", imageFile.getName(), mBody);
                            // The part is sent with servicePath and orderId; if scaling fails, an
                            // error shows instead.
                            documentUpload.addUploadingAttachment(selectedBitmap, servicePath, orderId,  "doc1", bpart);

                        } else {

                            showError(R.string.error_choose_photograph, "");

                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter receives this sheet as its view plus the injected webHelper, so injection
        // must happen before the view is created.
        presenter = new RemittanceHistoryDetailsPresenter(this, this.webHelper);
        presenter.clearDetails();
        fileHelper = new ImageFileHelper(getContext());
        permissionHandler = new PermissionHandler();

        Bundle data = this.getArguments();

        if (data != null) {

            // "id" takes precedence over "ITEM". Either way the sheet keeps the order's id as orderId.
            if (data.getString("id") != null) {
                this.orderId = data.getString("id");
                // With an id, the presenter loads the order by that id. With ITEM, it shows the
                // passed Transaction directly.
                presenter.loadRemittance(data.getString("id"));
            } else if (data.getParcelable("ITEM") != null) {
                remittanceItem = data.getParcelable("ITEM");
                presenter.showRemittanceDetails(remittanceItem);
                this.orderId = remittanceItem.get_id();
            }

        }

    }

    @Override
    protected void initViews(View view) {
        mainProgress = view.findViewById(R.id.id_progress_bar);
        convertText = view.findViewById(R.id.id_convert_amount);
        documentUpload = view.findViewById(R.id.id_upload_document);

        convertRateLayout = view.findViewById(R.id.id_conversion_rate_layout);
        rateText = view.findViewById(R.id.id_rate_text);
        rateProgress = view.findViewById(R.id.id_rate_progress);
        actionsProgress = view.findViewById(R.id.id_actions_progress);
        setContentView(view.findViewById(R.id.id_fragment_container));
        titleText = view.findViewById(R.id.id_card_title);
        actionsLayout = view.findViewById(R.id.id_action_buttons);
        statusText = view.findViewById(R.id.id_remittance_status);
        itemsRecycler = view.findViewById(R.id.id_details_recycler);
        scrollView = view.findViewById(R.id.id_scroll_view);
        // Lets the scroll view take focus in touch mode. FOCUS_AFTER_DESCENDANTS offers focus to
        // its children first, and to the scroll view only if none takes it.
        scrollView.setFocusableInTouchMode(true);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        scrollView.setScrollbarFadingEnabled(false);

        documentUpload.setWebHelper(this.webHelper);

        // Add taps on the upload group go to ImageUploadClickListener, which holds this sheet.
        documentUpload.setOnItemAddClick(new ImageUploadClickListener(this));

        view.findViewById(R.id.id_convert_pay_button).setOnClickListener(this);
        view.findViewById(R.id.id_confirm_payment_button).setOnClickListener(this);
        view.findViewById(R.id.id_cancel_button).setOnClickListener(this);
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Creates a new layout manager and adapter on each call, so a later call replaces the whole
     * list.
     */
    @Override
    public void setupRecyclerView(ArrayList<KeyValue> details) {
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        detailsAdapter = new KeyValueAdapter(details, getContext());
        itemsRecycler.setAdapter(detailsAdapter);
    }

    @Override
    public void showButtons(boolean show) {

        if (show) {
            actionsLayout.setVisibility(View.VISIBLE);
        } else {
            actionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar and action buttons swap, so only one of them shows at a time.
     */
    @Override
    public void showButtonsProgress(boolean show) {

        if (show) {
            actionsProgress.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.GONE);
        } else {
            actionsProgress.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing sets the conversion text from an HTML string resource, fills the rate and shows the
     * action buttons. Hiding also hides those buttons.
     */
    @Override
    public void showConvertRate(boolean show, String rate) {

        if (show) {
            convertRateLayout.setVisibility(View.VISIBLE);
            rateText.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.VISIBLE);
            convertText.setText(Html.fromHtml(getResources().getString(R.string.prepare_pay_rial_pay_bill)));
            rateText.setText(rate);

        } else {
            actionsLayout.setVisibility(View.GONE);
            convertRateLayout.setVisibility(View.GONE);
            convertText.setVisibility(View.GONE);

        }
    }

    @Override
    public void showMainProgress(boolean show) {
        if (show) {
            mainProgress.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            mainProgress.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding removes only the spinner, and rateText stays visible.
     */
    @Override
    public void showRateProgress(boolean show) {

        if (show) {
            rateText.setVisibility(View.VISIBLE);
            rateProgress.setVisibility(View.VISIBLE);
        } else {
            rateProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_confirm_payment_button:
                // Both payment actions use the order id the sheet was opened with.
                presenter.confirmRemittance(this.orderId);
                break;
            // Only dismisses the sheet here.
            case R.id.id_cancel_button:
                dismiss();
                break;
            case R.id.id_convert_pay_button:
                presenter.purchaseRemittance(this.orderId);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Lets the opener learn that the shown order was cancelled. deletedOrder calls it just before
     * dismissing.
     */
    public interface CallBack {
        void onCancelOrder();
    }
}
