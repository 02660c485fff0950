package app.lanberia.utils;

import java.util.Locale;

/**
 * A Gregorian date converted to the Jalali (Solar Hijri) calendar. The conversion counts days
 * from a fixed epoch and uses the 33-year leap cycle, which matches the official calendar for the
 * years 1210-1634 (1831-2256 CE).
 */
public class JalaliDate {

    // Days before the first of each Gregorian month in a common year.
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private final int year;
    private final int month;
    private final int day;

    /**
     * gMonth runs from 1 to 12.
     */
    public JalaliDate(int gYear, int gMonth, int gDay) {
        // The leap day of gYear counts only from March on.
        int leapYear = gMonth > 2 ? gYear + 1 : gYear;
        // Days since the Jalali epoch, shifted so that a 33-year cycle (12053 days) starts at 0.
        long days = 355666L + 365L * gYear + (leapYear + 3) / 4 - (leapYear + 99) / 100
                + (leapYear + 399) / 400 + gDay + DAYS_BEFORE_MONTH[gMonth - 1];
        long jYear = -1595 + 33 * (days / 12053);
        days %= 12053;
        // Within the cycle, each 4-year block (1461 days) starts with its leap year.
        jYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30, and Esfand 29 or 30.
        if (days < 186) {
            month = 1 + (int) (days / 31);
            day = 1 + (int) (days % 31);
        } else {
            month = 7 + (int) ((days - 186) / 30);
            day = 1 + (int) ((days - 186) % 30);
        }
        year = (int) jYear;
    }

    /**
     * The date as "yyyy/MM/dd" with Latin digits.
     */
    public String toDateString() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
