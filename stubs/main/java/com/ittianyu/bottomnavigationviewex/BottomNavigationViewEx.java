// Stand-in (stubs/) for the library BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BottomNavigationViewEx library (no public artifact could be had): a material
 * BottomNavigationView with per-item shifting, a switch for the selection animation and a
 * typeface for the item labels, all done through the public material API.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Shifting set per item position through enableShiftingMode.
     */
    private final SparseBooleanArray itemShifting = new SparseBooleanArray();

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns the shifting look of the item at position on or off. Once no item shifts any more,
     * all labels are shown, so a later menu refresh keeps the items unshifted.
     */
    public void enableShiftingMode(int position, boolean enable) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null || position < 0 || position >= menuView.getChildCount()) {
            return;
        }
        View child = menuView.getChildAt(position);
        if (child instanceof BottomNavigationItemView) {
            ((BottomNavigationItemView) child).setShifting(enable);
        }
        itemShifting.put(position, enable);
        if (!enable && !anyItemShifting(menuView)) {
            setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        }
    }

    /**
     * With animation off, the selected item moves neither sideways nor up: its label keeps the
     * size of the unselected labels, so nothing scales or shifts when the selection changes.
     */
    public void enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        if (enable) {
            return;
        }
        int inactiveAppearance = getItemTextAppearanceInactive();
        if (inactiveAppearance != 0) {
            setItemTextAppearanceActive(inactiveAppearance);
            return;
        }
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null) {
            return;
        }
        // Without a text appearance to share, the selected label is given the unselected size.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View item = menuView.getChildAt(i);
            if (item instanceof ViewGroup) {
                float smallest = Float.MAX_VALUE;
                List<TextView> labels = new ArrayList<>();
                collectTextViews(item, labels);
                for (TextView label : labels) {
                    smallest = Math.min(smallest, label.getTextSize());
                }
                for (TextView label : labels) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallest);
                }
            }
        }
    }

    /**
     * Sets the typeface of every item label.
     */
    public void setTypeface(Typeface typeface) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null) {
            return;
        }
        List<TextView> labels = new ArrayList<>();
        collectTextViews(menuView, labels);
        for (TextView label : labels) {
            label.setTypeface(typeface);
        }
        requestLayout();
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True while some item still shifts: one set so through enableShiftingMode, or one never set
     * that shifts under the current label mode (material shifts "selected" labels, and "auto"
     * labels when there are more than three items).
     */
    private boolean anyItemShifting(BottomNavigationMenuView menuView) {
        int count = menuView.getChildCount();
        int mode = getLabelVisibilityMode();
        boolean shiftsByMode = mode == LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                || (mode == LabelVisibilityMode.LABEL_VISIBILITY_AUTO && count > 3);
        for (int i = 0; i < count; i++) {
            if (itemShifting.get(i, shiftsByMode)) {
                return true;
            }
        }
        return false;
    }

    private static void collectTextViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextViews(group.getChildAt(i), out);
            }
        }
    }
}
