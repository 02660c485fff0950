/*
 * Saves either a trustee phone number or a cropped document photo, depending on whether a photo
 * has been picked. Tapping the image or its layout opens the cropper at 4:3. A completed crop sets
 * hasPickedImage, shows the preview and keeps the bitmap. After that, submit uploads the bitmap as
 * a "doc2" multipart part; without a photo, submit validates the phone field and sends a profile
 * update carrying the trustee. A country returned under request 25 goes into the phone field, and
 * a delayed task runs one second after the view is created.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.Country;
import app.lanberia.model.UserProfile;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.custom.PhoneNumberView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhoneDocumentFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout cardLayout;
    UserRepository userSession;
    PhoneNumberView phoneNumberView;
    ImageFileHelper fileHelper;
    AuthenticatorActivity authHelper;
    Button submitButton;
    DashboardActivity dashboardActivity;

    private TextView statusText;
    private ImageView previewImage;
    /**
     * URI of the latest crop. Its MIME type labels the uploaded part.
     */
    private Uri imageUri;
    private String imagePath;
    private InputStream imageStream;
    private Bitmap selectedBitmap;
    private LinearLayout photoLayout;

    /**
     * Shown in place of the submit button while a request is in flight.
     */
    View submitProgressView;

    /**
     * Set by a completed crop. From then on, the submit button uploads the image instead of the
     * phone number.
     */
    boolean hasPickedImage = false;

    /**
     * new Handler() binds to the calling thread's looper, here the main thread from onViewCreated,
     * so TrusteePhoneUpdater runs there after 1000 ms.
     */
    private void scheduleDelayedLoad() {
        new Handler().postDelayed(new TrusteePhoneUpdater(this), 1000);

    }

    @Override
    protected void bindViews(View view) {
        previewImage = view.findViewById(R.id.id_upload_image);
        phoneNumberView = view.findViewById(R.id.id_phone_number);
        photoLayout = view.findViewById(R.id.id_layout_photo);
        previewImage.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        setAnchorView(view.findViewById(R.id.id_parent_layout));
        submitButton = view.findViewById(R.id.id_submit_button);
        cardLayout = view.findViewById(R.id.id_card_layout);
        submitProgressView = view.findViewById(R.id.id_progress_view3);
        statusText = view.findViewById(R.id.id_upload_status);
        submitButton.setOnClickListener(this);
        submitButton.setText(getResources().getString(R.string.common_continue));
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        phoneNumberView.setContactSelectorVisible(false);
        phoneNumberView.setOnCountrySelectClick(new CountrySelectListener(this));

    }

    /**
     * Stops at once if the phone field fails validation. An empty number still sends a profile
     * update, just without a trustee. The button is swapped for the progress view before the
     * request, and TokenResponseListener receives the response.
     */
    final void submitPhoneNumber() {
        if (!phoneNumberView.validateInput()) {
            return;
        }

        String phoneNumber = phoneNumberView.getPhoneNumber();

        UserProfile profileUpdate = new UserProfile();
        if (!TextUtils.isEmpty(phoneNumber)) {
            profileUpdate.setTrustee(phoneNumber);
        }

        submitProgressView.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        this.webHelper.updateProfile(profileUpdate, new TokenResponseListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_document_upload, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed each time the screen resumes,
        // even though the phone field can take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession = new UserRepository();
        fileHelper = new ImageFileHelper(getActivity());
        authHelper = new AuthenticatorActivity(getActivity());
        dashboardActivity = getDashboardActivity();

        scheduleDelayedLoad();

        // If the profile already has a second document, the photo preview and its upload status
        // are hidden.
        if (userSession.getProfile() != null && userSession.getProfile().getHasDoc2())  {
            previewImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);

        }

    }

    /**
     * Scales the picked bitmap to a file and uploads it as "doc2" through uploadProfilePic, with
     * null as the first argument. If no file could be written, the button returns and an error
     * shows, so the user can pick again.
     */
    public void uploadDocumentImage() {
        submitProgressView.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        File imageFile = fileHelper.saveScaledBitmap(this.selectedBitmap);

        if(imageFile!=null) {

            RequestBody mBody = RequestBody.create(MediaType.parse(fileHelper.getMimeType(this.imageUri)), imageFile);

            MultipartBody.Part bpart = MultipartBody.Part.createFormData("doc2", imageFile.getName(), mBody);

            this.webHelper.uploadProfilePic(null, bpart, new UploadResponseListener(this));

        } else {

            submitProgressView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);

            showError(R.string.error_choose_photograph, "");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203 carries the crop result. 25 returns a Country serialized in the extras under the
        // intent_country key.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                hasPickedImage = true;
                imageUri = result.getUri();
                this.imagePath = this.dashboardActivity.getPathFromUri(this.imageUri);
                try {
                    imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                    selectedBitmap = BitmapFactory.decodeStream(imageStream);
                    previewImage.setImageBitmap(selectedBitmap);
                    previewImage.setFocusable(true);
                    previewImage.requestFocus();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Country result = (Country) extras.getSerializable(getString(R.string.intent_country));
                phoneNumberView.setCountry(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the photo layout is forwarded to the image, so both start the crop. Any other
        // id here is the submit button, the only other view using this listener.
        switch (v.getId()) {
            case R.id.id_layout_photo:
                previewImage.performClick();
                break;
            case R.id.id_upload_image:

                // With no URI, CropImage.activity lets the user choose the picture source before
                // cropping, and the result returns as request 203.
                CropImage.ActivityBuilder cropBuilder = CropImage.activity();
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.setAspectRatio(4 , 3);
                cropBuilder.start(getContext(), this);
                break;
            default:
                if(hasPickedImage) {
                    uploadDocumentImage();
                } else {
                    submitPhoneNumber();
                }
                break;
        }

    }
}
