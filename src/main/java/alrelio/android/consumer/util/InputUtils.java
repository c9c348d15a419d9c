package alrelio.android.consumer.util;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone-number helpers of the profile form, on libphonenumber: hint and length limit from the
 * region's example mobile number, national formatting and validity for the region.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /** Phone keyboard, the region's example mobile number as hint, and its length as the limit. */
    public static void setupPhoneInput(EditText editText, PhoneNumberUtil phoneUtil, String regionCode, String countryCode) {
        if (editText == null) return;
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        String region = TextUtils.isEmpty(regionCode) ? countryCode : regionCode;
        Phonenumber.PhoneNumber example = region == null ? null
                : phoneUtil.getExampleNumberForType(region.toUpperCase(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example != null) {
            String national = String.valueOf(example.getNationalNumber());
            editText.setHint(national);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(national.length())});
        }
    }

    /** The number in the region's national format, or as given when it cannot be parsed. */
    public static String formatNumber(PhoneNumberUtil phoneUtil, String number, String regionCode) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(regionCode)) return number;
        try {
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, regionCode.toUpperCase());
            return phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    public static boolean isValidNumber(PhoneNumberUtil phoneUtil, String number, String regionCode) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(regionCode)) return false;
        try {
            return phoneUtil.isValidNumber(phoneUtil.parse(number, regionCode.toUpperCase()));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** Clears a previous error and lets the field take focus when touched. */
    public static void prepareInputField(EditText editText) {
        if (editText == null) return;
        editText.setError(null);
        editText.setFocusableInTouchMode(true);
    }
}
