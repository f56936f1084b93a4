package com.alsatix.kasmagline.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtility {

    /**
     * Formats a time stamp given in seconds, e.g. ("0", "yyyy") gives "1970" in UTC.
     */
    public static String convertTimeStampToDate(String timeStamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timeStamp) * 1000));
    }
}
