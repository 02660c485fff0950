/*
 * Turns timestamps, dates, numbers and digit strings into the form that App.language expects.
 * Under "fa", dates go through a Gregorian-to-Jalali conversion and digits become Persian.
 * Otherwise dates keep Gregorian patterns and toEnglishDigits normalizes digits to Latin.
 * formatNumber and the date formatters depend on these digit converters, so changing a converter
 * changes every value they display.
 */
package app.lanberia.utils;

import android.content.Context;

import app.lanberia.App;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * Indexed by digit value, so persianDigits[7] is the Persian seven.
     */
    private static String[] persianDigits =
            new String[]{"۰","۱","۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};

    public static String formatTimestamp(Long time) {

        if (App.language.equals("fa")) {
            return formatJalaliTimestamp(time);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm");
        Date netDate = (new Date(time));
        return dateFormat.format(netDate);
    }

    public static String localizeDigits(String text) {
        if (App.language.equals("fa")) {
            return toPersianDigits(text);
        }

        return toEnglishDigits(text);
    }

    public static String toEnglishDigits(String text) {
        if (App.language.equals("ar")) {
            // For "ar", the Arabic decimal separator becomes "." first, then toWesternDigits
            // shifts both Arabic-Indic digit blocks to ASCII.
            return toWesternDigits(text.replaceAll("٫","."));
        }
        String[] farsiDigits =
                new String[]{"۰","۱","۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹","،","٫","٫"};

        String[] latinDigits =
                new String[]{"0","1","2", "3", "4", "5", "6", "7", "8", "9",".",".","."};

        // Each Persian digit and separator is replaced pair by pair, so "۱۲٫۵" becomes "12.5".
        String output = text;
        for (int i = 0; i <latinDigits.length;i++) {
            output = output.replaceAll(farsiDigits[i], latinDigits[i]);
        }
        return output;
    }


    public static String toPersianDigits(String number) {
        String result = "";
        // Null or empty input yields "" rather than throwing.
        if (number == null || number.length() == 0) return result;
        int len = number.length();
        for (int i = 0; i < len; i++) {
            char curChar = number.charAt(i);
            if ('0' <= curChar && curChar <= '9') {
                int value = Integer.parseInt(String.valueOf(curChar));
                result += persianDigits[value];
            }else if (curChar == '٫' || curChar == ',') {
                result += '،';
            } else {
                result += curChar;
            }
        }
        return result;
    }


    private static String toWesternDigits(String inputString) {
        int i = inputString.length();
        char[] output = new char[i];
        for (i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            if (0x660 <= c && c <= 0x669) {
                // Subtracting the block start maps each digit to ASCII, e.g. 0x663 - 0x660 + '0'
                // gives '3'. Other characters pass through unchanged, so the output is as long as
                // the input.
                c = (char) (c - 0x660 + '0');
            } else if (0x6f0 <= c && c <= 0x6f9) {
                c = (char) (c - 0x6f0 + '0');
            }
            output[i] = c;
        }
        return new String(output);
    }

    public static String formatJalaliTimestamp(Long time)
    {
        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat timeFormatLocal = new SimpleDateFormat("HH:mm");

        String sdt = dateFormatLocal.format(new  Date(time));
        String sdm = timeFormatLocal.format(new  Date(time));

        // The Gregorian date is rendered as MM/dd/yyyy and split, so spd[0] is the month, spd[1]
        // the day and spd[2] the year. JalaliDate receives them in year, month, day order.
        String[] spd = sdt.split("/");
        String d = spd[1];
        String m = spd[0];
        String y = spd[2];
        JalaliDate jalali = new JalaliDate(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(d));
        String jalaliDate = jalali.toDateString();
        // The time comes first, then a space and the Jalali date string, all with localized
        // digits.
        return localizeDigits(sdm + " " + jalaliDate);
    }

    public static String formatNumber(String num)
    {
        // Digits are normalized before parsing, so "۱۲۳۴" parses as 1234 and formats as "1,234";
        // non-numeric input throws NumberFormatException.
        double v = Double.parseDouble(FormatUtils.toEnglishDigits(num));
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat numberFormat = new DecimalFormat("#,##0.##",otherSymbols);
        numberFormat.setMaximumFractionDigits(8);
        return numberFormat.format(v);
    }

    private static String formatDashedDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(date);
    }

    public static String formatDate(Date date) {

        if (App.language.equals("fa")) {
            return formatJalaliDate(date);
        }

        return toEnglishDigits(formatDashedDate(date));
    }

    public static DecimalFormat createDecimalFormat()
    {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // No grouping, and trailing zeros are dropped, so 1234.50 formats as "1234.5", using the
        // "." separator from the US symbols.
        DecimalFormat decimalFormat = new DecimalFormat( "0.#",otherSymbols);

        // 30.12345678
        decimalFormat.setMaximumFractionDigits(8);
        return decimalFormat;
    }

    public static String formatJalaliDate(Date d)
    {
        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("MM/dd/yyyy");

        String sdt = dateFormatLocal.format(d);

        String[] spd = sdt.split("/");
        String day = spd[1];
        String month = spd[0];
        String year = spd[2];

        JalaliDate jalali = new JalaliDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        String jalaliDate = jalali.toDateString();
        return localizeDigits(jalaliDate);
    }

    public static int getStringResourceId(Context context, String name)
    {
        // Looks the name up among the package's string resources; Android returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

}
