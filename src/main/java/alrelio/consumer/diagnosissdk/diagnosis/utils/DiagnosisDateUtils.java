package alrelio.consumer.diagnosissdk.diagnosis.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

/**
 * Date helpers for diagnosis results, built on the shared DateTimeUtils.
 */
public class DiagnosisDateUtils extends DateTimeUtils {

    /**
     * @param data diagnosis data
     * @return when the diagnosis has been performed; Returns {@code null} if parsing of date fails
     */
    public static Date parseCreatedDate(DiagnosisData data) {
        // The ISO form with milliseconds and a numeric zone offset is tried first. If that fails,
        // the plain "yyyy-MM-dd HH:mm:ss" form is tried, read in the device's default time zone.
        // The result is null only when both fail.
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                .parse(data.getCreatedDate());
        } catch (ParseException e1) {
            com.orhanobut.logger.Logger.d(e1.getLocalizedMessage());
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .parse(data.getCreatedDate());
            } catch (ParseException e2) {
                com.orhanobut.logger.Logger.d("Date Parsing Error");
                date = null;
            }
        }
        return date;
    }

    /**
     * Checks for the given date if it lies in the past and no more than 'hours' hours before now
     */
    public static boolean isWithinHours(Date date, int hours) {
        // A date in the future gives a negative diff and is rejected.
        long diff = System.currentTimeMillis() - date.getTime();
        long hoursToMillis = hours * 60 * 60 * 1000;
        return 0 <= diff && diff <= hoursToMillis;
    }

    public static boolean wasRatedRecently(AlrelioPref prefs) {
        // A missing "LoggedRatingTime" reads as 0 and is passed to the check with a 24-hour
        // window.
        return DiagnosisUtils.isTimestampValid(prefs.getLong("LoggedRatingTime", 0), 24);
    }

}
