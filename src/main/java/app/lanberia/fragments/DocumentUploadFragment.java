/*
 * Collects three groups of document images (invoice, receipt and reg) for one transaction, then
 * lets the user finish. An image comes from the camera or the gallery and passes through the
 * cropper. It is then decoded, rescaled to a file by ImageFileHelper, and handed as a multipart
 * "attachment" part to the CustomUploadImage group that uploadType selects. Storage permission is
 * checked before either source opens, and onRequestPermissionsResult reruns the pick once
 * permission is granted. Finishing opens the transaction's details sheet, with a confirmation
 * dialog first if any group is still empty.
 */
package app.lanberia.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.lanberia.R;
import app.lanberia.activities.DialogActivity;
import app.lanberia.model.Transaction2;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.view.custom.CustomUploadImage;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DocumentUploadFragment extends BaseFragment {

    ConstraintLayout rootLayout;
    Button submitButton;
    CustomUploadImage invoiceUpload;
    CustomUploadImage receiptUpload;
    CustomUploadImage regUpload;

    /**
     * Camera output URI. It is set before the camera launches and read when request 1021 returns.
     * The crop result under 203 then replaces it with the cropped image's URI.
     */
    private Uri cameraImageUri;
    /**
     * Absolute path of the latest image file, taken from createImageFile for the camera or from
     * getFilePath for a crop.
     */
    private String imagePath;
    private InputStream imageStream;
    Bitmap selectedBitmap;
    ImageFileHelper fileHelper;

    /**
     * These three codes are not passed to startActivityForResult. They serve as values for
     * uploadType, and the crop result compares uploadType with them to choose the group and its
     * label.
     */
    private final int invoiceRequestCode = 202;
    private final int receiptRequestCode = 205;
    private final int regRequestCode = 204;

    /**
     * Compared with "FROM_CAMERA" after storage permission is granted. Any other value reruns the
     * gallery pick instead.
     */
    String pickerSource;

    /**
     * Transaction from the "swift" argument. It supplies orderId and is the data the details sheet
     * shows.
     */
    Transaction2 swiftTransfer;
    /**
     * Sent with each upload, and also passed upper-cased as the sheet's TYPE argument.
     */
    String transactionType = "";
    String orderId = "";
    /**
     * Must equal one of the three codes above when a crop returns, or the cropped image is added
     * to no group.
     */
    int uploadType;

    @Override
    protected void bindViews(View view) {
        submitButton = view.findViewById(R.id.id_submit_button);
        rootLayout = view.findViewById(R.id.id_parent_layout);
        this.setAnchorView(rootLayout);

        invoiceUpload = view.findViewById(R.id.id_upload_invoice);
        receiptUpload = view.findViewById(R.id.id_upload_receipt);
        regUpload = view.findViewById(R.id.id_upload_reg);
        invoiceUpload.setWebHelper(this.webHelper);
        regUpload.setWebHelper(this.webHelper);
        receiptUpload.setWebHelper(this.webHelper);
        // Each group takes images here, so its add button shows from the start.
        invoiceUpload.showAddButton();
        receiptUpload.showAddButton();
        regUpload.showAddButton();
        submitButton.setText(getResources().getText(R.string.details_complete));
        // Zero resource ids remove any drawable on all four sides of the button.
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        submitButton.setOnClickListener(new RetryClickListener(this));
        getDashboardActivity().setOnBackPressedListener(new BackPressListener(this));

    }

    /**
     * Returns true when the camera may be used now. On API 23 and up without the grant, it
     * requests CAMERA under code 4 and returns false; the answer arrives in
     * onRequestPermissionsResult. Below API 23 it returns true at once.
     */
    public boolean checkCameraPermission() {

        if(Build.VERSION.SDK_INT>=23) {

            int checkSelfPermission = this.getActivity().checkSelfPermission(Manifest.permission.CAMERA);
            if(checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                String[] thisPermission = new String[1];
                if(this.getActivity().checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED) {
                    thisPermission[0] = Manifest.permission.CAMERA;
                }
                this.requestPermissions(thisPermission, 4);
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }

    }

    /**
     * Same pattern for storage under request code 3. It returns true when both write and read are
     * granted or the API level is below 23; otherwise it requests them and returns false.
     */
    public boolean checkStoragePermission() {

        if(Build.VERSION.SDK_INT>=23) {

            if(this.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    || this.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                String[] thisPermission = new String[2];
                if(this.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                    thisPermission[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if(this.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                    thisPermission[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                this.requestPermissions(thisPermission, 3);
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }

    }
    /**
     * Opens TransactionDetailsFragment as a child dialog, passing the type, a "HISTORY"
     * destination and the transaction as a parcel.
     */
    private void showHistoryDialog(Transaction2 transaction) {
        TransactionDetailsFragment completeDialog = new TransactionDetailsFragment();
        Bundle arguments = new Bundle();
        // Upper-cased, as the receipt's status texts compare with "WITHDRAW".
        arguments.putString("TYPE", this.transactionType.toUpperCase(Locale.US));
        arguments.putString("DEST", "HISTORY");
        arguments.putParcelable("DATA", transaction);
        completeDialog.setArguments(arguments);
        completeDialog.show(this.getChildFragmentManager(), completeDialog.getTag());
    }

    /**
     * Shows the menu_image_source menu anchored to the tapped view. ImageSourceMenuListener
     * receives this fragment to act on the choice.
     */
    final void showPopupMenu(View view) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.inflate(R.menu.menu_image_source);

        popupMenu.setOnMenuItemClickListener(new ImageSourceMenuListener(this));
        popupMenu.show();

    }

    /**
     * Opens a camera app that writes straight into a new file. It returns at once if storage is
     * not yet granted; the permission callback calls it again when pickerSource is "FROM_CAMERA".
     * Nothing starts if no app handles ACTION_IMAGE_CAPTURE or the file cannot be created, and
     * that failure is only printed.
     */
    final void chooseImageFromCamera() {

        if (!this.checkStoragePermission()) {
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = fileHelper.createImageFile();
                this.imagePath = imageFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (imageFile != null) {

                // Below API 23 a plain file URI is used. From 23 on, the file is shared through
                // FileProvider, whose authority string must match a provider declared for the app.
                if(Build.VERSION.SDK_INT<23) {
                    this.cameraImageUri = Uri.fromFile(imageFile);
                } else {
                    this.cameraImageUri = FileProvider.getUriForFile(getActivity(), "app.lanberia.activities.ProfileActivity", imageFile);
                }

                // With EXTRA_OUTPUT the camera saves the image to this URI. That is why case 1021
                // crops from cameraImageUri rather than from the result intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);

                int PICK_IMAGE_CAMERA = 1021;

                startActivityForResult(cameraIntent, PICK_IMAGE_CAMERA);

            }
        }
    }

    /**
     * Opens a chooser for any image content, and the chosen URI comes back under 1020. Like the
     * camera path, it first waits for storage permission.
     */
    final void chooseImageFromGallery() {

        if (!this.checkStoragePermission()) {
            return;
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        int PICK_IMAGE_GALLERY = 1020;
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE_GALLERY);
    }

    /**
     * Finishes the flow. If any of the three groups has no attachment, DialogActivity asks whether
     * to complete anyway and replies under request code 208. When all three are filled, the
     * details sheet opens directly.
     */
    final void verifyDocumentsOrPrompt() {

        if(!this.invoiceUpload.hasAttachments() ||
                !this.regUpload.hasAttachments() ||
                !this.receiptUpload.hasAttachments()) {

            // Some documents are missing: ask the user before completing
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.dialog_title),
                    getString(R.string.some_docs_missing));
            bundle.putString(getString(R.string.dialog_message), getString(R.string.complete_anyway));
            bundle.putString(getString(R.string.dialog_positive_button),
                    getString(R.string.action_complete));
            bundle.putString(getString(R.string.dialog_negative_button),
                    getString(R.string.action_close));

            DialogActivity.startForResult(getActivity(), this, bundle, 208);

        } else {
            this.showHistoryDialog(this.swiftTransfer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_upload_v2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fileHelper = new ImageFileHelper(getContext());
        // The arguments supply the transaction type and the "swift" transaction, and orderId is
        // read from that transaction. Without arguments the fields keep their empty-string
        // defaults and swiftTransfer stays null.
        Bundle data = this.getArguments();
        if (data != null) {
            transactionType = data.getString(getString(R.string.arg_transaction_type));
            swiftTransfer = data.getParcelable("swift");
            orderId = swiftTransfer.get_id();
        }
        // Uses the upload views found in bindViews, which must already have run. Each group gets
        // its own click listener holding this fragment.
        invoiceUpload.setOnItemAddClick(new FirstUploadClickListener(this));
        receiptUpload.setOnItemAddClick(new SecondUploadClickListener(this));
        regUpload.setOnItemAddClick(new ThirdUploadClickListener(this));
    }

    /**
     * Drives the pick, crop and upload chain. 1020 (gallery) and 1021 (camera) both open the
     * cropper with guidelines, 203 takes the cropped image, and 208 is the answer from the
     * "complete anyway" dialog. Each case acts only on RESULT_OK, so cancelled results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 208:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    // "POSITIVE" completes as if all documents were present; "NEGATIVE" leaves the
                    // user on this screen.
                    if (result.equals("POSITIVE")) {
                        this.showHistoryDialog(this.swiftTransfer);
                    } else if (result.equals("NEGATIVE")) {
                        return;
                    }
                }
                break;

            case 1020:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns a content URI in the intent. The cropper starts from it
                    // and reports back to this fragment.
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.setCropMenuCropButtonTitle(getString(R.string.message_pick_document));
                    cropBuilder.start(getActivity(), this);
                }
                break;

            case 1021:
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(this.cameraImageUri);
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.setCropMenuCropButtonTitle(getString(R.string.message_pick_document));
                    cropBuilder.start(getActivity(), this);
                }
                break;

            case 203:
                CropImageView.CropResult result = CropImage.getActivityResult(data);

                if (resultCode == Activity.RESULT_OK) {
                    cameraImageUri = result.getUri();
                    // The cropped image is decoded to a bitmap, and saveScaledBitmap writes a
                    // scaled copy to a file. A null file shows an error instead of uploading.
                    this.imagePath = fileHelper.getFilePath(this.cameraImageUri);
                    try {
                        imageStream = getActivity().getContentResolver().openInputStream(cameraImageUri);
                        selectedBitmap = BitmapFactory.decodeStream(imageStream);
                        File imageFile = fileHelper.saveScaledBitmap(selectedBitmap);

                        if(imageFile!=null) {
                            // The MIME type comes from the crop URI, while the body is the scaled
                            // file.
                            RequestBody mBody = RequestBody.create(MediaType.parse(fileHelper.getMimeType(this.cameraImageUri)), imageFile);
                            MultipartBody.Part bpart = MultipartBody.Part.createFormData("attachment", imageFile.getName(), mBody);

                            // For example, uploadType 205 sends the part to receiptUpload labelled
                            // "receipt", together with transactionType and orderId.
                            if(uploadType ==  invoiceRequestCode) {
                                invoiceUpload.addUploadingAttachment(selectedBitmap, transactionType, orderId, "invoice", bpart);

                            } else if (uploadType == receiptRequestCode) {
                                receiptUpload.addUploadingAttachment(selectedBitmap, transactionType, orderId, "receipt", bpart);

                            } else if (uploadType == regRequestCode) {
                                regUpload.addUploadingAttachment(selectedBitmap, transactionType, orderId, "reg", bpart);

                            }
                        } else {
                            showError(R.string.error_choose_photograph, "");
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }

    }

    /**
     * Reruns the interrupted pick once a request is answered. For storage (3), only the first
     * grant result is checked, and pickerSource then chooses camera or gallery. For camera (4),
     * storage is still needed: if it is missing, checkStoragePermission requests it under 3 and
     * the pick continues from that answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                if (pickerSource.equals("FROM_CAMERA")) {
                    this.chooseImageFromCamera();
                } else {
                    this.chooseImageFromGallery();
                }
            }

        } else if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && this.checkStoragePermission()) {
                this.chooseImageFromCamera();
            }
        }
    }
}
