// Stand-in (stubs/) for the library SunDatePicker Persian date picker (com.alirezaafkar.sundatepicker),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.alirezaafkar.sundatepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Calendar;

/**
 * Stand-in for the Persian (Jalali) date picker dialog (no usable artifact could be had). The
 * user picks year, month and day on wheels; a header shows the year and the day and month, and
 * tapping either switches between picking the year and picking the day and month. OK reports
 * the date to the DateSetListener given to the Builder.
 */
public class DatePicker extends DialogFragment {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    private static final String ARG_ID = "id";
    private static final String ARG_MIN_YEAR = "minYear";
    private static final String ARG_FUTURE = "future";
    private static final String ARG_YEAR_FIRST = "showYearFirst";
    private static final String ARG_CLOSE_YEAR = "closeYearAutomatically";
    private static final String ARG_DAY = "day";
    private static final String ARG_MONTH = "month";
    private static final String ARG_YEAR = "year";
    private static final String STATE_PICKING_YEAR = "pickingYear";

    /** How many years past today the wheel reaches when future dates are allowed. */
    private static final int FUTURE_YEARS = 100;

    private DateSetListener listener;
    private final DateItem today = new DateItem();
    private boolean future;
    private boolean closeYearAutomatically;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private TextView yearHeader;
    private TextView dateHeader;
    private boolean yearChangedWhilePicking;

    /**
     * Collects the options of a picker; build makes the dialog.
     */
    public static class Builder {
        private int id;
        private int minYear;
        private boolean future = true;
        private boolean showYearFirst;
        private boolean closeYearAutomatically = true;
        private final DateItem date = new DateItem();

        public Builder() {
            minYear = date.getYear() - 100;
        }

        /** The id handed back in onDateSet, to tell pickers apart. */
        public Builder id(int id) {
            this.id = id;
            return this;
        }

        /** The first selectable Jalali year. */
        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        /** Whether dates after today may be picked. */
        public Builder future(boolean future) {
            this.future = future;
            return this;
        }

        /** Whether the dialog opens on the year wheel. */
        public Builder showYearFirst(boolean showYearFirst) {
            this.showYearFirst = showYearFirst;
            return this;
        }

        /** Whether the year wheel gives way to day and month once a year is chosen. */
        public Builder closeYearAutomatically(boolean closeYearAutomatically) {
            this.closeYearAutomatically = closeYearAutomatically;
            return this;
        }

        /** The Jalali date the wheels start on. */
        public Builder date(int day, int month, int year) {
            date.setDate(day, month, year);
            return this;
        }

        public DatePicker build(DateSetListener listener) {
            Bundle args = new Bundle();
            args.putInt(ARG_ID, id);
            args.putInt(ARG_MIN_YEAR, minYear);
            args.putBoolean(ARG_FUTURE, future);
            args.putBoolean(ARG_YEAR_FIRST, showYearFirst);
            args.putBoolean(ARG_CLOSE_YEAR, closeYearAutomatically);
            args.putInt(ARG_DAY, date.getDay());
            args.putInt(ARG_MONTH, date.getMonth());
            args.putInt(ARG_YEAR, date.getYear());
            DatePicker picker = new DatePicker();
            picker.setArguments(args);
            picker.listener = listener;
            return picker;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        future = args.getBoolean(ARG_FUTURE, true);
        closeYearAutomatically = args.getBoolean(ARG_CLOSE_YEAR, true);
        int minYear = args.getInt(ARG_MIN_YEAR, today.getYear() - 100);
        int maxYear = future ? today.getYear() + FUTURE_YEARS : today.getYear();
        if (minYear > maxYear) {
            minYear = maxYear;
        }

        View content = buildContent(minYear, maxYear);

        int year = args.getInt(ARG_YEAR, today.getYear());
        int month = args.getInt(ARG_MONTH, today.getMonth());
        int day = args.getInt(ARG_DAY, today.getDay());
        boolean pickingYear = args.getBoolean(ARG_YEAR_FIRST, false);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(ARG_YEAR, year);
            month = savedInstanceState.getInt(ARG_MONTH, month);
            day = savedInstanceState.getInt(ARG_DAY, day);
            pickingYear = savedInstanceState.getBoolean(STATE_PICKING_YEAR, pickingYear);
        }
        yearPicker.setValue(Math.max(minYear, Math.min(year, maxYear)));
        updateMonthRange();
        monthPicker.setValue(Math.max(1, Math.min(month, monthPicker.getMaxValue())));
        updateDayRange();
        dayPicker.setValue(Math.max(1, Math.min(day, dayPicker.getMaxValue())));
        updateHeader();
        showYearWheel(pickingYear);

        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportDate(args.getInt(ARG_ID));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (yearPicker != null) {
            outState.putInt(ARG_YEAR, yearPicker.getValue());
            outState.putInt(ARG_MONTH, monthPicker.getValue());
            outState.putInt(ARG_DAY, dayPicker.getValue());
            outState.putBoolean(STATE_PICKING_YEAR, yearPicker.getVisibility() == View.VISIBLE);
        }
    }

