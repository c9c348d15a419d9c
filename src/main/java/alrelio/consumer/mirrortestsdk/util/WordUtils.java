/*
 * Small string helpers: email validation, HTML-to-Spanned conversion, word-wise and sentence-wise
 * capitalisation, input-type regexes, and extracting a postal code by a country pattern taken from
 * configuration.
 */
package alrelio.consumer.mirrortestsdk.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class WordUtils {

    public static boolean isEmailValid(String email) {
        String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(email).matches();
    }

    /**
     * Returns null for null input; N and later use the flags overload, older levels the deprecated
     * single-argument one.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return null;
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, 63) : Html.fromHtml(html);
        }
    }


    /**
     * Uppercases the first character and every character that follows a space, lowercasing the
     * rest, so "hELLO wORLD" becomes "Hello World"; empty input returns "" and null throws.
     */
    public static String toCamelCase(String string) {
        StringBuilder ret = new StringBuilder();
        if (string.length() == 0) {
            return ret.toString();
        }
        ret.append(Character.toUpperCase(string.charAt(0)));
        for (int i = 1; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (string.charAt(i - 1) == ' ') {
                ret.append(Character.toUpperCase(ch));
            } else {
                ret.append(Character.toLowerCase(ch));
            }
        }
        return ret.toString();
    }

    /**
     * After '.', '?' or '!' the flag stays set across spaces, and the next non-space character is
     * uppercased; e.g. "hi. THERE" becomes "Hi. There". Only characters from index 1 on are
     * checked for marks.
     */
    public static String toSentenceCase(String string) {
        StringBuilder ret = new StringBuilder();
        if (string.length() == 0) {
            return ret.toString();
        }
        ret.append(Character.toUpperCase(string.charAt(0)));
        char[] punctuationMarks = {'.', '?', '!'};
        boolean toUpperCase = false;
        for (int i = 1; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (toUpperCase) {
                if (ch == ' ') {
                    ret.append(ch);
                    continue;
                } else {
                    ret.append(Character.toUpperCase(ch));
                    toUpperCase = false;
                }
            } else {
                ret.append(Character.toLowerCase(ch));
            }
            for (char mark : punctuationMarks) {
                if (ch == mark) {
                    toUpperCase = true;
                    break;
                }
            }
        }
        return ret.toString();
    }

    /**
     * The "Alphanumeric" pattern's lookaheads require a digit and a letter-class character
     * anywhere, and the anchored part allows only letters and digits. Unknown types return null,
     * and a null inputType throws.
     */
    public static String getRegexForType(String inputType) {
        switch (inputType) {
            case "Alphanumeric":
                return "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";

            case "Numeric":
                return "[0-9]+";

            default:
                return null;
        }

    }

    /**
     * Returns the first substring anywhere in text that matches the current country's pattern, or
     * "" when text is empty or nothing matches; the pattern is compiled on every call.
     */
    public static String extractPincodeFromString(String text, AlrelioPref pref) {
        String postalCode = "";
        if (!TextUtils.isEmpty(text)) {
            Pattern pattern = Pattern.compile(ConfigUtilsKt.getCurrentCountryPincodePattern(pref));
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                try {
                    postalCode = matcher.group();
                } catch (ArrayIndexOutOfBoundsException e) {
                    Logger.w("regex tester failed : ");
                    Logger.e(e.getMessage());
                }
            } else {
                postalCode = "";
            }
        }
        return postalCode;

    }
}
