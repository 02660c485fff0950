// Stand-in (stubs/) for the library SunDatePicker Persian date picker (com.alirezaafkar.sundatepicker),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

/**
 * Stand-in for the Persian date picker's callback: receives the picked date as a Gregorian
 * Calendar and as Jalali (Persian calendar) day, month (1-12) and year.
 */
public interface DateSetListener {
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
