/*
 * Text input layout that picks a typeface from App.language. It applies the typeface to its edit
 * text and, through reflection, to the paint that draws the floating hint. Both constructors call
 * applyTypeface right after super, so App.language must already be non-null.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import app.lanberia.App;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

public class CustomTextInputLayout extends TextInputLayout {

    private Typeface typeface;

    public CustomTextInputLayout(Context context) {
        super(context);

        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        // For "fa" this loads IRANSansMobile, and for any other language except "ar" it loads
        // OpenSans. For "ar" the field stays null, and null is passed to both setTypeface calls.
        if (App.language.equals("fa")) {
            typeface = Typeface.createFromAsset(context.getAssets(), "IRANSansMobile.ttf");
        } else if (!App.language.equals("ar")) {
            typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        }

        // While the constructor is still running, the child edit text may not have been added yet,
        // so the null check can skip it.
        EditText editText = getEditText();
        if (editText != null)
            editText.setTypeface(typeface);

        // Reaches the private mCollapsingTextHelper and its mTextPaint. Any exception, such as a
        // renamed field in the material library, is swallowed and the hint keeps its default font.
        try {
            Field mTextPaintfield = TextInputLayout.class.getDeclaredField("mCollapsingTextHelper");

            mTextPaintfield.setAccessible(true);
            Object mTextPaint = mTextPaintfield.get(this);

            Field mTextPaint2 = mTextPaint.getClass().getDeclaredField("mTextPaint");
            mTextPaint2.setAccessible(true);

            TextPaint mTextPaint1 = (TextPaint) mTextPaint2.get(mTextPaint);

            mTextPaint1.setTypeface(typeface);

        } catch (Exception ignored) {
        }
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }
}
