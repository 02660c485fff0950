/*
 * Checks InputValidator, which keeps rules added with addInput and checks them in validate. The
 * first test shows that validate returns false at the first broken rule and sets only that rule's
 * message on its layout, and that Persian digits are read as numbers. The second checks the
 * SWIFT-code and link patterns, including that a field which passes again lets a later field's
 * error show.
 */
package app.lanberia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.activities.AuthenticationActivity;

/** The form rules the money and sign-in screens validate with. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    /**
     * The activity is only built, never created, and serves as a Context for the views.
     */
    final Context context = Robolectric.buildActivity(AuthenticationActivity.class).get();

    /** A field inside its own TextInputLayout, as the screens lay them out. */
    EditText field(TextInputLayout layout, String text) {
        EditText field = new EditText(context);
        field.setText(text);
        // Adding the field to the layout makes it that layout's child, the way the screens nest
        // their fields.
        layout.addView(field);
        return field;
    }

    @Test
    public void stopsAtFirstBrokenRuleAndShowsItsError() {
        InputValidator validator = new InputValidator();
        TextInputLayout amountLayout = new TextInputLayout(context);
        TextInputLayout passwordLayout = new TextInputLayout(context);
        EditText amount = field(amountLayout, "۱۵۰۰۰۰"); // typed with Persian digits
        EditText password = field(passwordLayout, "short");
        // Each rule names its layout, the field, the error text, the rule and its parameter; the
        // amount field gets a minimum and a maximum rule.
        validator.addInput(amountLayout, amount, amount, "too low", "MIN_VALUE", "100000");
        validator.addInput(amountLayout, amount, amount, "too high", "MAX_VALUE", "500000");
        validator.addInput(passwordLayout, password, password, "too short", "MIN_LENGTH", "8");
        validator.addInput(passwordLayout, password, password, "empty", "NOT_EMPTY", "");

        assertFalse(validator.validate());
        // 150000 lies between 100000 and 500000, so both amount rules pass and their layout shows
        // no error.
        assertNull(amountLayout.getError());
        // "short" has 5 characters, under the 8 of MIN_LENGTH, so that message shows and the
        // NOT_EMPTY rule after it does not.
        assertEquals("too short", passwordLayout.getError().toString());

        password.setText("long enough");
        // "long enough" has 11 characters, so every rule passes.
        assertTrue(validator.validate());
    }

    @Test
    public void swiftCodesAndLinksFollowTheirPatterns() {
        InputValidator validator = new InputValidator();
        TextInputLayout swiftLayout = new TextInputLayout(context);
        TextInputLayout linkLayout = new TextInputLayout(context);
        // An 11-character code passes CHECK_SWIFT.
        EditText swift = field(swiftLayout, "ABCDEF12XYZ");
        EditText link = field(linkLayout, "https://shop.example/item");
        validator.addInput(swiftLayout, swift, swift, "swift", "CHECK_SWIFT", "");
        validator.addInput(linkLayout, link, link, "link", "IS_LINK", "");
        assertTrue(validator.validate());

        swift.setText("ABCDEF12X");
        // A 9-character code fails the pattern.
        assertFalse(validator.validate());
        assertEquals("swift", swiftLayout.getError().toString());
        swift.setText("ABCDEF12");
        // The 8-character code passes again, so the next failure is the link, which has no scheme.
        link.setText("shop.example/item");
        assertFalse(validator.validate());
        assertEquals("link", linkLayout.getError().toString());
    }
}
