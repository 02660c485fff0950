/*
 * Checks FormatUtils' Jalali date formatting around a year boundary, in English with Latin digits
 * and in Persian with Persian digits, and its conversion of Persian digits back to ASCII.
 * App.language is a static setting, and each case sets it before calling.
 */
package app.lanberia.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.App;

/** Dates and digits as the reports and receipts show them. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void jalaliDatesInEachLanguage() {
        // With the language set to en, dates keep Latin digits.
        App.language = "en";
        // GregorianCalendar months are zero-based, which is why the Calendar constants are used;
        // 20 March 2024 is the first day of 1403.
        assertEquals("1403/01/01", FormatUtils.formatJalaliDate(new GregorianCalendar(2024, Calendar.MARCH, 20).getTime()));
        // 1403 is a leap year: its last month has 30 days.
        assertEquals("1403/12/30", FormatUtils.formatJalaliDate(new GregorianCalendar(2025, Calendar.MARCH, 20).getTime()));
        // The day after 1403/12/30 opens 1404.
        assertEquals("1404/01/01", FormatUtils.formatJalaliDate(new GregorianCalendar(2025, Calendar.MARCH, 21).getTime()));

        App.language = "fa";
        // In Persian, formatDate gives the Jalali date in Persian digits: 1 January 2001 is
        // 1379/10/12.
        assertEquals("۱۳۷۹/۱۰/۱۲", FormatUtils.formatDate(new GregorianCalendar(2001, Calendar.JANUARY, 1).getTime()));
        // Persian digits and the Arabic decimal separator both become ASCII, giving "1234.5".
        assertEquals("1234.5", FormatUtils.toEnglishDigits("۱۲۳۴٫۵"));
    }
}
