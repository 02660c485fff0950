/*
 * Card view measured with its width constraint in both dimensions, so it comes out square when the
 * width is exact.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class CustomSquareCardView extends CardView {

    public CustomSquareCardView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec, so an EXACTLY 300px width also makes the
        // height an EXACTLY 300px constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public CustomSquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
