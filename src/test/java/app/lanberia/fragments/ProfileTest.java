/*
 * Tests the profile screens: editing and saving the profile, the Persian birth-date picker, the
 * avatar from the camera with its crop and upload, removing the avatar, the ID document with its
 * retry button, the email confirmation, the password reset link, form checks, and the trustee
 * phone with its identity document. Native graphics mode gives bitmaps real pixels, which the
 * tests read back to check crops and served images. Outside activities such as the camera, gallery
 * chooser, crop screen and country list are played by the test: nextForResult takes the intent the
 * app started, the test writes the photo or picks the item, and receiveResult hands the answer
 * back. openProfile sets the dashboard field that every later helper call takes as its host.
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.host.Device;
import app.lanberia.model.Country;
import app.lanberia.server.StandInServer;
import app.lanberia.utils.UserRepository;

/**
 * The profile, the avatar, the ID document, the email confirmation, the
 * password link, and the trustee phone with its identity document.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    StandInServer server;
    StandInServer.User user;
    /**
     * Null until openProfile runs; each test that opens the profile gets a new dashboard.
     */
    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
    }

    @Test
    public void editProfileSavesAndAsksForVerification() throws Exception {
        user.profile.put("name", "Sara");
        ProfileEditFragment profile = openProfile();
        assertEquals("Sara", text(profile, R.id.nameText));

        Device.type(profile, R.id.familyText, "Karimi");
        Device.type(profile, R.id.idText, "0012345678");
        Device.type(profile, R.id.text_email, "sara@example.com");
        Device.click(profile, R.id.birth_date_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month index 2 is the third month and shows as
        // 03; the field shows month, day, year.
        picker.updateDate(1990, 2, 7);
        Device.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("03-07-1990", text(profile, R.id.birthDateText));
        Device.click(profile, R.id.btn_submit);

        // Saving opens DialogActivity for a result with the waiting-for-verification description.
        IntentForResult dialog = nextForResult(dashboard);
        assertEquals(DialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertTrue(dialog.intent.getStringExtra("DESCRIPTION").contains(profile.getString(R.string.waiting_for_verify_request)));
        assertEquals("Karimi", user.profile.get("family"));
        assertEquals("sara@example.com", user.profile.get("email"));
        // The server stores the date in year-month-day form; only its start is checked.
        assertTrue(user.profile.get("date").toString().startsWith("1990-03-07"));
        // The new session token carries the saved profile.
        assertEquals("Karimi", new UserRepository().getProfile().getFamily());
        // A positive answer from the dialog brings the app back to the home screen.
        shadowOf(dashboard).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("result", "POSITIVE"));
        Device.shown(dashboard, MainFragment.class);
    }

    @Test
    public void persianBirthDateComesFromThePersianPicker() throws Exception {
        // With the fa locale, the birth date field opens the Persian date picker rather than
        // DatePickerDialog.
        user.locale = "fa";
        ProfileEditFragment profile = openProfile();
        Device.click(profile, R.id.birth_date_layout);
        // The picker fragment is found by an empty tag and shows asynchronously, hence the wait.
        Device.runUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("") != null, 5000);
        DatePicker picker = (DatePicker) dashboard.getSupportFragmentManager().findFragmentByTag("");
        // The pickers are found depth-first; index 0 is the day, 1 the month and 2 the year, as
        // the values set below show.
        List<NumberPicker> dayMonthYear = numberPickers(picker.getDialog().getWindow().getDecorView());
        dayMonthYear.get(2).setValue(1368);
        dayMonthYear.get(1).setValue(1);
        dayMonthYear.get(0).setValue(7);
        Device.click(((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The field shows the picked date day first, in Persian digits.
        assertEquals("۷/۱/۱۳۶۸", text(profile, R.id.birthDateText));
    }

    @Test
    public void avatarFromCameraIsCroppedOvalAndUploaded() throws Exception {
        ProfileEditFragment profile = openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers a camera activity so the capture intent resolves; otherwise the app would find
        // no camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Device.click(profile, R.id.circleImageView);
        // With no avatar on the server, the popup hides the delete item.
        assertFalse(menuItem(R.id.deleteAvatarItem).isVisible());
        pick(R.id.takePhotoItem);
        IntentForResult capture = nextForResult(dashboard);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes its photo where the app asked.
        writePhoto(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.RED);
        shadowOf(dashboard).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView avatar = profile.requireView().findViewById(R.id.circleImageView);
        // The titled crop screen is confirmed with its next-step button; the 900-wide result and
        // the transparent corner show an oval cut from the 900-pixel height.
        Bitmap cropped = crop(dashboard, 0, true);
        assertEquals(900, cropped.getWidth());
        assertEquals(Color.TRANSPARENT, cropped.getPixel(0, 0)); // outside the oval

        // The cropped avatar is uploaded as document doc1, and the profile flag hasDoc1 turns
        // true.
        Device.runUntil(() -> user.documents.containsKey("doc1"), 20000);
        assertEquals(true, user.profile.get("hasDoc1"));
        // The avatar and the header show the image the server now serves: 512 pixels wide, where
        // the crop was 900.
        ImageView header = Device.shown(dashboard, TabsFragment.class).requireView().findViewById(R.id.toolbar_user_avatar);
        // Both views must end on a 512-wide red image, the server's copy, rather than the local
        // 900-wide crop.
        Device.runUntil(() -> isServedAvatar(bitmap(avatar)) && isServedAvatar(bitmap(header)), 20000);
    }

    @Test
    public void removeAvatar() throws Exception {
        // Starts with an avatar on the server, so the popup offers the delete item.
        user.documents.put("doc1", jpeg(Color.RED));
        user.profile.put("hasDoc1", true);
        ProfileEditFragment profile = openProfile();

        Device.click(profile, R.id.circleImageView);
        pick(R.id.deleteAvatarItem);
        Device.runUntil(() -> !user.documents.containsKey("doc1"), 20000);
        // The token-held profile must also drop hasDoc1, not only the server's record.
        Device.runUntil(() -> !new UserRepository().getProfile().getHasDoc1(), 20000);
        assertEquals(false, user.profile.get("hasDoc1"));
    }

    @Test
    public void idDocumentIsUploadedAndItsFabRetries() throws Exception {
        ProfileEditFragment profile = openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The avatar menu button opens the popup whose gallery item leads to the ID document,
        // stored as doc2.
        Device.click(profile, R.id.avatarMenuButton);
        pick(R.id.selectGalleryItem);
        // With the server unreachable, the upload fails and the retry button must appear.
        server.unreachable = true;
        pickFromGallery(dashboard, Color.BLUE);
        crop(dashboard, 0, true);
        Device.runUntil(() -> profile.requireView().findViewById(R.id.fab_passport_first).isShown(), 20000);
        assertFalse(user.documents.containsKey("doc2"));

        server.unreachable = false;
        // The retry button resends the same cropped image; it lands as doc2 and leaves doc1, the
        // avatar, untouched.
        Device.click(profile, R.id.fab_passport_first);
        Device.runUntil(() -> user.documents.containsKey("doc2"), 20000);
        assertEquals(true, user.profile.get("hasDoc2"));
        assertFalse(user.documents.containsKey("doc1"));
    }

    @Test
    public void resendEmailConfirmation() throws Exception {
        user.profile.put("email", "sara@example.com");
        ProfileEditFragment profile = openProfile();
        // An email with no confirmation on the server shows as not confirmed.
        assertEquals(profile.getString(R.string.user_email_not_confirmed), text(profile, R.id.emailStatus));

        Device.click(profile, R.id.btn_email_action);
        // The server counts confirmation emails; exactly one must be sent, and the loading view
        // must hide again.
        Device.runUntil(() -> user.confirmationEmails == 1, 20000);
        Device.runUntil(() -> !profile.requireView().findViewById(R.id.loading_view).isShown(), 20000);
    }

    @Test
    public void passwordLinkStartsTheReset() throws Exception {
        ProfileEditFragment profile = openProfile();

        Device.click(profile, R.id.storageLink);
        SignUpVerifyFragment verify = Device.shown(dashboard, SignUpVerifyFragment.class);
        // The link opens the code screen in reset mode and has the server send a code to the
        // user's phone.
        assertEquals("reset", verify.requireArguments().getString("type"));
        assertNotNull(server.sentCode(user.phone));
    }

    @Test
    public void profileFormChecksItsFields() throws Exception {
        ProfileEditFragment profile = openProfile();

        // With the form empty, the name is the first error shown.
        Device.click(profile, R.id.btn_submit);
        assertEquals(profile.getString(R.string.nameProfileText), error(profile, R.id.nameTextLayout));
        Device.type(profile, R.id.nameText, "Sara");
        Device.type(profile, R.id.familyText, "Karimi");
        // The ID has a dash and too few digits, so it is refused while name and family now pass.
        Device.type(profile, R.id.idText, "0012-345");
        Device.click(profile, R.id.btn_submit);
        assertNull(error(profile, R.id.nameTextLayout));
        assertEquals(profile.getString(R.string.id), error(profile, R.id.idTextLayout));
        Device.type(profile, R.id.idText, "0012345678");
        // An email without a domain suffix is refused.
        Device.type(profile, R.id.text_email, "sara@example");
        Device.click(profile, R.id.btn_submit);
        assertEquals(profile.getString(R.string.email), error(profile, R.id.emailTextLayout));
        Device.type(profile, R.id.text_email, "sara@example.com");
        Device.click(profile, R.id.btn_submit);
        // No birth date yet.
        assertTrue(profile.requireView().findViewById(R.id.errorMessage).isShown());
        // settle gives any request the form sent time to reach the server before checking that the
        // name was never saved.
        settle();
        assertNull(user.profile.get("name"));
    }

    @Test
    public void trusteePhoneAndIdDocumentAreSaved() throws Exception {
        PhoneDocumentFragment document = openDocumentTab();

        Device.click(document, R.id.id_upload_image);
        // The document crop asks for a picture first, so crop() answers that with a green photo
        // and confirms with the untitled button.
        crop(dashboard, Color.GREEN, false);
        // The container inside the phone field opens the country list.
        Device.click(document.requireView().findViewById(R.id.id_phone_number).findViewById(R.id.container));
        pickCountry(dashboard, "Iran");
        Device.type(document, R.id.phoneNumberEditText, "09351234567");
        Device.click(document, R.id.id_submit_button);

        Device.shown(dashboard, MainFragment.class);
        assertTrue(user.documents.containsKey("doc2"));
        // Only the trailing digits are checked; the stored trustee need not keep the leading 0
        // that was typed.
        assertTrue(user.profile.get("trustee").toString().endsWith("9351234567"));
        assertEquals(true, new UserRepository().getProfile().getHasDoc2());
    }

    @Test
    public void cancelledCropStillSavesTrusteePhone() throws Exception {
        PhoneDocumentFragment document = openDocumentTab();

        Device.click(document, R.id.id_upload_image);
        // Cancelling the crop leaves no document, but the phone part of the form must still
        // submit.
        IntentForResult crop = nextForResult(dashboard);
        shadowOf(dashboard).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // Lets the app handle the cancelled result before the form is used.
        Device.idle();
        Device.click(document.requireView().findViewById(R.id.id_phone_number).findViewById(R.id.container));
        pickCountry(dashboard, "Iran");
        Device.type(document, R.id.phoneNumberEditText, "09351234567");
        Device.click(document, R.id.id_submit_button);

        Device.shown(dashboard, MainFragment.class);
        assertTrue(user.profile.get("trustee").toString().endsWith("9351234567"));
        assertFalse(user.documents.containsKey("doc2"));
    }

    @Test
    public void tooBigIdDocumentShowsItsError() throws Exception {
        PhoneDocumentFragment document = openDocumentTab();

        Device.click(document, R.id.id_upload_image);
        // Colour 0 makes a noise photo whose JPEG stays too large, so submitting must stop with
        // the size error.
        crop(dashboard, 0, false);
        Device.click(document.requireView().findViewById(R.id.id_phone_number).findViewById(R.id.container));
        pickCountry(dashboard, "Iran");
        Device.type(document, R.id.phoneNumberEditText, "09351234567");
        Device.click(document, R.id.id_submit_button);

        assertEquals(document.getString(R.string.fragment_identity_size_max), Device.snackbar(dashboard));
        assertFalse(user.documents.containsKey("doc2"));
        // Neither the document nor the trustee phone is saved when the document is refused.
        assertNull(user.profile.get("trustee"));
    }

    private PhoneDocumentFragment openDocumentTab() throws Exception {
        openProfile();
        TabLayout tabs = Device.shown(dashboard, TabsFragment.class).requireView().findViewById(R.id.tabs);
        // The second tab holds the phone and document form.
        Device.click(tabs.getTabAt(1).view);
        PhoneDocumentFragment document = Device.shown(dashboard, PhoneDocumentFragment.class);
        // The submit button appears only once the tab has loaded.
        Device.runUntil(() -> document.requireView().findViewById(R.id.id_submit_button).isShown(), 5000);
        return document;
    }

    private ProfileEditFragment openProfile() throws Exception {
        dashboard = Device.dashboard(server, user);
        // Drops activities started while the dashboard opened, so nextForResult sees only what the
        // profile screens start.
        shadowOf(dashboard).clearNextStartedActivities();
        Device.click(Device.shown(dashboard, MainFragment.class), R.id.main_profile_state);
        ProfileEditFragment profile = Device.shown(dashboard, ProfileEditFragment.class);
        // The scroll view shows once the profile has loaded from the server.
        Device.runUntil(() -> profile.requireView().findViewById(R.id.scrollView).isShown(), 5000);
        return profile;
    }

    /** The popup menu on screen: its item with the id. */
    private static MenuItem menuItem(int id) {
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id);
    }

    /** Taps an item of the popup menu on screen. */
    private static void pick(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fails if the item is hidden; the listener is then called directly, since a shadow popup
        // is never drawn to be tapped.
        assertTrue(menuItem(id).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem(id));
        Device.idle();
    }

    /** Answers the app's gallery request with a photo of one colour. */
    static void pickFromGallery(Activity host, int color) throws Exception {
        // The gallery request comes as a chooser; the test answers with the file's Uri as the
        // result data.
        IntentForResult chooser = nextForResult(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Every call writes the same file in the external cache, replacing the last photo.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.jpg");
        writePhoto(Uri.fromFile(photo), color);
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Device.idle();
    }

    private static byte[] jpeg(int color) {
        // A 512-pixel square JPEG at quality 90, the size isServedAvatar expects from the server.
        Bitmap photo = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static String error(androidx.fragment.app.Fragment fragment, int id) {
        CharSequence error = ((TextInputLayout) fragment.requireView().findViewById(id)).getError();
        // Null when the layout shows no error, so tests can assertNull a cleared field.
        return error == null ? null : error.toString();
    }

    /** Writes a photo of one colour (0: of noise) to the uri, as a camera or gallery app holds it. */
    static void writePhoto(Uri uri, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // Colour 0 means noise: seed 1 makes every run give the same pixels, and 0xff000000 forces
        // full alpha so the random int only sets the colour.
        if (color == 0) {
            int[] noise = new int[1200 * 900];
            Random random = new Random(1);
            for (int i = 0; i < noise.length; i++) {
                noise[i] = 0xff000000 | random.nextInt();
            }
            // The stride of 1200 matches the row width, filling the whole 1200×900 image.
            photo.setPixels(noise, 0, 1200, 0, 0, 1200, 900);
        }
        // The stream is closed by try-with-resources once the JPEG is written.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Opens the crop screen the app asked for; when it asks for a picture first, hands it a photo
     * of the colour (0: a photo too rich in detail to be small). Then crops as the window stands,
     * hands the result back and returns the cropped image.
     */
    static Bitmap crop(Activity host, int color, boolean titled) throws Exception {
        IntentForResult request = nextForResult(host);
        // Device.follow starts the crop activity from the app's intent.
        Activity crop = Device.follow(request.intent);
        // Only the document crop starts its own pick request; the avatar crop already has the
        // camera photo, so color is ignored then.
        if (shadowOf(crop).peekNextStartedActivityForResult() != null) {
            pickFromGallery(crop, color);
        }
        ArrayList<View> buttons = new ArrayList<>();
        // The titled crop screen is confirmed by its next-step text, the other by the literal
        // "Crop"; the first match is tapped and an IndexOutOfBoundsException follows if none
        // exists.
        crop.getWindow().getDecorView().findViewsWithText(buttons,
                titled ? crop.getString(R.string.next_step) : "Crop", View.FIND_VIEWS_WITH_TEXT);
        Device.click(buttons.get(0));
        Intent result = shadowOf(crop).getResultIntent();
        // The crop activity's result code and intent are passed back to the host as its activity
        // result.
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).getResultCode(), result);
        Device.idle();
        // The returned bitmap is decoded from the file the crop result points to, so tests can
        // read its size and pixels.
        return BitmapFactory.decodeFile(CropImage.getActivityResult(result).getUri().getPath());
    }

    /** Runs the app a while, long enough for a request it sent to reach the server. */
    static void settle() {
        // Waits 300 ms of wall-clock time; the 2000 ms limit is never reached.
        long end = System.currentTimeMillis() + 300;
        Device.runUntil(() -> System.currentTimeMillis() > end, 2000);
    }

    /** Picks the country in the country list the app opened. */
    static void pickCountry(Activity host, String name) throws Exception {
        IntentForResult request = nextForResult(host);
        Activity countries = Device.follow(request.intent);
        ListView list = countries.findViewById(R.id.list);
        // Clicks every row whose name matches, not just the first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Country) list.getAdapter().getItem(i)).getName().equals(name)) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Hands the country list's result code and intent back to the host, as the system would
        // after it closes.
        shadowOf(host).receiveResult(request.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        Device.idle();
    }

    /**
     * Walks the view tree depth-first in child order, so pickers come out in layout order.
     */
    private static List<NumberPicker> numberPickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(numberPickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static Bitmap bitmap(ImageView view) {
        // Null when the view holds no drawable or one that is not a bitmap.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static boolean isServedAvatar(Bitmap image) {
        // A null image gives a center of 0 and a false result; a served avatar must be 512 wide
        // with a strongly red center.
        int center = image == null ? 0 : image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        return image != null && image.getWidth() == 512 && Color.red(center) > 200 && Color.green(center) < 60;
    }

    private static String text(androidx.fragment.app.Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    static IntentForResult nextForResult(Activity activity) {
        // Waits up to 20 seconds for the app to start an activity for a result.
        Device.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20000);
        // Also takes the next entry from the plain started-activity queue, so that queue stays in
        // step with the for-result queue.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
