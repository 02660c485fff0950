package app.lanberia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinning wheel shown while a list is loading and in the load-more footer of
 * BaseRecyclerView. Callers only show and hide it.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
