package com.alsatix.kasmagline.utility;

import android.util.Patterns;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtility {

    /**
     * Compares two dates written in format: -1 when date1 is before date2, 1 when after, 0 when
     * the same or when either cannot be read.
     */
    public static int compareDate(String format, String date1, String date2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date first = dateFormat.parse(date1);
            Date second = dateFormat.parse(date2);
            return Integer.signum(first.compareTo(second));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Rewrites date from fromFormat into toFormat, e.g. ("MM/dd/yyyy", "03/05/2025", "MM/dd/yy")
     * gives "03/05/25". A date that does not fit fromFormat is returned as it is.
     */
    public static String formatDate(String fromFormat, String date, String toFormat) {
        try {
            return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }
}
