/*
 * Edit text that right-aligns itself for a Persian or Arabic app language at construction, and can
 * return its contents with digits converted. Every constructor funnels into initialize, which
 * applies the direction once. applyDirection is public and can be run again, but it only moves
 * toward right-to-left and never restores the defaults.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.lanberia.App;
import app.lanberia.utils.FormatUtils;

public class CustomEditText extends AppCompatEditText {

    private boolean rtlApplied = false;

    public CustomEditText(Context context) {
        super(context);

        initialize(context);

    }

    private void initialize(Context context) {

        applyDirection();

    }

    public String getEnglishText() {
        // The conversion is delegated to FormatUtils.toEnglishDigits on a string copy of the text.
        // The widget's own text is left unchanged.
        String strippedText = FormatUtils.toEnglishDigits(getText().toString());
        return strippedText;
    }

    /**
     * Only "fa" and "ar" switch to right-aligned gravity; other values leave the defaults. Text
     * and layout direction need API 17, so older devices get gravity only. App.language must be non-null.
     */
    public void applyDirection() {

        if (App.language.equals("fa") || App.language.equals("ar")) {
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setTextDirection(TEXT_DIRECTION_ANY_RTL);
                setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }
}
