/*
 * Drives a profile edit screen: it fills the form from the stored profile, lets the user pick a
 * birth date, currency, language, avatar and ID document image, and sends edits and uploads
 * through a ProfileFragmentPresenter. Picked images go out to the gallery or camera, then to a
 * cropper, and the crop result is either shown and uploaded as the avatar or as the passport
 * image, depending on isFreeCrop. The presenter reports back through the ProfileFragmentView
 * callbacks, which toggle progress indicators and open follow-up dialogs. Activity results are
 * told apart by request code: 1020, 1021, 203, 202 and 122 each have a case, and anything else,
 * including 121 from the currency list, is read as a currency choice.
 */
package app.lanberia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import javax.inject.Inject;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.activities.CurrencyListActivity;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.model.UnitEquivalent;
import app.lanberia.model.UserProfile;
import app.lanberia.networker.NetworkModule;
import app.lanberia.networker.WebHelper;
import app.lanberia.presenter.ProfileFragmentPresenter;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.KeyboardUtils;
import app.lanberia.utils.UserRepository;
import app.lanberia.view.ProfileFragmentView;
import app.lanberia.view.custom.CircularImageView;
import app.lanberia.view.custom.CustomEditText;

import com.alirezaafkar.sundatepicker.DatePicker;
import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for ProfileFragmentPresenter and as the click, Android date and Persian date
 * listener, so all user events and presenter results land in this one class.
 */
public class ProfileEditFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, ProfileFragmentView, DateSetListener {

    /**
     * Injected in onCreateView; supplies the stored profile, user, verification state and avatar
     * loading.
     */
    @Inject
    UserRepository profileManager;

    /**
     * Injected together with profileManager and passed to the presenter, so injection has to run
     * before the presenter is built.
     */
    @Inject
    WebHelper webHelper2;

    /**
     * Created fresh each time the Persian picker opens; its day, month and year seed the picker's
     * initial selection.
     */
    private DefaultDate defaultDate;
    ProfileFragmentPresenter presenter;
    ConstraintLayout idCardPromptLayout, contentLayout;
    private ConstraintLayout passportLayout;
    private LinearLayout currencyLayout, languageLayout, avatarLayout, extraLayout, birthDateLayout;
    private ImageButton avatarMenuButton;
    ImageView passportImageView, avatarEditButton;
    private TextView noteText, storageLink, languageText, currencyText, emailStatusText, emailActionText, errorText;
    private TextInputLayout nameLayout, familyLayout, idCardLayout, emailLayout, dateLayout;
    private EditText nameInput, familyInput, emailInput, dateInput;
    private CustomEditText idCardInput, phoneInput;
    private Button submitButton;
    /**
     * isResumed is true between onResume and onStop; isFreeCrop chooses the crop style and whether
     * a crop result is a passport image (true) or the avatar (false).
     */
    boolean isResumed, isFreeCrop;
    /**
     * Built in uploadAvatar and kept in fields so the last avatar request body and multipart part
     * stay reachable after the call.
     */
    RequestBody avatarBody;
    String phone, verificationCode;
    FloatingActionButton avatarFab;
    FloatingActionButton passportFirstFab;
    FloatingActionButton passportSecondFab;
    ScrollView scrollView;
    private CircularImageView profileAvatarView;
    View loadingView;
    InputValidator formValidator;
    Animation progressAnimation;
    ImageFileHelper imageFileHelper;

    /**
     * Last decoded crop results; uploadAvatar and the passport upload path read these bitmaps, so
     * they must be loaded before an upload is started.
     */
    private Bitmap avatarBitmap, passportBitmap;
    private Uri avatarUri, passportUri;
    /**
     * Streams opened on the cropped image Uris to decode the bitmaps above.
     */
    private InputStream avatarStream, passportStream;
    MultipartBody.Part avatarPart;
    private Date birthDate;
    /**
     * Set to true as soon as an avatar crop result arrives, even if decoding then fails.
     */
    private boolean hasAvatarImage = false;
    DatePickerDialog birthDatePicker;

    /**
     * True from the moment a passport crop result is loaded until the presenter reports a
     * successful ID card upload.
     */
    boolean hasPassportPending = false;

