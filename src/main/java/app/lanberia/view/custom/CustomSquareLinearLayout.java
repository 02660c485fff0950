/*
 * Linear layout measured with its width constraint in place of its height constraint, giving a
 * square box when the width is exact.
 */
package app.lanberia.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomSquareLinearLayout extends LinearLayout {

    public CustomSquareLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an EXACTLY 200dp width, the height spec also becomes EXACTLY 200dp. With a
        // wrap_content width, both axes share the same AT_MOST bound.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // This is the key that will make the height equivalent to its width
    }

    public CustomSquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public CustomSquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
