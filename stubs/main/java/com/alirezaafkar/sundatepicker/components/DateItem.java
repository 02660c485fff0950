// Stand-in (stubs/) for the library SunDatePicker Persian date picker (com.alirezaafkar.sundatepicker),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Stand-in for the Persian date picker's date holder: one Jalali (Persian calendar) date, day,
 * month 1-12 and year, starting as today. It also converts between Jalali and Gregorian dates.
 */
public class DateItem {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** 1 Farvardin 1399, the reference day of the conversion, fell on 20 March 2020. */
    private static final int REFERENCE_YEAR = 1399;
    private static final long REFERENCE_EPOCH_DAY = utcEpochDay(2020, Calendar.MARCH, 20);

    private int day;
    private int month;
    private int year;

    /**
     * Today's date.
     */
    public DateItem() {
        setDate(Calendar.getInstance());
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Sets this date to the Jalali date of the calendar's day.
     */
    public void setDate(Calendar calendar) {
        long days = utcEpochDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)) - REFERENCE_EPOCH_DAY;
        int jalaliYear = REFERENCE_YEAR;
        while (days < 0) {
            jalaliYear--;
            days += getDaysInYear(jalaliYear);
        }
        while (days >= getDaysInYear(jalaliYear)) {
            days -= getDaysInYear(jalaliYear);
            jalaliYear++;
        }
        int dayOfYear = (int) days;
        year = jalaliYear;
        if (dayOfYear < 6 * 31) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            dayOfYear -= 6 * 31;
            month = dayOfYear / 30 + 7;
            day = dayOfYear % 30 + 1;
        }
    }

    /**
     * This date as a Gregorian calendar at local midnight.
     */
    public Calendar getCalendar() {
        long days = 0;
        for (int y = REFERENCE_YEAR; y < year; y++) {
            days += getDaysInYear(y);
        }
        for (int y = year; y < REFERENCE_YEAR; y++) {
            days -= getDaysInYear(y);
        }
        days += (month <= 6 ? (month - 1) * 31 : 6 * 31 + (month - 7) * 30) + day - 1;

        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.setTimeInMillis((REFERENCE_EPOCH_DAY + days) * DAY_MILLIS);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return calendar;
    }

    /**
     * Leap years follow the 33-year cycle, in which years 1, 5, 9, 13, 17, 22, 26 and 30 are
     * leap; it matches the observed calendar for the years people pick dates in.
     */
    public static boolean isLeapYear(int year) {
        int position = ((year % 33) + 33) % 33;
        return position == 1 || position == 5 || position == 9 || position == 13
                || position == 17 || position == 22 || position == 26 || position == 30;
    }

    /**
     * Farvardin to Shahrivar have 31 days, Mehr to Bahman 30, and Esfand 29 (30 in a leap year).
     */
    public static int getDaysInMonth(int month, int year) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeapYear(year) ? 30 : 29;
    }

    private static int getDaysInYear(int year) {
        return isLeapYear(year) ? 366 : 365;
    }

    private static long utcEpochDay(int year, int month, int day) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis() / DAY_MILLIS;
    }
}