    /**
     * Inflates the layout, injects dependencies, builds the presenter and the Gregorian birth date
     * dialog, and reads the PHONE and CODE extras from the hosting activity's intent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        ((App)getActivity().getApplication()).getComponent().inject(this);

        // Must follow injection, since webHelper2 is null until inject(this) has run.
        presenter = new ProfileFragmentPresenter(this, webHelper2);
        presenter.createAuthService();

        // Initial selection is year 2010, month index 1 and day 1, because Android date pickers
        // count months from zero.
        birthDatePicker = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, 2010, 1, 1);
        birthDatePicker.getDatePicker().setMaxDate(1267531925000L);

        // Extras come from the activity's intent rather than fragment arguments; when there are
        // none, phone and verificationCode stay null.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("PHONE");
            verificationCode = extras.getString("CODE");
        }
        return view;
    }

    /**
     * Binds every view and routes all clickable ones to this fragment's onClick, which tells them
     * apart by view id.
     */
    @Override
    protected void bindViews(View view) {

        submitButton = view.findViewById(R.id.btn_submit);
        idCardPromptLayout = view.findViewById(R.id.id_prompt_layout);
        birthDateLayout = view.findViewById(R.id.birth_date_layout);
        avatarLayout = view.findViewById(R.id.avatar_layout);
        extraLayout = view.findViewById(R.id.extra_layout);
        passportLayout = view.findViewById(R.id.passport_layout);
        avatarMenuButton = view.findViewById(R.id.avatarMenuButton);
        noteText = view.findViewById(R.id.profile_edit_note);
        passportImageView = view.findViewById(R.id.image_preview);
        contentLayout = view.findViewById(R.id.profile_edit_layout);
        nameInput = view.findViewById(R.id.nameText);
        familyInput = view.findViewById(R.id.familyText);
        nameLayout = view.findViewById(R.id.nameTextLayout);
        emailActionText = view.findViewById(R.id.btn_email_action);
        errorText = view.findViewById(R.id.errorMessage);
        emailStatusText = view.findViewById(R.id.emailStatus);
        familyLayout = view.findViewById(R.id.familyTextLayout);
        idCardLayout = view.findViewById(R.id.idTextLayout);
        emailLayout = view.findViewById(R.id.emailTextLayout);
        avatarEditButton = view.findViewById(R.id.avatarEditButton);
        emailInput = view.findViewById(R.id.text_email);
        profileAvatarView = view.findViewById(R.id.circleImageView);
        idCardInput = view.findViewById(R.id.idText);
        phoneInput = view.findViewById(R.id.phoneText);
        currencyLayout = view.findViewById(R.id.currency_layout);
        languageLayout = view.findViewById(R.id.language_layout);
        currencyText = view.findViewById(R.id.currency_text_view);
        languageText = view.findViewById(R.id.language_text_view);
        scrollView = view.findViewById(R.id.scrollView);
        storageLink = view.findViewById(R.id.storageLink);
        dateLayout = view.findViewById(R.id.birthDate_text_layout);
        dateInput = view.findViewById(R.id.birthDateText);
        // The birth date field cannot be typed into; it is only filled by the two onDateSet
        // callbacks after birthDateLayout opens a picker.
        dateInput.setEnabled(false);
        loadingView = view.findViewById(R.id.loading_view);
        avatarFab = view.findViewById(R.id.fab_avatar);
        passportFirstFab = view.findViewById(R.id.fab_passport_first);
        passportSecondFab = view.findViewById(R.id.fab_passport_second);

        // Every listener is this fragment, so a new clickable view needs both a setOnClickListener
        // call here and a case in onClick, or it falls into onClick's default branch and submits
        // the form.
        storageLink.setOnClickListener(this);
        profileAvatarView.setOnClickListener(this);
        passportFirstFab.setOnClickListener(this);
        passportSecondFab.setOnClickListener(this);
        avatarFab.setOnClickListener(this);
        avatarEditButton.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        emailActionText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        avatarMenuButton.setOnClickListener(this);
        birthDateLayout.setOnClickListener(this);

        // Anchors messages from the base class to the main content layout.
        setAnchorView(view.findViewById(R.id.profile_edit_layout));
        submitButton.setText(getResources().getString(R.string.profile_registration));
        submitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // setElevation and setTranslationZ only exist from Lollipop on; the larger values lift the
        // floating buttons above the avatar and its edit button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            profileAvatarView.setElevation(6);
            avatarFab.setElevation(10);
            passportFirstFab.setElevation(10);
            passportSecondFab.setElevation(9);
            avatarEditButton.setElevation(7);
            avatarEditButton.setTranslationZ(3);
            profileAvatarView.setTranslationZ(3);
            avatarFab.setTranslationZ(10);
            passportFirstFab.setTranslationZ(10);
            passportSecondFab.setTranslationZ(9);
        }
    }

    /**
     * Forces the soft keyboard hidden each time the screen resumes and marks the fragment as
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isResumed = true;
    }

    /**
     * Defers initialisation by 1500 ms through a Handler on the main thread, handing
     * InitializeRunnable a reference to this fragment.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler().postDelayed(new InitializeRunnable(this), 1500);
    }

    /**
     * Swaps the loading view for the form and copies the stored profile into the fields; empty
     * profile values leave the current text untouched.
     */
    final void fillProfileFields() {

        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Reads the profile once; the user locale and hasDoc flags are read from profileManager
        // and the profile below.
        UserProfile profile = profileManager.getProfile();

        phoneInput.setText(profile.getPhone());

        // Sets a language-dependent default currency label first, so a non-empty profile currency
        // set further down replaces it.
        if (App.language.equals("fa")) {
            currencyText.setText(getResources().getString(R.string.currency_default_toman));
        } else {
            currencyText.setText(getResources().getString(R.string.currency_defaulte));
        }

        // Only the three listed locales change the language label; any other non-null locale
        // leaves whatever text the layout already shows.
        if (profileManager.getUser().getLocale() != null) {
            String locale = profileManager.getUser().getLocale();
            if (locale.equals("en-US")) {
                languageText.setText("English");
            } else if (locale.equals("fa-IR")) {
                languageText.setText("فارسی");
            } else if (locale.equals("ar-SA")) {
                languageText.setText("العربية");
            }
        }

        // Each helper writes only non-empty values, so blank profile fields keep the layout's hint
        // or default text.
        setEditTextIfNotEmpty(nameInput, profile.getName());
        setEditTextIfNotEmpty(familyInput, profile.getFamily());
        setEditTextIfNotEmpty(idCardInput, profile.getIdcard());
        setTextViewIfNotEmpty(currencyText, profile.getCurrency());
        // The stored date is only formatted for display; birthDate stays unset until a picker
        // callback fires.
        if (profile.getDate() != null) {
            dateInput.setText(FormatUtils.formatDate(profile.getDate()));
        }
        showEmailStatus(profile);

        // When the first document exists, the avatar is fetched from baseUrl + "avatar/" + userId
        // + ".jpg", showing the default avatar drawable until it loads.
        if (profile.getHasDoc1()) {
            App.picasso.with(getActivity())
                    .load(Uri.parse(NetworkModule.baseUrl + "avatar/" + profileManager.getUserId() + ".jpg"))
                    .placeholder(R.drawable.avatar)
                    .into(profileAvatarView);
        }
        // When the second document exists, the ID card prompt is hidden and the passport layout
        // shown, which also makes showPassportProgress use the second floating button.
        if (profile.getHasDoc2()) {
            idCardPromptLayout.setVisibility(View.GONE);
            passportLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Once the user is verified, the identity fields and avatar controls are locked and the avatar
     * edit and menu buttons are hidden.
     */
    public void checkProfileState() {
        if (profileManager.isVerified()) {
            nameInput.setEnabled(false);
            familyInput.setEnabled(false);
            idCardInput.setEnabled(false);
            birthDateLayout.setEnabled(false);
            profileAvatarView.setEnabled(false);
            avatarEditButton.setEnabled(false);
            avatarEditButton.setVisibility(View.GONE);
            avatarMenuButton.setVisibility(View.GONE);
        }
    }

    /**
     * The status and action texts are made visible only when an email is present, but their colour
     * and wording are set in both cases.
     */
    private void showEmailStatus(UserProfile profile) {

        if (!TextUtils.isEmpty(profile.getEmail())) {
            emailStatusText.setVisibility(View.VISIBLE);
            emailActionText.setVisibility(View.VISIBLE);
            emailInput.setText(profile.getEmail());
        }

        // A non-null confirmation time marks the email as confirmed and hides the action link;
        // otherwise the status uses the error colour and the link is underlined.
        if (profile.getConfirmedAt() != null) {
            emailStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimaryColor));
            emailStatusText.setText(R.string.user_email_confirmed);
            emailActionText.setVisibility(View.GONE);
        } else {
            emailStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.textErrorColor));
            emailStatusText.setText(R.string.user_email_not_confirmed);
            emailActionText.setPaintFlags(emailActionText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Opens the Persian date picker when the app language is "fa", otherwise the Android
     * DatePickerDialog built in onCreateView.
     */
    private void openBirthDatePicker() {
        boolean persian = App.language.equals("fa");

        if (persian) {
            defaultDate = new DefaultDate();

            // Persian picker with id 1, years from 1300, no future dates, year shown first and the
            // year list closing automatically; its result arrives in the Calendar-based onDateSet.
            DatePicker.Builder picker = new DatePicker.Builder()
                    .id(1)
                    .minYear(1300)
                    .future(false)
                    .showYearFirst(true)
                    .closeYearAutomatically(true);
            // Seeds the picker from a new DefaultDate, passed as day, month and year in that
            // order.
            picker.date(defaultDate.getDay(),defaultDate.getMonth(),defaultDate.getYear());
            picker.build(this).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
        } else {

            // Performs a click on the first touchable view inside the dialog's DatePicker before
            // showing it; getTouchables must return at least one view or get(0) throws.
            View spinner = birthDatePicker.getDatePicker().getTouchables().get(0);
            spinner.performClick();
            birthDatePicker.show();

        }
    }

    /**
     * Rebuilds the validator rules on every call; clearInputs stops the rules from piling up
     * across repeated submits.
     */
    private boolean validateForm() {
        // Rules are added in order: name and family must be non-empty, the ID card must be
        // non-empty and pass CHECK_ID_CARD, and the email must be non-empty and pass CHECK_EMAIL.
        formValidator.clearInputs();
        formValidator.addInput(nameLayout, nameInput, nameInput, getResources().getString(R.string.nameProfileText), "NOT_EMPTY", "");
        formValidator.addInput(familyLayout, familyInput, familyInput, getResources().getString(R.string.familyProfileText), "NOT_EMPTY", "");
        formValidator.addInput(idCardLayout, idCardInput, idCardInput, getResources().getString(R.string.idCard), "NOT_EMPTY", "");
        formValidator.addInput(idCardLayout, idCardInput, idCardInput, getResources().getString(R.string.id), "CHECK_ID_CARD", "");
        formValidator.addInput(emailLayout, emailInput, emailInput, getResources().getString(R.string.emailText), "NOT_EMPTY", "");
        formValidator.addInput(emailLayout, emailInput, emailInput, getResources().getString(R.string.email), "CHECK_EMAIL", "");
        // The result is only what formValidator.validate reports for the rules just added.
        return formValidator.validate();
    }

    /**
     * Submits only after validation passes and a birth date is shown; a missing date shows
     * errorText and stops without any network call.
     */
    private void validateAndSubmit() {

        errorText.setVisibility(View.GONE);
        if (validateForm()) {
            // The birth date is checked here instead of in the validator, since the date field is
            // disabled and filled only by the pickers.
            if (TextUtils.isEmpty(dateInput.getText())) {
                errorText.setVisibility(View.VISIBLE);
                return;
            }
            errorText.setVisibility(View.GONE);
            showProgress(true);
            analyticsTracker.trackEvent(getString(R.string.saving));
            // Progress is shown before saving; the presenter answers through profileUpdated.
            presenter.saveProfile(collectProfileInput());
        }
    }

    /**
     * Posts FabAnimationRunnable to the UI thread, so it may be called from a background callback.
     */
    public void runFabAnimation(FloatingActionButton fabAnimation) {
        getActivity().runOnUiThread(new FabAnimationRunnable(this, fabAnimation));
    }

    public void clearFabAnimation(FloatingActionButton fabAnimation) {
        fabAnimation.clearAnimation();
    }

    /**
     * Ignores every result that is not RESULT_OK, then dispatches on the request code; Java picks
     * the default branch only when no case matches, whatever its position.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery result: crops the picked Uri, freely when isFreeCrop is set, otherwise
                // as an oval with a 1:1 aspect ratio; the crop result comes back with code 203.
                case 1020:

                    Uri uri = data.getData();

                    if (isFreeCrop) {
                        CropImage.ActivityBuilder builder = CropImage.activity(uri);
                        builder.setGuidelines(CropImageView.Guidelines.ON);
                        builder.setCropMenuCropButtonTitle(getString(R.string.next_step));
                        builder.start(getContext(), this);
                    } else {
                        CropImage.ActivityBuilder builder = CropImage.activity(uri);
                        builder.setGuidelines(CropImageView.Guidelines.ON);
                        builder.setCropShape(CropImageView.CropShape.OVAL);
                        builder.setAspectRatio(1, 1);
                        builder.setCropMenuCropButtonTitle(getString(R.string.next_step));
                        builder.start(getContext(), this);
                    }
                    break;

                // Reached for code 121 from the currency list and any other unmatched code; the
                // Serializable stored under the currency string key is read as a UnitEquivalent
                // and its unit shown.
                default:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        UnitEquivalent currency = (UnitEquivalent) extras.getSerializable(getString(R.string.currency));
                        currencyText.setText(currency.getUnit());
                    }
                    break;

                // Language result: shows the chosen label and recreates the dashboard activity so
                // the new language takes effect.
                case 122:
                    extras = data.getExtras();
                    if (extras != null) {
                        UnitEquivalent language = (UnitEquivalent) extras.getSerializable(getString(R.string.select_language));
                        languageText.setText(language.getLabel());
                        ((DashboardActivity) getActivity()).recreate();
                    }
                    break;

                // Camera result: the image was written to avatarUri in chooseImageFromCamera, so
                // that Uri is cropped with the same two styles as the gallery case.
                case 1021:

                    if (isFreeCrop) {
                        CropImage.ActivityBuilder builder = CropImage.activity(avatarUri);
                        builder.setGuidelines(CropImageView.Guidelines.ON);
                        builder.setCropMenuCropButtonTitle(getString(R.string.next_step));
                        builder.start(getContext(), this);
                    } else {
                        CropImage.ActivityBuilder builder = CropImage.activity(avatarUri);
                        builder.setGuidelines(CropImageView.Guidelines.ON);
                        builder.setCropShape(CropImageView.CropShape.OVAL);
                        builder.setAspectRatio(1, 1);
                        builder.setCropMenuCropButtonTitle(getString(R.string.next_step));
                        builder.start(getContext(), this);
                    }
                    break;

                // Crop results come back here. When isFreeCrop is true the crop is a passport
                // image, uploaded as part "doc2". Otherwise it is the avatar, uploaded as "doc1"
                // through uploadAvatar.
                case 203:

                    // The passport path decodes the crop, shows passport progress, saves a scaled
                    // copy and uploads it; if saving returns null it shows an error, hides
                    // progress and returns.
                    if (isFreeCrop) {
                        loadPassportImage(data);
                        showPassportProgress(true, true);

                        File sendFile = imageFileHelper.saveScaledBitmap(passportBitmap);

                        if (sendFile != null) {
                            RequestBody idCardBody = RequestBody.create(MediaType.parse(imageFileHelper.getMimeType(passportUri)), sendFile);
                            MultipartBody.Part idCardPart = MultipartBody.Part.createFormData("doc2", sendFile.getName(), idCardBody);
                            presenter.uploadIdCard(null, idCardPart);
                        } else {
                            showError(R.string.cant_save_imag_to_sd_card, "");
                            showPassportProgress(false, false);
                            return;
                        }
                        break;
                    } else {
                        loadAvatarImage(data);
                        uploadAvatar();
                    }
                    break;

                // Result of DialogActivity opened by openDialogActivity: "POSITIVE" leaves the
                // screen through the dashboard's back handling, "NEGATIVE" stays.
                case 202:
                    String action = data.getStringExtra(getString(R.string.bundle_result));
                    if (action.equals("POSITIVE")) {
                        getDashboardActivity().onBackPressed();
                    } else if (action.equals("NEGATIVE")) {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Reads the crop Uri, decodes it into avatarBitmap and shows it; if the file cannot be opened
     * the error is only printed and avatarBitmap keeps its earlier value.
     */
    private void loadAvatarImage(Intent data) {
        hasAvatarImage = true;
        avatarUri = CropImage.getActivityResult(data).getUri();
        try {
            avatarStream = getActivity().getContentResolver().openInputStream(avatarUri);
            // BitmapFactory.decodeStream returns null for data it cannot decode, so avatarBitmap
            // can be null after this line.
            avatarBitmap = BitmapFactory.decodeStream(avatarStream);
            profileAvatarView.setImageBitmap(avatarBitmap);
            profileAvatarView.setFocusable(true);
            profileAvatarView.requestFocus();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadAvatarImage but fills the passport fields and marks a passport upload as
     * pending.
     */
    private void loadPassportImage(Intent data) {
        hasPassportPending = true;
        passportUri = CropImage.getActivityResult(data).getUri();
        try {
            passportStream = getActivity().getContentResolver().openInputStream(passportUri);
            passportBitmap = BitmapFactory.decodeStream(passportStream);
            passportImageView.setImageBitmap(passportBitmap);
            passportImageView.setFocusable(true);
            passportImageView.requestFocus();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs avatarBitmap and avatarUri already set by loadAvatarImage, since both are read here
     * without checks.
     */
    public void uploadAvatar() {
        showAvatarProgress(true, true);
        // Scales to 512 by 512 without filtering; oval crops use a 1:1 ratio, so their proportions
        // are kept, while other images are stretched to the square.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(avatarBitmap, 512, 512, false);

        File sendFile = imageFileHelper.saveBitmapToCache(scaledBitmap);

        // The MIME type is taken from the cropped image's Uri, and the file goes out as multipart
        // part "doc1" in the presenter's first argument.
        avatarBody = RequestBody.create(MediaType.parse(imageFileHelper.getMimeType(avatarUri)), sendFile);
        avatarPart = MultipartBody.Part.createFormData("doc1", sendFile.getName(), avatarBody);
        presenter.uploadAvatar(avatarPart, null);
    }

    /**
     * Starts DialogActivity with the given extras under code 202, so the user's choice comes back
     * to onActivityResult.
     */
    public void openDialogActivity(Bundle b) {
        Intent intent = new Intent(getActivity(), DialogActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, 202);
    }

    /**
     * Flags the avatar as changed app-wide, shows the black default avatar and asks the
     * dashboard's current TabsFragment to reload its avatar; the current fragment must be a
     * TabsFragment or the cast fails.
     */
    @Override
    public void removedAvatar() {
        App.avatarChanged = true;
        profileAvatarView.setImageResource(R.drawable.avatar_black);
        ((TabsFragment)getDashboardActivity().getCurrentFragment()).reloadAvatar();
    }

    /**
     * Clears the pending passport flag and restores the form controls after the ID card upload
     * succeeds.
     */
    @Override
    public void successfulUploadIdcard() {
        hasPassportPending = false;
        showProgress(false);
    }

    /**
     * After an avatar upload, flags the change, reloads the avatar here through profileManager and
     * in the current TabsFragment, then ends progress.
     */
    @Override
    public void successfulUploadAttachment() {
        App.avatarChanged = true;
        profileManager.loadAvatar(getActivity(), profileAvatarView);
        ((TabsFragment)getDashboardActivity().getCurrentFragment()).reloadAvatar();
        showProgress(false);
    }

    /**
     * A verified user simply leaves the screen; otherwise a dialog opens, with a verification
     * request option when the profile is not pending, or a wait-for-admin message with a single OK
     * when it is.
     */
    @Override
    public void profileUpdated() {
        if (profileManager.isVerified()) {
            getDashboardActivity().onBackPressed();
        } else {
            // The not-pending dialog fills message, send, ok and cancel keys, while the pending
            // one leaves out the cancel key.
            if (!profileManager.isPending()) {
                Bundle b = new Bundle();
                b.putString(getString(R.string.message), getResources().getString(R.string.success_user_saved) + ". " + getResources().getString(R.string.waiting_for_verify_request));
                b.putString(getString(R.string.send_button), getString(R.string.launch_pending_button));
                b.putString(getString(R.string.ok_button), getString(R.string.cancel));
                b.putString(getString(R.string.cancel_button), getString(R.string.apply_verify_request));
                openDialogActivity(b);
            } else {

                Bundle b = new Bundle();
                b.putString(getString(R.string.message), getString(R.string.updateProfileDialog) + ". " + getResources().getString(R.string.wait_for_admin_to_verify));
                b.putString(getString(R.string.send_button), getString(R.string.launch_pending_button));
                b.putString(getString(R.string.ok_button), getString(R.string.ok_button_presentation));
                openDialogActivity(b);
            }
        }
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    /**
     * Android picker callback: i is the year, i1 the zero-based month, i2 the day; the text is
     * built as MM-dd-yyyy with zero padding.
     */
    @Override
    public void onDateSet(android.widget.DatePicker datePicker, int i, int i1, int i2) {
        // Makes the month one-based, e.g. year 1990, month 2, day 5 becomes "03-05-1990".
        i1++;
        String dateString = ((i1 >= 10 ? (i1) : ("0" + i1))) + "-" + ((i2 >= 10 ? (i2) : ("0" + i2))) + "-" + i;
        dateInput.setText(dateString);
        // Parses the same pattern it just built, so birthDate matches the shown text; a parse
        // failure is only printed and leaves birthDate unchanged.
        DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
        try {
            birthDate = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every click from bindViews by view id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Falls through, so the avatar edit button and the avatar image both open the document
            // menu.
            case R.id.avatarEditButton:

            case R.id.circleImageView:
                showDocumentMenu(view);
                break;

            case R.id.currency_layout:
                Intent intent = new Intent(getActivity(), CurrencyListActivity.class);
                startActivityForResult(intent, 121);
                break;

            case R.id.language_layout:
                intent = new Intent(getActivity(), CurrencyListActivity.class);
                intent.putExtra(getResources().getString(R.string.label), getResources().getString(R.string.select_language));
                intent.putExtra(getResources().getString(R.string.language_select), true);
                startActivityForResult(intent, 122);
                break;

            case R.id.avatarMenuButton:
                showAvatarMenu(view);
                break;

            case R.id.fab_avatar:
                uploadAvatar();
                break;

            // Either passport button re-sends the current passportBitmap as part "doc2", the same
            // way the crop-result path does, and on a save failure shows the error and hides
            // progress.
            case R.id.fab_passport_first:
            case R.id.fab_passport_second:

                showPassportProgress(true, true);

                File sendFile = imageFileHelper.saveScaledBitmap(passportBitmap);

                if (sendFile != null) {
                    RequestBody idCardBody = RequestBody.create(MediaType.parse(imageFileHelper.getMimeType(passportUri)), sendFile);
                    MultipartBody.Part idCardPart = MultipartBody.Part.createFormData("doc2", sendFile.getName(), idCardBody);
                    presenter.uploadIdCard(null, idCardPart);
                } else {
                    showError(R.string.cant_save_imag_to_sd_card, "");
                    showPassportProgress(false, false);
                    break;
                }
                break;

            // Shows the loading view and asks the presenter to resend the confirmation email.
            case R.id.btn_email_action:
                loadingView.setVisibility(View.VISIBLE);
                presenter.resendConfirmationEmailDelayed();
                break;

            // Catches every id not listed, which in practice means the submit button: it hides the
            // keyboard and validates before submitting.
            default:
                KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
                validateAndSubmit();
                break;

            case R.id.avatar_layout:
                showAvatarMenu(view);
                break;

            case R.id.birth_date_layout:
                openBirthDatePicker();
                break;

            // Shows loading and lets the presenter handle storage permission for this fragment and
            // activity.
            case R.id.storageLink:
                loadingView.setVisibility(View.VISIBLE);
                presenter.onStoragePermissionGranted(this, getActivity());
                break;
        }
    }

    /**
     * Uses the second passport button when the passport layout is visible, otherwise the first;
     * state shows or hides it, and animation then starts or clears its animation once more.
     */
    @Override
    public void showPassportProgress(Boolean state, Boolean animation) {

        if (passportLayout.getVisibility() == View.VISIBLE) {

            if (state) {
                passportSecondFab.show();
                runFabAnimation(passportSecondFab);
            } else {
                passportSecondFab.hide();
                clearFabAnimation(passportSecondFab);
            }

            // With state true and animation true the animation is started twice; with both false
            // it is hidden and cleared twice.
            if (animation) {
                runFabAnimation(passportSecondFab);
            } else {
                clearFabAnimation(passportSecondFab);
            }

        } else {

            if (state) {
                passportFirstFab.show();
                runFabAnimation(passportFirstFab);
            } else {
                passportFirstFab.hide();
                clearFabAnimation(passportFirstFab);
            }

            if (animation) {
                runFabAnimation(passportFirstFab);
            } else {
                clearFabAnimation(passportFirstFab);
            }
        }
    }

    /**
     * Only the avatar button: state shows or hides it and animation starts or clears its animation
     * independently.
     */
    @Override
    public void showAvatarProgress(Boolean state, Boolean animation) {

        if (state) {
            avatarFab.show();
        } else {
            avatarFab.hide();
        }

        if (animation) {
            runFabAnimation(avatarFab);
        } else {
            clearFabAnimation(avatarFab);
        }
    }

    /**
     * While busy, the submit button shows a wait label and is disabled along with the avatar
     * controls, and the loading view is visible; false reverses each of these.
     */
    @Override
    public void showProgress(Boolean state) {
        if (state) {
            submitButton.setText(getResources().getString(R.string.loading_wait));
            submitButton.setEnabled(false);
            profileAvatarView.setEnabled(false);
            avatarEditButton.setEnabled(false);
            avatarLayout.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            submitButton.setText(getResources().getString(R.string.profile_registration));
            submitButton.setEnabled(true);
            profileAvatarView.setEnabled(true);
            avatarLayout.setEnabled(true);
            avatarEditButton.setEnabled(true);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar menu from avatar_menu, whose item clicks go to AvatarMenuListenerTrue.
     */
    private void showAvatarMenu(View anchorView) {
        PopupMenu popup = new PopupMenu(getContext(), anchorView);
        popup.inflate(R.menu.avatar_menu);
        popup.setOnMenuItemClickListener(new AvatarMenuListenerTrue(this));
        popup.show();
    }

    /**
     * Document menu from id_menu, whose item clicks go to AvatarMenuListenerFalse.
     */
    private void showDocumentMenu(View anchorView) {
        PopupMenu popup = new PopupMenu(getContext(), anchorView);
        popup.inflate(R.menu.id_menu);
        // The delete avatar item is hidden when the profile has no first document, so there is
        // nothing to delete.
        if (!profileManager.getProfile().getHasDoc1()) {
            popup.getMenu().findItem(R.id.deleteAvatarItem).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new AvatarMenuListenerFalse(this));
        popup.show();
    }

    /**
     * Launches the camera only when some app can handle the capture intent and an image file could
     * be created; otherwise nothing happens.
     */
    @Override
    public void chooseImageFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = imageFileHelper.createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (imageFile != null) {
                // Before Marshmallow a plain file Uri is passed; from then on a FileProvider
                // content Uri with the given authority is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    avatarUri = Uri.fromFile(imageFile);
                }
                else {
                    avatarUri = FileProvider.getUriForFile(getActivity(), "app.lanberia.activities.ProfileActivity", imageFile);
                }
                // The camera writes into avatarUri, which the 1021 case later crops whether or not
                // the image is meant for the passport.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, avatarUri);
                startActivityForResult(takePictureIntent, 1021);
            }
        }
    }

    /**
     * Opens a chooser for any image type; the result comes back under code 1020.
     */
    @Override
    public void chooseImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 1020);
    }

    /**
     * Forwards permission results straight to the presenter, which owns the permission flow
     * started from the storage link.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The email travels under the "TOKEN" key together with type "reset" and App.phoneNumber.
     */
    @Override
    public void goToVerificationCode(String email) {

        SignUpVerifyFragment verifyFragment = new SignUpVerifyFragment();
        Bundle arg = new Bundle();
        arg.putString("type", "reset");
        arg.putString("TOKEN", email);
        arg.putString("PHONE", App.phoneNumber);
        verifyFragment.setArguments(arg);
        // Shows the verification fragment through the dashboard, passing true to showFragment.
        getDashboardActivity().showFragment(verifyFragment, true);
    }

    /**
     * Writes text only when it is neither null nor empty, keeping the existing text otherwise.
     */
    private void setTextViewIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void setEditTextIfNotEmpty(EditText editText, String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
    }

    /**
     * Clears the resumed flag that onResume set.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    /**
     * Builds a new UserProfile from the current inputs rather than editing the stored one.
     */
    private UserProfile collectProfileInput() {
        UserProfile profile = new UserProfile();
        profile.setName(nameInput.getText().toString());
        profile.setFamily(familyInput.getText().toString());
        // The ID card value is read with getEnglishText instead of getText.
        profile.setIdcard(idCardInput.getEnglishText());
        // birthDate is set only by the two onDateSet callbacks, so it is null if neither picker
        // was used since the fragment was created.
        profile.setDate(birthDate);

        // Email is set only when the field is non-empty, otherwise the profile's email stays
        // unset.
        if (!TextUtils.isEmpty(emailInput.getText())) {
            profile.setEmail(emailInput.getText().toString());
        }

        profile.setCurrency(currencyText.getText().toString());
        return profile;
    }

    /**
     * Empty subclass of the picker library's DateItem, used only to seed the Persian picker's
     * initial date.
     */
    class DefaultDate extends DateItem {

    }

    /**
     * Persian picker callback: stores the chosen moment from the Calendar and shows day/month/year
     * with each part converted to Persian digits, e.g. day 5, month 3, year 1370 gives 5/3/1370 in
     * those digits.
     */
    @Override
    public void onDateSet(int id, Calendar calendar, int day, int month, int year) {
        birthDate = new Date(calendar.getTimeInMillis());
        dateInput.setText(FormatUtils.toPersianDigits(String.valueOf(day)) + "/" + FormatUtils.toPersianDigits(String.valueOf(month)) + "/" + FormatUtils.toPersianDigits(String.valueOf(year)));
    }

}
