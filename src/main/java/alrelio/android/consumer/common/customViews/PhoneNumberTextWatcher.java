/*
 * Formats a phone number in place while it is typed, inserting separator characters at fixed
 * positions. Those positions come from an example mobile number for the configured country.
 * setNumber builds the position-to-separator map. afterTextChanged then restores the prefix if
 * needed, strips trailing separators, inserts missing ones and writes the result back with one
 * replace. The editing flag marks these rewrites, so the nested afterTextChanged call that a
 * rewrite triggers returns early.
 */
package alrelio.android.consumer.common.customViews;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import alrelio.android.consumer.util.AppConfigHelper;

/**
 * Phone number text watcher. Format phone number as it is being typed.
 */
@SuppressWarnings("ALL")
public class PhoneNumberTextWatcher implements TextWatcher {
    public interface TextChangeListener {
        void afterTextChanged(final Editable s);
    }

    /**
     * When true, the country prefix stays at the start of the field and formatting begins after
     * it.
     */
    private final boolean keepPrefix;
    private TextChangeListener listener;
    private PhoneNumberUtil phoneUtil;
    private String number;
    private String prefix;
    private boolean editing = false;
    /**
     * While this is set, changes are passed over; it clears itself once the text length equals the
     * prefix length again.
     */
    private boolean skipNext;
    private boolean enabled = true;

    /**
     * Collection of characters that need to be inserted, replaced or deleted
     * to format number.
     */
    androidx.collection.ArrayMap<Integer, Character> symbols = new androidx.collection.ArrayMap<>();
    private AsYouTypeFormatter parsedNumber;

    /**
     * Constructs watcher.
     *
     * @param number     initial number
     * @param phoneUtil  phone numbers helper
     * @param keepPrefix true - text watcher will keep the prefix as typed text not available.
     */
    public PhoneNumberTextWatcher(final String number, final PhoneNumberUtil phoneUtil, boolean keepPrefix) {
        this.keepPrefix = keepPrefix;
        this.phoneUtil = phoneUtil;
        setNumber(number);
    }

    /**
     * @param number                 initial number
     * @param phoneNumbersController phone numbers controller, which is used to format text.
     * @param listener               external text change listener
     */
    public PhoneNumberTextWatcher(final String number, final PhoneNumberUtil phoneNumbersController, final TextChangeListener listener, boolean keepPrefix) {
        this(number, phoneNumbersController, keepPrefix);
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
        //Nothing
    }

    @Override
    public void onTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
        //Nothing
    }

    @Override
    synchronized public void afterTextChanged(final Editable editable) {
        if (enabled) {
            if (skipNext) {
                skipNext = editable.length() != prefix.length();
                return;
            }
            if (editing) {
                return;
            }
            // The prefix is filled from the configured phone code only while it is empty, so a
            // value given earlier through setPrefix is kept.
            ensurePrefix();
            int leftBound = 0;
            if (keepPrefix) {
                // Text shorter than the prefix, for example after deleting into it, is reset to
                // just the prefix.
                if (editable.length() < prefix.length()) {
                    editing = true;
                    editable.replace(0, editable.length(), prefix, 0, prefix.length());
                    editing = false;
                    return;
                } else if (editable.length() > prefix.length()) {
                    // If the prefix was changed, everything before the first space is replaced by
                    // the prefix. If the text starts with a space, the prefix is prepended
                    // instead. With no space at all, the text is left as it is.
                    if (!editable.toString().contains(prefix)) {
                        int del = editable.toString().indexOf(' ');
                        editing = true;
                        if (del == 0) {
                            editable.insert(0, prefix);
                        } else if (del > 0) {
                            editable.replace(0, del, prefix);
                        }
                        editing = false;
                    }
                }
                leftBound = prefix.length();
            }
            final StringBuilder builder = new StringBuilder(editable);
            // Separators left at the end, for example after a deletion, are dropped, and editing
            // is set so the result gets written back. For example, if symbols maps position 3 to a
            // space, '+12 ' becomes '+12'.
            while (symbols.containsKey(builder.length() - 1) && builder.charAt(builder.length() - 1) == (char) symbols.get(builder.length() - 1)) {
                builder.deleteCharAt(builder.length() - 1);
                editing = true;
            }

            // Walks forward and inserts each expected separator that is missing, so later
            // characters shift right. For example, with a space expected at position 3, '+1234'
            // becomes '+12 34'.
            for (int i = leftBound; i < builder.length(); i++) {
                if (symbols.containsKey(i) && builder.charAt(i) != (char) symbols.get(i)) {
                    editing = true;
                    builder.insert(i, symbols.get(i).toString());
                }
            }

            if (editing) {
                // Editing is still true at this point, so the nested callback that this replace
                // triggers returns at once.
                editable.replace(0, editable.length(), builder, 0, builder.length());
            }

            editing = false;
        }
        if (listener != null) {
            listener.afterTextChanged(editable);
        }
    }

    private void ensurePrefix() {
        prefix = TextUtils.isEmpty(prefix) ? AppConfigHelper.getPhoneCode() : prefix;
    }

    public String getPrefix() {
        return prefix;
    }


    /**
     * Sets number to format.
     *
     * @param number phone number.
     */
    public void setNumber(String number) {
        if (number == null) {
            throw new IllegalArgumentException();
        }
        this.number = number;
        parsedNumber = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(number);
        // The separator layout comes from the library's example mobile number for the configured
        // country, in international format, not from the number passed in.
        final Phonenumber.PhoneNumber numberObject = phoneUtil.getExampleNumberForType(AppConfigHelper.getCountryCode(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        final String formattedNumber = phoneUtil.format(numberObject, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        // Without keepPrefix the phone code is cut out, so the positions line up with text that
        // has no prefix.
        collectSymbols(!keepPrefix ? formattedNumber.replace(AppConfigHelper.getPhoneCode(), "") : formattedNumber);
    }

    /**
     * Finds symbols, that are used to format number.
     *
     * @param formatted formatted number containing non-digit symbols.
     */
    private void collectSymbols(String formatted) {
        symbols.clear();
        char[] chars = formatted.toCharArray();
        for (int i = 0; i < formatted.length(); i++) {
            // Every non-digit, including '+' and spaces, is recorded with its index.
            if (!PhoneNumberUtils.isISODigit(chars[i])) {
                symbols.put(i, (Character) chars[i]);
            }
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