    private View buildContent(int minYear, int maxYear) {
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);

        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        yearHeader = new TextView(requireContext());
        yearHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        yearHeader.setGravity(Gravity.CENTER);
        yearHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearWheel(true);
            }
        });
        dateHeader = new TextView(requireContext());
        dateHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        dateHeader.setGravity(Gravity.CENTER);
        dateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearWheel(false);
            }
        });
        header.addView(yearHeader);
        header.addView(dateHeader);
        root.addView(header);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                yearChangedWhilePicking = true;
                updateMonthRange();
                updateDayRange();
                updateHeader();
            }
        });
        yearPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Once the wheel comes to rest on a new year, the year step closes by itself.
                if (scrollState == SCROLL_STATE_IDLE && closeYearAutomatically && yearChangedWhilePicking) {
                    showYearWheel(false);
                }
            }
        });

        monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(1);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        monthPicker.setMaxValue(12);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
                updateHeader();
            }
        });

        dayPicker = new NumberPicker(requireContext());
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateHeader();
            }
        });

        // Day, month, year in the reading order of the layout direction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding / 2;
        params.rightMargin = padding / 2;
        wheels.addView(dayPicker, params);
        wheels.addView(monthPicker, new LinearLayout.LayoutParams(params));
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(params));
        root.addView(wheels);
        return root;
    }

    /**
     * Shows the year wheel alone, or the month and day wheels.
     */
    private void showYearWheel(boolean show) {
        yearChangedWhilePicking = false;
        yearPicker.setVisibility(show ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility(show ? View.GONE : View.VISIBLE);
        dayPicker.setVisibility(show ? View.GONE : View.VISIBLE);
        yearHeader.setTypeface(null, show ? Typeface.BOLD : Typeface.NORMAL);
        dateHeader.setTypeface(null, show ? Typeface.NORMAL : Typeface.BOLD);
    }

    /** Without future dates, the months of this year stop at the current month. */
    private void updateMonthRange() {
        boolean currentYear = !future && yearPicker.getValue() == today.getYear();
        monthPicker.setMaxValue(currentYear ? today.getMonth() : 12);
    }

    /** The month's length, and without future dates, today in the current month. */
    private void updateDayRange() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int days = DateItem.getDaysInMonth(month, year);
        if (!future && year == today.getYear() && month == today.getMonth()) {
            days = Math.min(days, today.getDay());
        }
        dayPicker.setMaxValue(days);
    }

    private void updateHeader() {
        yearHeader.setText(String.valueOf(yearPicker.getValue()));
        dateHeader.setText(dayPicker.getValue() + " " + MONTH_NAMES[monthPicker.getValue() - 1]);
    }

    private void reportDate(int id) {
        if (listener == null) {
            // A picker rebuilt by the system after a configuration change has lost its listener.
            return;
        }
        DateItem picked = new DateItem();
        picked.setDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());
        Calendar calendar = picked.getCalendar();
        listener.onDateSet(id, calendar, picked.getDay(), picked.getMonth(), picked.getYear());
    }
}
