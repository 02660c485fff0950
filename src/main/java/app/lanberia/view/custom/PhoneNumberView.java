/*
 * Phone entry view that shows a country name, a dial code label, a phone field inside a
 * TextInputLayout and a contact button, all inflated from view_phone_number. Taps on the country
 * row and on the contact button go out to host listeners through CountrySelectListener and
 * ContactClickListener, and the host can then call setCountry or setPhoneNumber. getPhoneNumber
 * joins the stored dial code with the typed digits. The validators show their errors on the input
 * layout, and every getter and validator overwrites dialCode and fullNumber.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Country;
import app.lanberia.utils.CountryRepository;
import app.lanberia.utils.FormatUtils;

import com.google.android.material.textfield.TextInputLayout;

public class PhoneNumberView extends ConstraintLayout {

    /**
     * Shared with PhoneTextWatcher: it is true while the watcher's own setText runs, so the text
     * change that setText causes is skipped.
     */
    boolean isFormatting = false;
    EditText phoneEdit;
    private String fullNumber;
    /**
     * Holds the dial code digits without the plus sign: "98" or the "---" placeholder from
     * initViews, or the value set by setCountry. getPhoneNumber strips hyphens from it and trims
     * it in place.
     */
    private String dialCode;
    private TextInputLayout inputLayout;
    private LinearLayout container;
    private TextView countryNameView, dialCodeView;
    private ImageView contactButton;
    /**
     * Both listener fields stay null until their setters run, and CountrySelectListener and
     * ContactClickListener read them directly on each tap.
     */
    OnCountrySelectClick countrySelectClickListener;
    OnOpenContactClick openContactClickListener;

    public PhoneNumberView(Context context) {
        super(context);
        initViews(context);
    }

    private TextWatcher getPhoneTextWatcher() {
        return new PhoneTextWatcher(this);
    }

    /**
     * Example: with dialCode "98", the text "09121234567" gives "989121234567". If no country was
     * chosen, the "---" placeholder loses its hyphens and becomes empty, so only the digits come
     * back and dialCode stays empty afterwards.
     */
    public String getPhoneNumber() {
        fullNumber = phoneEdit.getText().toString();
        fullNumber = FormatUtils.toEnglishDigits(fullNumber);

        //remove hyphen from dial code
        if (dialCode.contains("-")) {
            dialCode = dialCode.replaceAll("-", "");
        }

        if (dialCode.contains(" ")) {
            dialCode = dialCode.trim();
        }

        // Leading zeros are dropped only when the whole text is digits and at least four digits
        // remain. "0912345" becomes "912345", but "0123" keeps its zero because only three would
        // remain, and text with spaces or a plus sign is left as it is.
        fullNumber = fullNumber.replaceFirst("^0*([0-9]{4,})$", "$1");
        fullNumber = dialCode + fullNumber;

        return FormatUtils.toEnglishDigits(fullNumber);
    }

    public String getPhoneNumberWithoutCountryCode() {
        fullNumber = phoneEdit.getText().toString();
        fullNumber = FormatUtils.toEnglishDigits(fullNumber);

        fullNumber = fullNumber.replaceFirst("^0*([0-9]{4,})$", "$1");

        return FormatUtils.toEnglishDigits(fullNumber);
    }

    public void setContactSelectorVisible(Boolean visible) {
        contactButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * "+&lrm;" renders a plus sign followed by a left-to-right mark, which keeps the plus on the
     * left of the digits inside right-to-left text. The stored dialCode carries no plus.
     */
    public void setCountry(Country country) {
        countryNameView.setText(country.getName());
        dialCodeView.setText(Html.fromHtml("+&lrm;" + country.getDial_code()));
        dialCode = country.getDial_code();
    }

    public void setOnCountrySelectClick(OnCountrySelectClick listener) {
        this.countrySelectClickListener = listener;
    }

    public void setOnOpenContactClick(OnOpenContactClick listener) {
        this.openContactClickListener = listener;
    }

    public void setPhoneError(String message) {
        inputLayout.setErrorEnabled(true);
        phoneEdit.setBackgroundResource(R.drawable.edit_text_background_error);
        inputLayout.setError(message);
        phoneEdit.requestFocus();
    }

    public void setPhoneNumber(String number) {
        phoneEdit.setText(FormatUtils.localizeDigits(number));
    }

    /**
     * Checks for empty text first, with whitespace-only text counting as empty, and then for the
     * "---" label that means no country was chosen. It tests the label rather than dialCode, so it
     * still catches a missing country after getPhoneNumber has emptied dialCode.
     */
    public boolean validateInput() {
        fullNumber = getPhoneNumberWithoutCountryCode();
        if (TextUtils.isEmpty(fullNumber.trim())) {
            inputLayout.setErrorEnabled(true);
            phoneEdit.setBackgroundResource(R.drawable.edit_text_background_error);
            inputLayout.setError(getResources().getString(R.string.emptyPhoneError));
            phoneEdit.requestFocus();
            return false;
        } else if (dialCodeView.getText().equals(("---"))) {
            inputLayout.setErrorEnabled(true);
            phoneEdit.setBackgroundResource(R.drawable.edit_text_background_error);
            inputLayout.setError(getResources().getString(R.string.selectCountry));
            phoneEdit.requestFocus();
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
            phoneEdit.setBackgroundResource(R.drawable.edit_text_background);
            return true;
        }
    }

    /**
     * The check matches only when App.phoneNumber has the same dial-code-plus-digits form, for
     * example "989121234567".
     */
    public boolean validateUnique() {
        fullNumber = phoneEdit.getText().toString();

        // Compares the full number, dial code included, with App.phoneNumber. This also
        // rewrites dialCode and fullNumber.
        if (getPhoneNumber().equals(App.phoneNumber)) {
            inputLayout.setErrorEnabled(true);
            phoneEdit.setBackgroundResource(R.drawable.edit_text_background_error);
            inputLayout.setError(getContext().getString(R.string.can_not_transfer_to_owner));
            phoneEdit.requestFocus();
            return false;
        } else {
            inputLayout.setErrorEnabled(false);
            phoneEdit.setBackgroundResource(R.drawable.edit_text_background);
            return true;
        }
    }

    public void clearError() {
        inputLayout.setErrorEnabled(false);
        phoneEdit.setBackgroundResource(R.drawable.edit_text_background);
    }

    private void initViews(Context context) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.view_phone_number, this, true);
        container = view.findViewById(R.id.container);
        countryNameView = view.findViewById(R.id.country_name);
        dialCodeView = view.findViewById(R.id.dial_code);
        inputLayout = view.findViewById(R.id.inputLayout);
        phoneEdit = view.findViewById(R.id.phoneNumberEditText);
        contactButton = view.findViewById(R.id.contact);

        // In Persian, Iran is preset with a dial code label in Persian digits and dialCode "98",
        // so no selection is needed. Other languages show the first repository country's name but
        // keep "---" as the dial code, so validateInput fails until setCountry runs.
        if (App.language.equals("fa")) {
            countryNameView.setText("ایران");
            dialCodeView.setText(Html.fromHtml("+&lrm;" + "۹۸"));
            dialCode = "98";
        } else {
            // get(0) requires CountryRepository to return at least one country.
            countryNameView.setText(new CountryRepository().getCountries(context).get(0).getName());
            dialCodeView.setText("---");
            dialCode = "---";
        }

        container.setOnClickListener(new CountrySelectListener(this));

        contactButton.setOnClickListener(new ContactClickListener(this));

    }

    /**
     * The view changes nothing on this tap, so the selection changes only when setCountry is
     * called.
     */
    public interface OnCountrySelectClick {
        void onCountrySelectClick();
    }

    public interface OnOpenContactClick {
        void onOpenContactClick();
    }

    public PhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

}
