/*
 * Lets the user attach a cropped receipt image and submit it through DepositSwiftReceiptPresenter.
 * Tapping the image area opens a popup menu, and the camera and gallery paths each start an
 * activity whose image is then passed to the crop activity. The crop result is decoded into
 * receiptBitmap and shown. The send button uploads only for the transfer-receipt type: it saves a
 * scaled copy and sends it as a multipart "attachment" part with the ticket id from the arguments.
 * After a successful upload a DialogActivity is shown, and closing it leaves the screen through
 * the dashboard's back handling.
 */
package app.lanberia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.lanberia.R;
import app.lanberia.activities.DialogActivity;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.presenter.DepositSwiftReceiptPresenter;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.view.DepositSwiftReceiptView;

import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DepositReceiptFragment extends BaseFragment implements View.OnClickListener, DepositSwiftReceiptView {

    EditText messageInput;
    View overlayView;
    ImageView imageView;

    LinearLayout imageContainer;

    TextInputLayout inputLayout;


    DepositSwiftReceiptPresenter presenter;
    AuthenticatorActivity authStore;
    /**
     * Holds the camera output Uri until the camera returns, then the cropped image's Uri;
     * uploadReceipt reads the MIME type from here.
     */
    private Uri photoUri;
    Button sendButton;
    private InputStream imageStream;
    Bitmap receiptBitmap;
    /**
     * Set only when a crop succeeds; until then the send button shows an error instead of
     * uploading.
     */
    private boolean hasImage;
    ImageFileHelper fileManager;
    /**
     * Read from the "type" argument; uploads happen only when it equals the transfer_receipt
     * string.
     */
    private String receiptType;
    private TextView descriptionText;
    private LinearLayout fileLayout;
    String subject = "";

    /**
     * Read from the "id" argument, only for the transfer-receipt type, and passed on to
     * submitReceipt.
     */
    private String ticketId;
    private TextView headerText;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(getResources().getString(R.string.deposit_swift_title));
        authStore =
                new AuthenticatorActivity(getContext());
        presenter = new DepositSwiftReceiptPresenter(this, webHelper, authStore);
        presenter.setup();

        fileManager = new ImageFileHelper(getContext());


        Bundle bundle = getArguments();
        if (bundle != null) {
            receiptType = bundle.getString("type");

            // For the transfer-receipt type, the title, header and description switch to the
            // grey-out texts, the file layout is hidden, and the subject and ticket id are read
            // from the arguments.
            if (receiptType.equals(getResources().getString(R.string.transfer_receipt))) {
                titleView.setText(getResources().getString(R.string.grey_out_title));
                headerText.setText(getResources().getString(R.string.grey_out_title));
                descriptionText.setText(R.string.grey_out_description);
                // The subject is looked up under the text of R.string.subject, not under a fixed
                // key.
                subject = bundle.getString(getString(R.string.subject));
                fileLayout.setVisibility(View.GONE);
                ticketId = bundle.getString("id");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_swift, container, false);
    }

    @Override
    protected void bindViews(View rootView) {
        inputLayout = rootView.findViewById(R.id.inputLayout);
        messageInput = rootView.findViewById(R.id.messageInput);
        sendButton = rootView.findViewById(R.id.sendButton);
        overlayView = rootView.findViewById(R.id.overlayView);
        imageView = rootView.findViewById(R.id.imageView);
        descriptionText = rootView.findViewById(R.id.descriptionText);
        fileLayout = rootView.findViewById(R.id.file_layout);
        headerText = rootView.findViewById(R.id.headerText);
        imageContainer = rootView.findViewById(R.id.image_container);

        sendButton.setText(getResources().getString(R.string.send));
        // Removes every compound drawable from the button so only the send text shows.
        sendButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        sendButton.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        imageView.setOnClickListener(this);
        setAnchorView(rootView.findViewById(R.id.message_box));
    }


    @Override
    public void setupView() {

    }

    @Override
    public void successfulUploadAttachment() {

        // The dialog gets a title, a retry flag of "NO" and an okay close label. Its result comes
        // back as request 202, which leaves this screen.
        Bundle errorBundle = new Bundle();
        errorBundle.putString(getString(R.string.title), getResources().getString(R.string.transfer_receipt_submitted));
        errorBundle.putString(getString(R.string.retry), "NO");
        errorBundle.putString(getString(R.string.close_title), getResources().getString(R.string.okay));

        Intent intent = new Intent(getActivity(), DialogActivity.class);
        intent.putExtras(errorBundle);
        startActivityForResult(intent, 202);
    }

    @Override
    public void chooseImageFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        // Goes ahead only when some app can handle image capture; otherwise the call does nothing.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = fileManager.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Below API 23 a plain file Uri is used; from 23 on, a FileProvider content Uri
                // under this authority string is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    photoUri = Uri.fromFile(photoFile);
                }else {
                    photoUri = FileProvider.getUriForFile(getContext(), "app.lanberia.activities.ProfileActivity", photoFile);
                }
                // With EXTRA_OUTPUT set, the camera writes to photoFile, so the 1021 result crops
                // photoUri instead of reading the returned intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(cameraIntent, 1021);
            }
        }


    }

    @Override
    public void chooseImageFromGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // The result arrives as request 1020, with the chosen image's Uri in the intent data.
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 1020);
    }

    @Override
    public void enableButton(Boolean enable, Integer index) {
        // The disabled state shows the overlay and makes the button INVISIBLE, which, unlike GONE,
        // keeps its space in the layout.
        if (enable) {
            overlayView.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1020:

                // The picked image goes to the crop activity started for this fragment, so the
                // crop result comes back to this method.
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.ActivityBuilder builder = CropImage.activity(data.getData());
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.start(getContext(), this);
                }

                break;
            case 1021:

                // Camera result: the captured file at photoUri is cropped the same way as a
                // gallery pick.
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
                    builder.setGuidelines(CropImageView.Guidelines.ON);
                    builder.start(getContext(), this);
                }

                break;

            // crop activity result
            case 203:
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    hasImage = true;
                    // photoUri now points at the cropped image, so the upload's MIME type comes
                    // from the cropped file.
                    photoUri = result.getUri();
                    try {
                        imageStream = getActivity().getContentResolver().openInputStream(photoUri);
                        // The decoded bitmap is kept in receiptBitmap so uploadReceipt can scale
                        // and save it later.
                        receiptBitmap = BitmapFactory.decodeStream(imageStream);
                        imageView.setImageBitmap(receiptBitmap);
                        imageView.setFocusable(true);
                        imageView.requestFocus();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 202:
                // Any result from the confirmation dialog, OK or not, closes this screen through
                // the dashboard's back handling.
                getDashboardActivity().onBackPressed();
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // sendButton has no case of its own and lands in the default branch.
        switch (view.getId()) {
            case R.id.imageView:
                PopupMenu popup = new PopupMenu(getContext(), view);
                popup.inflate(R.menu.menu_camera);
                popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
                popup.show();
                break;
            case R.id.image_container:
                // Tapping the container forwards the click to imageView, so both open the same
                // popup.
                imageView.performClick();
                break;
            default:
                // With an image and any type other than transfer_receipt, the tap does nothing;
                // without an image, an error is shown.
                if (hasImage) {
                    if (getResources().getString(R.string.transfer_receipt).equals(receiptType)) {
                        uploadReceipt(ticketId);
                    }
                } else {
                    showError(null, getResources().getString(R.string.upload_receipt_error));
                }
        }
    }

    public void uploadReceipt(String ticketId) {
        // The bitmap is saved to a file in scaled form. A null file means saving failed, and a
        // generic error is shown instead.
        File file = fileManager.saveScaledBitmap(receiptBitmap);
        if (file != null) {
            // The part's MIME type comes from photoUri, which after cropping names the cropped
            // file, while its bytes come from the saved scaled file.
            RequestBody body = RequestBody.create(
                    MediaType.parse(fileManager.getMimeType(photoUri)),
                    file);
            MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("attachment", file.getName(), body);
            presenter.submitReceipt(uploadFile, ticketId);
        }else
            showError(R.string.something_went_wrong, "");
    }


}
