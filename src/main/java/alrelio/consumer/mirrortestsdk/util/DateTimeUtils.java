package alrelio.consumer.mirrortestsdk.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting shared by the SDKs.
 */
public class DateTimeUtils {

    /**
     * The device's current offset from UTC, e.g. "+0530" (as the "Z" of the date patterns reads it).
     */
    public static String getOffset() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "%c%02d%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    public static String getFormattedDate(Calendar calendar, String format, Context context) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * How long ago the time was, e.g. "5 minutes ago".
     */
    public static String getTimeAgo(Context context, long timeInMillis) {
        return DateUtils.getRelativeTimeSpanString(timeInMillis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
