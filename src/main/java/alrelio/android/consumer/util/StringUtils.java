/*
 * String helpers for e-mail validation, HTML-to-Spanned conversion, title casing and looking up
 * validation regexes by type name.
 */
package alrelio.android.consumer.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean matchesPattern(String validationPattern) {
        // the e-mail rule (the pattern was left empty): the platform's own e-mail address pattern
        Pattern p = Pattern.compile(android.util.Patterns.EMAIL_ADDRESS.pattern(), Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(validationPattern);
        return matcher.matches();
    }

    public static Spanned toSpanned(String text) {
        if (text == null) return null;
        // API 24 and later take the compact mode flag, and earlier versions use the one-argument
        // form; null in gives null out.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(text);
    }

    /**
     * The first character is uppercased; later ones are lowercased unless a delimiter came before
     * them, after which spaces are copied and the next other character is uppercased. With the
     * delimiter array empty, "hELLO wORLD" becomes "Hello world". Empty input returns an empty
     * string, and null throws.
     */
    public static String toTitleCase(String givenString) {
        StringBuilder sb = new StringBuilder();
        if (givenString.length() == 0) {
            return sb.toString();
        }
        sb.append(Character.toUpperCase(givenString.charAt(0)));
        char[] delimiters = {};
        boolean capitalizeNext = false;

        for (int i = 1; i < givenString.length(); i++) {
            char c = givenString.charAt(i);
            if (capitalizeNext) {
                // spaces after a delimiter are kept until the next letter is capitalized
                if (c == ' ') {
                    sb.append(c);
                } else {
                    sb.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                }
            } else {
                sb.append(Character.toLowerCase(c));
            }
            for (int j = 0; j < delimiters.length; j++) {
                if (c == delimiters[j]) {
                    capitalizeNext = true;
                    break;
                }
            }
        }
        return sb.toString();
    }

    public static String patternFor(String validationType) {
        switch (validationType) {
            case "Alphanumeric":
                return "";
            case "Numeric":
                // One or more ASCII digits.
                return "[0-9]+";
            // Unknown type names give null; a null name throws from the string switch.
            default:
                return null;
        }
    }
}
