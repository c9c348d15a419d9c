/*
 * Formats, parses and converts date strings with SimpleDateFormat in the locale named by the
 * app_language resource. Conversions parse in GMT when the text ends in "Z" and in the device zone
 * otherwise, and they always format in the device zone. Output patterns pass through
 * getDatePatternOrDefault. With checking on, it keeps only patterns in knownValues and otherwise
 * falls back to the stored app pattern or "dd MMM yyyy".
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import alrelio.android.consumer.R;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

public class DateUtils2 {

  /**
   * Compared ignoring case by containsIgnoreCase; only these patterns pass the check in
   * getDatePatternOrDefault.
   */
  static String knownValues [] =  {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "h:mm a", "", ""};

  /**
   * Seconds become minutes:seconds with two-digit seconds and no wrap into hours, so "125" gives
   * "2:05" and "3725" gives "62:05"; null, empty or non-numeric input comes back unchanged.
   */
  public static String formatDuration(String value) {
    if (TextUtils.isEmpty(value)) return value;

    try {
      int seconds = Integer.parseInt(value);
      int s = seconds % 60;
      int m = (seconds / 60);
      value = String.format("%d:%s", m, s > 9 ? s : "0" + s);
    } catch (Exception ex) {
      return value;
    }
    return value;
  }

  public static String currentDate(Context context) {
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", getLocale(context));
    return dateFormat.format(new Date());
  }

  public static String currentDateTime(Context context) {
    DateFormat dateFormat =
        new SimpleDateFormat(getDatePatternOrDefault("yyyy-MM-dd'T'HH:mm:ss.SSSZ", false), getLocale(context));
    return dateFormat.format(new Date());
  }

  public static Calendar parseCalendar(String date, Context context) {
    Calendar calendar = Calendar.getInstance();
    // A parse failure leaves the calendar at the current time.
    calendar.setTime(DateUtils2.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
    return calendar;
  }

  /**
   * Falls back to the current time, not null, when the text does not match the pattern; the
   * failure is only logged.
   */
  public static Date parseDate(String date, String inputFormatString, Context context) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormatString, getLocale(context));
    Date parsedDate = new Date();

    if (date.endsWith("Z")) {
      // Every "Z" becomes "+0000" because the Z pattern letter parses a numeric offset, not the
      // letter.
      date = date.replace("Z", "+0000");
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    } else dateFormat.setTimeZone(TimeZone.getDefault());

    try {
      parsedDate = dateFormat.parse(date);
      System.out.println(parsedDate);
    } catch (ParseException ex) {
      Logger.d(ex.getLocalizedMessage());
    }
    return parsedDate;
  }

  public static String formatDateString(String date, Context context) {
    // Both sides use the device zone, so only the notation changes: "14:30:00" becomes "02:30 PM"
    // in an English locale.
    return DateUtils2.convertDateWithZone(date, "HH:mm:ss", "hh:mm a", context, false);
  }

  public static String logCurrentDate(Context context) {
    DateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale(context));
    String time = dateFormat.format(new Date());
    Logger.i("", time);
    return time;
  }

  /**
   * Converts the date time and appends the given format text and the device's GMT offset.
   */
  public static String formatWithOffset(String dateTime, String format, Context context, boolean patternCheck) {
    // The date part is converted to yyyy-MM-dd in the device zone; with patternCheck true, that
    // pattern is not in knownValues and the fallback pattern replaces it. The offset is cut after
    // its third character and rejoined unchanged, so an offset shorter than three characters
    // throws.
    if (!TextUtils.isEmpty(dateTime)) {
      String offset = DateTimeUtils.getOffset();
      String convertedDateTime = convertDateWithZone(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd", context, patternCheck);

      return convertedDateTime
              + "T"
              + format
              + ".000"
              + offset.substring(0, 3)
              + ""
              + offset.substring(3);
    }
    return "";
  }

  public static String convertDate(String date, String inputFormat, String outputFormat, Context context) {
    // Checking is on, so an output format such as "yyyy-MM-dd" is swapped for the stored app
    // pattern or "dd MMM yyyy".
    return convertDateWithZone(date, inputFormat, outputFormat, context, true);
  }

  public static String convertDateWithZone(String date, String inputFormat, String outputFormat, Context context, boolean patternCheck) {
    if (!TextUtils.isEmpty(date)) {
      SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, getLocale(context));
      SimpleDateFormat outputDateFormat = new SimpleDateFormat(getDatePatternOrDefault(outputFormat, patternCheck), getLocale(context));

      try {
        if (date.endsWith("Z")) {
          date = date.replace("Z", "+0000");
          inputDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {
          inputDateFormat.setTimeZone(TimeZone.getDefault());
        }

        outputDateFormat.setTimeZone(TimeZone.getDefault());
        return outputDateFormat.format(inputDateFormat.parse(date));
      } catch (ParseException e) {
        // A parse failure, like empty input, falls through to the empty result.
        Logger.d(e.getLocalizedMessage());
      }
    }
    return "";
  }

  /**
   * Converts the date into the desired output format from the default input pattern.
   */
  public static String convertDateDefault(String date, String outputFormat, Context context) {
    return DateUtils2.convertDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", outputFormat, context);
  }

  /**
   * @param calendar the calendar that is formatted
   * @param format the format
   * @return a formatted string indicated by the parameters
   */
  public static String formatCalendar(Calendar calendar, String format, Context context) {
    return formatCalendarWithFallback(calendar, format, context, true);
  }

  public static String formatCalendarWithFallback(Calendar calendar, String format, Context context, boolean patternCheck) {
    if (calendar == null) return null;
    format = patternCheck ? getDatePatternOrDefault(format, true) : format;
    DateFormat formatter = new SimpleDateFormat(format, getLocale(context));
    return formatter.format(calendar.getTime());
  }

  public static String getEpochDate(Context context) {
    Calendar calendar = Calendar.getInstance();
    // Only the date fields are set, so the result is 1 January 1970 at the current time of day;
    // the pattern is in knownValues and survives the check.
    calendar.set(Calendar.DATE, 1);
    calendar.set(Calendar.MONTH, 0);  //Jan 0 / Feb - 1 .... Dec - 11
    calendar.set(Calendar.YEAR, 1970);

    return DateUtils2.formatCalendar(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
  }

  public static Locale getLocale(Context context) {
    String locale = context.getString(R.string.app_language);
    return new Locale(locale);
  }

  public static String getDatePatternOrDefault(String pattern, boolean patternCheck) {
    if (TextUtils.isEmpty(pattern) || (patternCheck && !containsIgnoreCase(pattern))) {

      String appDatePattern = getDatePattern();

      return TextUtils.isEmpty(appDatePattern) ?
              "dd MMM yyyy" : appDatePattern;
    } else return pattern;
  }
  public static String getDatePattern(){
    String datePattern = Hawk.get("");
    // Lowercase m becomes M, so a stored "dd/mm/yyyy" reads months; null or empty values come back
    // as they are, and the caller then uses "dd MMM yyyy".
    return !TextUtils.isEmpty(datePattern) ? datePattern.replace('m', 'M') : datePattern;
  }

  public static boolean containsIgnoreCase(String value) {
    boolean contains = false;
    for (String string : knownValues) {
      if (string.equalsIgnoreCase(value)) {
        contains = true;
        break;
      }
    }
    return contains;
  }
}
