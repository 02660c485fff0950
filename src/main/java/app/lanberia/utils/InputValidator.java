/*
 * Checks registered form inputs one by one in the order they were added, each against one named
 * rule and its argument. It stops at the first input that fails. A passing input has its error
 * cleared and its normal background restored. A failing one shows its message, gets the error
 * background and takes focus. Inputs whose argument is "PHONE" go through PhoneNumberView instead.
 */
package app.lanberia.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import app.lanberia.R;
import app.lanberia.view.custom.PhoneNumberView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class InputValidator {

    /**
     * These are final and initialised from literals, so they are compile-time constants that
     * checkRule can use directly as case labels.
     */
    public final String ruleNotEmpty="NOT_EMPTY",
            ruleMinLength="MIN_LENGTH",
            ruleCheckSwift="CHECK_SWIFT",
            ruleCheckIdCard="CHECK_ID_CARD",
            ruleCheckLength="CHECK_LENGTH",
            ruleCheckShetab="CHECK_SHETAB",
            ruleMinValue="MIN_VALUE",
            ruleMaxValue="MAX_VALUE",
            ruleCheckEmail="CHECK_EMAIL",
            ruleCheckPassword="CHECK_PASSWORD",
            ruleNotEmptyPhone="NOT_EMPTY_PHONE",
            ruleCheckOwnerPhone="CHECK_OWNER_PHONE",
            ruleEqualWith="EQUAL_WITH",
            ruleDivideTo="DIVIDE_TO",
            ruleIsLink="IS_LINK";

    /**
     * Holds the result of the latest validate call. It is reset to true at the start and set false
     * only when a non-PHONE input fails.
     */
    boolean valid=true;

    /**
     * addInput and clearInputs always change all six lists together, so index i in each list
     * refers to the same input.
     */
    private ArrayList<TextInputLayout> layouts;
    private ArrayList<View> views;
    private ArrayList<EditText> fields;
    private ArrayList<String> errorMessages;
    private ArrayList<String> rules;
    private ArrayList<String> ruleArguments;

    public InputValidator(){
        layouts=new ArrayList<>();
        views=new ArrayList<>();
        fields=new ArrayList<>();
        errorMessages=new ArrayList<>();
        rules=new ArrayList<>();
        ruleArguments=new ArrayList<>();
    }

    /**
     * ruleArg must not be null, because validate calls equals on it. Pass "PHONE" when view is a
     * PhoneNumberView, since such inputs are cleared through clearError and get no error display
     * from this class.
     */
    public void addInput(TextInputLayout layout,View view, EditText field, String error, String rule, String ruleArg){
        layouts.add(layout);
        views.add(view);
        fields.add(field);
        errorMessages.add(error);
        rules.add(rule);
        ruleArguments.add(ruleArg);
    }

    /**
     * Because the check runs in order, false always refers to the earliest failing input, and
     * later inputs keep their old error state. A NumberFormatException from the numeric rules
     * escapes from this method.
     */
    public boolean validate() throws IndexOutOfBoundsException {
        int count=0;
        valid=true;

        if (layouts.size()==0)
            throw new IndexOutOfBoundsException("You added no inputs");
        if (fields.size()==0)
            throw new IndexOutOfBoundsException("You added no fields");
        if (errorMessages.size()==0)
            throw new IndexOutOfBoundsException("You added no errors");
        if (rules.size()==0)
            throw new IndexOutOfBoundsException("You added no statement");


        while (count<layouts.size()){
            if (checkRule(count)){
                if (ruleArguments.get(count).equals("PHONE"))
                    ((PhoneNumberView)views.get(count)).clearError();
                else {
                    layouts.get(count).setErrorEnabled(false);
                    views.get(count).setBackgroundResource(R.drawable.gradient_edittext);
                }
            }
            else {
                // A failing PHONE input returns false without calling showRuleError and without
                // setting valid to false.
                if (ruleArguments.get(count).equals("PHONE"))
                    return false;
                else {
                    showRuleError(count);
                    valid = false;
                    return false;
                }
            }
            count++;
        }

        return valid;
    }

    /**
     * Only forgets the registered inputs; any error already shown on screen stays as it is.
     */
    public void clearInputs(){
        layouts.clear();
        views.clear();
        fields.clear();
        errorMessages.clear();
        rules.clear();
        ruleArguments.clear();
    }

    private boolean checkRule(int count) {
        switch (rules.get(count)){
            case ruleNotEmpty:
                return !TextUtils.isEmpty(fields.get(count).getText());
            case ruleCheckEmail:
                return Patterns.EMAIL_ADDRESS.matcher(fields.get(count).getText().toString()).matches();
            case ruleCheckSwift:
                String swiftNumber=FormatUtils.toEnglishDigits(fields.get(count).getText().toString());
                // The code needs six letters, then two letters or digits, then an optional block
                // of three. "ABCDEF12" and "ABCDEF12XYZ" pass, while any 10-character code fails.
                return swiftNumber.matches("^[a-zA-Z]{6}[a-zA-Z0-9]{2}([a-zA-Z0-9]{3})?$");
            case ruleIsLink:
                String givenURL=fields.get(count).getText().toString();
                return givenURL.matches("^https?:\\/\\/.+");
            case ruleDivideTo:
                // Passes when there is no remainder. With argument 50, a value of 150 gives 0 and
                // passes, while 160 gives 10 and fails. Empty or non-numeric text throws.
                return Double.parseDouble(FormatUtils.toEnglishDigits(fields.get(count).getText().toString()))%Double.parseDouble(FormatUtils.toEnglishDigits(ruleArguments.get(count)))==0;
            case ruleCheckShetab:
                return ruleArguments.get(count).length()==16;
            case ruleCheckOwnerPhone:
                return ((PhoneNumberView) views.get(count)).validateUnique();
            case ruleCheckIdCard:
                String idCardNumber=FormatUtils.toEnglishDigits(fields.get(count).getText().toString());
                // The star also allows zero characters, so an empty field passes. Any character
                // that is not an ASCII letter or digit fails.
                return idCardNumber.matches("^[0-9a-zA-Z]*$");
            case ruleCheckPassword:

                break;
            case ruleNotEmptyPhone:
                return ((PhoneNumberView) views.get(count)).validateInput();
            case ruleCheckLength:
                // Compares the character count with the parsed argument, so the argument "10"
                // passes only text exactly 10 characters long.
                return fields.get(count).getText().length()==Double.parseDouble(ruleArguments.get(count));
            case ruleMinLength:
                return fields.get(count).getText().length()>=Double.parseDouble(FormatUtils.toEnglishDigits(ruleArguments.get(count)));
            case ruleMinValue:
                return Double.parseDouble(FormatUtils.toEnglishDigits(fields.get(count).getText().toString()))>=Double.parseDouble(FormatUtils.toEnglishDigits(ruleArguments.get(count)));
            case ruleMaxValue:
                return Double.parseDouble(FormatUtils.toEnglishDigits(fields.get(count).getText().toString()))<=Double.parseDouble(FormatUtils.toEnglishDigits(ruleArguments.get(count)));
            case ruleEqualWith:
                return !fields.get(count).getText().toString().equals(ruleArguments.get(count));
        }
        // Rule names that match no case, and CHECK_PASSWORD, which only breaks out of the switch,
        // reach this line and count as passed.
        return true;
    }

    /**
     * Shows the stored message on the layout and switches the view to the error background. It
     * then focuses the field and reports that focus to the field's parent through
     * requestChildFocus.
     */
    private void showRuleError(int cursor) {
        layouts.get(cursor).setErrorEnabled(true);
        layouts.get(cursor).setError(errorMessages.get(cursor));
        views.get(cursor).setBackgroundResource(R.drawable.gradient_edittext_error);
        fields.get(cursor).requestFocus();
        fields.get(cursor).getParent().requestChildFocus(fields.get(cursor), fields.get(cursor));
    }
}
