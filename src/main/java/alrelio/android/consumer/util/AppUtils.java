/*
 * Static helpers shared across the app, grouped by concern. Session and device identifiers are
 * written to AlrelioPreferences under fixed keys; clearSession removes only the keys in
 * SESSION_KEYS, and restoreDeviceIdentifiers copies device keys into the Hawk store. Request
 * payload builders fill HashMaps with the key names the backend expects. Input, phone and text
 * checks rely on Android and libphonenumber. Dialog and bottom-sheet helpers layer on
 * createDialog, DialogBuilder and showBottomSheetMessage, which also closes a previous sheet.
 */
package alrelio.android.consumer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.orhanobut.hawk.Hawk;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.dialog.StyledDialog;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;
import alrelio.android.consumer.util.dialog.DialogBuilder;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * The app's shared helpers: session and device identifiers in preferences, request payloads,
 * input checks, dialogs and bottom sheets, screen metrics and small intents.
 */
public final class AppUtils {

    /** Letters and digits only. */
    public static final InputFilter alphanumericFilter = (source, start, end, dest, dstart, dend) -> {
        // Checks every character of the inserted chunk. Returning "" drops the whole insertion and
        // null keeps it, so pasting "ab-1" adds nothing, not "ab1".
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) return "";
        }
        return null;
    };

    /**
     * Only these keys are removed at sign-out. Device identifiers (Serial, IMEI, AlternateIMEI,
     * DefaultConsumerProductID), SelectedLanguage and AppVersionCode are not listed, so they
     * outlive the session.
     */
    private static final String SESSION_KEYS[] = {"ConsumerID", "ConsumerName", "ConsumerEmail", "MobileNumber",
            "ConsumerAltMobile", "AccessToken", "AccessTokenID", "IsLoggedIn", "isOTPVerified", "AppLogin",
            "TempAuth", "ssoAccessToken", "IsConsumerLinked", "ExternalConsumerID", "openId"};

    private AppUtils() {
    }

    /** Stores the signed-in consumer's id, name and contacts. A null consumer stores nothing. */
    public static void saveConsumerSession(Consumer consumer, AlrelioPreferences preferences) {
        if (consumer == null || preferences == null) return;
        preferences.putInt("ConsumerID", consumer.getConsumerID());
        // ValueOrDefault stores "" in place of a null name, email or number, so later reads get
        // empty text.
        preferences.putString("ConsumerName", ValueOrDefault.of(consumer.getName(), "").get());
        preferences.putString("ConsumerEmail", ValueOrDefault.of(consumer.getEmailID(), "").get());
        preferences.putString("MobileNumber", ValueOrDefault.of(consumer.getMobileNo(), "").get());
        preferences.putString("ConsumerAltMobile", ValueOrDefault.of(consumer.getAlternateMobileNo(), "").get());
        // IsLoggedIn follows the id: a consumer with id 0 or below is stored as signed out, even
        // though the other fields were still written.
        preferences.putBoolean("IsLoggedIn", consumer.getConsumerID() > 0);
    }

    /** Stores what sign-in returned: consumer id and access token. */
    public static void saveAuthSession(AlrelioPreferences preferences, ConsumerAuth auth) {
        if (auth == null || preferences == null) return;
        // The id is boxed here and written only when present, so a response without it keeps the
        // id already stored.
        if (auth.getConsumerID() != null) preferences.putInt("ConsumerID", auth.getConsumerID());
        if (auth.getAccessToken() != null) {
            // Only the token's id is kept, with null becoming "". restoreSession then treats "" as
            // no token.
            preferences.putString("AccessToken", ValueOrDefault.of(auth.getAccessToken().getId(), "").get());
        }
        // Any successful call here marks the OTP as verified and stamps AppLogin with the current
        // time in milliseconds.
        preferences.putBoolean("isOTPVerified", true);
        preferences.putLong("AppLogin", System.currentTimeMillis());
    }

    /** Whether a signed-in session is stored: a consumer id and an access token. */
    public static boolean restoreSession(AlrelioPreferences preferences) {
        // Checks only and loads nothing. Both a positive consumer id and a non-empty AccessToken
        // are required, and null preferences give false.
        return preferences != null && preferences.getConsumerId() > 0
                && !TextUtils.isEmpty(preferences.getString("AccessToken"));
    }

    /** Removes the signed-in session (consumer, tokens, cached device product). */
    public static void clearSession(AlrelioPreferences preferences) {
        if (preferences == null) return;
        for (String key : SESSION_KEYS) preferences.remove(key);
        // Also drops the in-memory device product, so isCurrentProduct returns false until it is
        // set again.
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    /** Stores the external account the consumer is linked with. */
    public static void saveExternalConsumerDetails(Consumer consumer, AlrelioPreferences preferences) {
        if (consumer == null || preferences == null || consumer.getExternalConsumerDetails() == null) return;
        preferences.putBoolean("IsConsumerLinked", consumer.getExternalConsumerDetails().isConsumerLinked());
        String openId = consumer.getExternalConsumerDetails().getOpenId();
        // A missing or empty openId leaves any earlier openId in place rather than clearing it.
        if (!TextUtils.isEmpty(openId)) preferences.putString("openId", openId);
        // ExternalConsumerID receives the consumer's own id, and only when it is positive.
        if (consumer.getConsumerID() > 0) preferences.putInt("ExternalConsumerID", consumer.getConsumerID());
    }

    public static boolean isExternallyLinked(AlrelioPreferences preferences) {
        return preferences != null && preferences.getBoolean("IsConsumerLinked");
    }

    public static void storePreference(Context context, String key, String value) {
        // A new AlrelioPreferences is built on every call from the given context.
        new AlrelioPreferences(context).putString(key, value);
    }

    /** Keeps the identifiers of the product that is this device. */
    public static void saveDeviceIdentifiers(ConsumerProduct product, AlrelioPreferences preferences) {
        if (product == null || preferences == null) return;
        // The product id is always written, but each identifier only when non-empty, so a blank
        // value never overwrites one stored earlier.
        preferences.putInt("DefaultConsumerProductID", product.getConsumerProductID());
        if (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()))
            preferences.putString("Serial", product.getDownloadedDeviceUniqueKey());
        if (!TextUtils.isEmpty(product.getProductUniqueID()))
            preferences.putString("IMEI", product.getProductUniqueID());
        if (!TextUtils.isEmpty(product.getAlternateUniqueKey()))
            preferences.putString("AlternateIMEI", product.getAlternateUniqueKey());
    }

    /** Copies the identifiers kept in preferences back into the shared store the device reader uses. */
    public static void restoreDeviceIdentifiers(AlrelioPreferences preferences) {
        if (preferences == null) return;
        for (String key : new String[]{"Serial", "IMEI", "AlternateIMEI"}) {
            String value = preferences.getString(key);
            // Copies a value only when Hawk lacks the key, so a value already in Hawk wins over
            // the preference.
            if (!TextUtils.isEmpty(value) && !Hawk.contains(key)) Hawk.put(key, value);
        }
    }

    /** Whether the product is the one registered for this device. */
    public static boolean isCurrentProduct(int consumerProductId) {
        ConsumerProduct current = AlrelioApp.getDefaultDeviceProduct();
        // An id of 0 or below never matches, even when the stored product also has id 0.
        return consumerProductId > 0 && current != null && current.getConsumerProductID() == consumerProductId;
    }

    public static boolean hasDeviceIdentifier(HashMap<String, Object> params) {
        if (params == null) return false;
        // Returns true as soon as one key holds a non-empty value by toString. An Integer 0 under
        // "Serial" gives "0" and counts.
        for (String key : new String[]{"ProductUniqueID", "DownloadedDeviceUniqueKey", "AlternateUniqueKey", "Serial", "DeviceID"}) {
            Object value = params.get(key);
            if (value != null && !TextUtils.isEmpty(value.toString())) return true;
        }
        return false;
    }

    /**
     * params must not be null. Null brand, manufacturer or product names are stored as null
     * entries.
     */
    public static void addWarrantyInfoForBrand(DeviceIdentifier identifier, HashMap<String, Object> params) {
        params.put("Brand", identifier.getBrand());
        params.put("Manufacturer", identifier.getManufacturer());
        params.put("ProductName", identifier.getProductName());
    }

    /**
     * Maps the reader's values to backend keys: serial to DownloadedDeviceUniqueKey, IMEI to
     * ProductUniqueID, alternate IMEI to AlternateUniqueKey, plus the device, storage and RAM
     * fields.
     */
    public static void addWarrantyInfoForDevice(Activity activity, DeviceIdentifier identifier, HashMap<String, Object> params) {
        params.put("DownloadedDeviceUniqueKey", identifier.getSerial());
        params.put("ProductUniqueID", identifier.getImei());
        params.put("AlternateUniqueKey", identifier.getAlternateImei());
        params.put("Device", identifier.getDevice());
        params.put("StorageCapacity", identifier.getStorageSize());
        params.put("RAM", identifier.getTotalRam());
    }

    /** The product's plans that are active (status 1). */
    public static ArrayList<ProductDetails> getActivePlans(ConsumerProduct product) {
        ArrayList<ProductDetails> active = new ArrayList<>();
        // Never returns null: a missing product or plan list gives an empty list, and null entries
        // are skipped.
        if (product == null || product.getProductDetails() == null) return active;
        for (ProductDetails plan : product.getProductDetails()) {
            if (plan != null && plan.getStatus() == 1) active.add(plan);
        }
        return active;
    }

    public static boolean isPlanEligible(ProductDetails plan) {
        // Eligible means active (status 1) with a non-empty plan type.
        return plan != null && plan.getStatus() == 1 && !TextUtils.isEmpty(plan.getPlanType());
    }

    public static boolean isServiceableOrHasPlans(ConsumerProduct product) {
        // Builds the full active-plan list just to test whether it is empty.
        return product != null && (product.isServiceable() || !getActivePlans(product).isEmpty());
    }

    /** A serviced product with a finished repair and no rating given yet asks for a rating. */
    public static boolean shouldShowRating(ConsumerProduct product) {
        // True only when the product has a service request with a positive id and at least one
        // repair; a request with repairCount 0 gives false.
        return product != null && product.getConsumerServiceRequest() != null
                && product.getConsumerServiceRequest().getConsumerServiceRequestID() > 0
                && product.getRepairCount() > 0;
    }

    /** Whether another of the consumer's products, as the data source lists them, holds this key. */
    public static boolean isProductMatchingKey(ConsumerDataSource dataSource, ConsumerProduct product, String key) {
        if (product == null || TextUtils.isEmpty(key)) return false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", product.getConsumerID());
        // Blocks the calling thread until the products arrive; subscribeOn only moves the network
        // work. An error is replaced by a new empty AlrelioResponse item, so it does not reach the
        // caller.
        ConsumerProductsResponse products = dataSource.getConsumerProducts(params).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new AlrelioResponse<>()).blockingFirst().getData();
        List<ConsumerProduct> others = new ArrayList<>();
        if (products != null && products.getSupportedDevices() != null) others.addAll(products.getSupportedDevices());
        if (products != null && products.getUnSupportedDevices() != null) others.addAll(products.getUnSupportedDevices());
        for (ConsumerProduct other : others) {
            // Skips the product itself by id, then compares the key case-insensitively with each
            // of three identifiers of the other products. Key "abc" matches another product's
            // serial "ABC"; null identifiers never match.
            if (other.getConsumerProductID() != product.getConsumerProductID() && (key.equalsIgnoreCase(other.getProductUniqueID())
                    || key.equalsIgnoreCase(other.getDownloadedDeviceUniqueKey()) || key.equalsIgnoreCase(other.getAlternateUniqueKey())))
                return true;
        }
        return false;
    }

    /** Whether the model's entered IMEI/serial is the one of this device. */
    public static boolean isOwnedProductMatching(ApiService apiService, Product product, String uniqueId) {
        if (product == null || TextUtils.isEmpty(uniqueId)) return false;
        // Compares only with the IMEI and serial held in Hawk. Missing entries default to empty
        // strings, which a non-empty id cannot equal.
        String imei = Hawk.get("IMEI", "");
        String serial = Hawk.get("Serial", "");
        return uniqueId.equalsIgnoreCase(imei) || uniqueId.equalsIgnoreCase(serial);
    }

    public static String getPlanStatusLabel(int status) {
        // Several codes map to the same label; any code not listed gives "". For example, 10 gives
        // "Expired", 3 gives "Pending" and 7 gives "".
        switch (status) {
            case 1:
                return "Active";
            case -2:
            case 0:
            case 2:
            case -3:
            case -4:
            case 3:
            case 4:
                return "Pending";
            case -5:
            case -6:
                return "Cancelled";
            case 10:
                return "Expired";
            default:
                return "";
        }
    }

    public static String getUniqueIdLabel(int uniqueIdType, Context context) {
        // Type 1 shows the IMEI label, and every other value shows the serial number label.
        return context.getString(uniqueIdType == 1 ? R.string.imei : R.string.serial_number);
    }

    public static void trackPlanActivated(ConsumerProduct product, PlanDetail plan, AnalyticsTracker tracker) {
        if (tracker == null) return;
        HashMap<String, Object> properties = new HashMap<>();
        if (product != null) {
            properties.put("ConsumerProductID", product.getConsumerProductID());
            properties.put("Brand", product.getBrandName());
        }
        if (plan != null) properties.put("PlanID", plan.getPlanID());
        // A null product or plan leaves its keys out of the event rather than sending nulls.
        tracker.trackEvent("Plan Activated", properties);
    }

    public static void openSerialIMEIActivity(Activity activity, ConsumerProduct product, int listener, String source) {
        // Uses request code 102, which the caller's onActivityResult must check to read the
        // result.
        activity.startActivityForResult(
                SerialIMEIActivity.createIntentWithSource(activity, product, listener, null, source), 102);
    }

    public static void openSerialIMEIActivityWithoutProduct(Activity activity, int listener, String source) {
        openSerialIMEIActivity(activity, null, listener, source);
    }

    public static void requestProductUniqueId(Activity activity, ConsumerProduct product, int listener, String source) {
        openSerialIMEIActivity(activity, product, listener, source);
    }

    /** Fills the request with the product and the address the service happens at. */
    public static ConsumerServiceRequest buildServiceRequest(ConsumerAddress address, ConsumerProduct product,
                                                             ConsumerServiceRequest request) {
        // With no request given, a new one is filled. Otherwise the given object is changed in
        // place and returned.
        if (request == null) request = new ConsumerServiceRequest();
        if (product != null) {
            request.setConsumerProductID(product.getConsumerProductID());
            request.setConsumerID(product.getConsumerID());
            request.setProductID(product.getProductID());
            request.setProductSubCategoryID(product.getProductSubCategoryID());
            request.setBrandID(product.getBrandID());
        }
        if (address != null) {
            request.setAddress(address.getAddress());
            request.setLandmark(address.getLandmark());
            request.setAddressType(address.getAddressType());
            request.setCity(address.getCity());
            request.setState(address.getState());
            request.setStateID(address.getStateId());
            request.setZipcode(address.getZipcode());
            request.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
            // Coordinates are parsed with parseDouble, so blank or malformed text becomes 0.
            request.setLat(parseDouble(address.getLat()));
            request.setLng(parseDouble(address.getLng()));
        }
        return request;
    }

    public static void putLocationParams(ConsumerProduct product, ConsumerAddress address, String pinCode,
                                         HashMap<String, Object> params) {
        if (product != null) {
            params.put("ConsumerProductID", product.getConsumerProductID());
            params.put("ProductID", product.getProductID());
            params.put("ProductSubCategoryID", product.getProductSubCategoryID());
            params.put("BrandID", product.getBrandID());
        }
        if (address != null) {
            params.put("Lat", address.getLat());
            params.put("Lng", address.getLng());
            // A non-empty pinCode overrides the address's own pincode.
            params.put("Zipcode", TextUtils.isEmpty(pinCode) ? address.getPincode() : pinCode);
            params.put("City", address.getCity());
            params.put("State", address.getState());
        } else if (!TextUtils.isEmpty(pinCode)) {
            params.put("Zipcode", pinCode);
        }
    }

    public static void putRequestLocation(ConsumerServiceRequest request, HashMap<String, Object> params) {
        // request must not be null. Null fields are stored as null entries.
        params.put("Zipcode", request.getZipcode());
        params.put("City", request.getCity());
        params.put("State", request.getState());
        params.put("Address", request.getAddress());
        params.put("Landmark", request.getLandmark());
    }

    public static HashMap<String, Object> buildClaimPayload(ConsumerServiceRequest request, InvoiceForClaimArguments claim) {
        HashMap<String, Object> payload = new HashMap<>();
        if (request != null) {
            payload.put("ConsumerServiceRequestID", request.getConsumerServiceRequestID());
            payload.put("ConsumerProductID", request.getConsumerProductID());
            payload.put("ConsumerID", request.getConsumerID());
            payload.put("ServiceTypeID", request.getServiceTypeID());
            payload.put("SoldPlanID", request.getSoldPlanID());
        }
        if (claim != null) {
            // Written after the request's values, so the claim's SoldPlanID and ServiceTypeID
            // overwrite them. A request with plan 5 and a claim with plan 7 send 7.
            payload.put("SoldPlanID", claim.getSoldPlanID());
            payload.put("ServiceTypeID", claim.getServiceTypeID());
            payload.put("DamageId", claim.getDamageId());
            payload.put("Damage", claim.getDamage());
            payload.put("IncidentDate", claim.getIncidentDate());
            payload.put("PlaceOfDamage", claim.getPlaceOfDamage());
            payload.put("DescriptionOfDamage", claim.getDescriptionOfDamage());
        }
        return payload;
    }

    public static HashMap<String, Object> buildFilePayload(AttachFile file) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("FileName", file.getFileName());
        payload.put("FilePath", file.getFilePath());
        payload.put("Type", file.getType());
        payload.put("ConsumerProductID", file.getConsumerProductID());
        // The local path travels with the server path, so the file can still be read from the
        // device after upload.
        payload.put("local_file_path", file.getLocalFilePath()); // ConfirmRequestFragment plays the video from it
        return payload;
    }

    public static boolean containsAnyText(String query, String... values) {
        // An empty query matches everything. The query is trimmed and lower-cased, but the values
        // are only lower-cased, so "  Lon" matches "London".
        if (TextUtils.isEmpty(query)) return true;
        String needle = query.toLowerCase(Locale.ENGLISH).trim();
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ENGLISH).contains(needle)) return true;
        }
        return false;
    }

    public static boolean matchesAddressFields(String query, String... fields) {
        return containsAnyText(query, fields);
    }

    public static boolean isMobileNumber(String query, String phoneCode, String countryName) {
        if (TextUtils.isEmpty(query)) return false;
        String digits = query.replace("+", "").trim();
        // After removing '+', the text must be all digits. With a phone code, the digits and the
        // code must be prefixes of each other: for "+44", "4" and "447700" match, but "33" does
        // not. A null code accepts any digits.
        return TextUtils.isDigitsOnly(digits) && (phoneCode == null || phoneCode.replace("+", "").startsWith(digits)
                || digits.startsWith(phoneCode.replace("+", "")));
    }

    public static boolean isValidEmail(String email) {
        // Trimmed before matching, so surrounding spaces do not fail the check.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPhone(PhoneNumberUtil util, String number, String region) {
        if (TextUtils.isEmpty(number)) return false;
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            // Valid must mean valid for this region, so a well-formed number from another country
            // returns false. Unparseable input returns false instead of throwing.
            return util.isValidNumberForRegion(parsed, region);
        } catch (NumberParseException e) {
            return false;
        }
    }

    public static boolean isValidPhoneNumber(PhoneNumberUtil util, String number, String region) {
        return isValidPhone(util, number, region);
    }

    /** The number in national form without spaces, or the number as given when it does not parse. */
    public static String formatPhoneNumber(PhoneNumberUtil util, String number, String region) {
        if (TextUtils.isEmpty(number)) return "";
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            // Keeps only the national significant number, dropping the country code and
            // separators: "+44 7700 900123" with region GB gives "7700900123".
            return String.valueOf(parsed.getNationalNumber());
        } catch (NumberParseException e) {
            return number;
        }
    }

    /** The count in two digits ("02"), or the given word ("No", "00") where there is none. */
    public static String formatTwoDigits(Integer value, String none) {
        // Null or below 1 gives the given word. Otherwise the value is zero-padded to two digits:
        // 5 gives "05", 12 gives "12" and 123 stays "123".
        return value == null || value < 1 ? none : String.format(Locale.ENGLISH, "%02d", value);
    }

    /** The national number length of the region's example mobile number (15 when unknown). */
    private static int phoneLength(PhoneNumberUtil util, String region) {
        Phonenumber.PhoneNumber example = util.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        // The field holds the number as PhoneNumberTextWatcher formats it (with separators): allow that width.
        return example == null ? 15 : util.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).length();
    }

    public static void applyPhoneInputLimit(EditText editText, PhoneNumberUtil util, String region, String dialCode) {
        // setFilters replaces every filter already on the field, so a filter set earlier is lost
        // here.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneLength(util, region))});
    }

    public static void applyPhoneHintAndLimit(EditText editText, PhoneNumberUtil util, String region, String dialCode, boolean showHint) {
        applyPhoneInputLimit(editText, util, region, dialCode);
        Phonenumber.PhoneNumber example = util.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        // The hint is the example number's national digits, without separators, and only when the
        // region has a mobile example.
        if (showHint && example != null) editText.setHint(String.valueOf(example.getNationalNumber()));
    }

    public static void setupPhoneNumberInput(EditText editText, PhoneNumberUtil util, String region, String dialCode) {
        applyPhoneInputLimit(editText, util, region, dialCode);
    }

    public static InputFilter getRegexInputFilter(String regex) {
        // Compiled once per filter, not on every keystroke.
        final Pattern pattern = Pattern.compile(regex);
        return (source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would read after the edit and requires the whole text to
            // match. With "\\d{0,3}", a fourth digit is rejected, so the pattern must also accept
            // partial input.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            return pattern.matcher(result).matches() ? null : "";
        };
    }

    public static InputFilter regexInputFilter(String regex) {
        return getRegexInputFilter(regex);
    }

    public static void disableTextSelection(EditText editText) {
        // Both are turned off, so neither long-press nor selection handles can start a selection.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }

    /** Tapping the container focuses the field. */
    public static void setupFocusableField(TextView field, LinearLayout container) {
        // Replaces any click listener the container already has.
        container.setOnClickListener(v -> field.requestFocus());
    }

    public static void setupSearchView(EditText searchView, LinearLayout container) {
        setupFocusableField(searchView, container);
    }

    public static String buildHtmlPage(Context context, String body) {
        // The viewport tag makes a WebView lay the page out at device width. A null body gives an
        // empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    public static boolean isPdfUrl(String url) {
        // Drops everything after the first '?' before testing the extension, so "doc.PDF?x=1"
        // counts as a PDF.
        return url != null && url.toLowerCase(Locale.ENGLISH).split("\\?")[0].endsWith(".pdf");
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSystemApp(Context context) {
        // Covers both preinstalled system apps and their updates.
        return (context.getApplicationInfo().flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isUserSetupComplete(Context context) {
        // When the setting is absent, the default of 1 treats setup as complete.
        return Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 1) == 1;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // An unavailable process list is treated as background. Foreground requires a foreground
        // process named like the package.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) return false;
        }
        return true;
    }

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            // Only checks whether the package exists. The flags value 0 asks for no extra details.
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the place lies outside the countries the app serves (a country restriction is set). */
    public static boolean isCountryRestricted(Object userData) {
        // A Boolean gives its own value, any other non-null object gives true, and null gives
        // false.
        return userData instanceof Boolean ? (Boolean) userData : userData != null;
    }

    /** 1 = fused location provider (Play services), 0 = platform location manager. */
    public static int getLocationApiType() {
        // When nothing is stored, the default of 1 selects the fused provider.
        return Hawk.get("locationApiType", 1);
    }

    public static int getVersionCode() {
        return Hawk.get("AppVersionCode", 0);
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the name stored by saveAppVersion is used, or "" if
            // none was saved.
            return Hawk.get("AppVersionName", "");
        }
    }

    public static void saveAppVersion(Context context, int versionCode, String versionName) {
        Hawk.put("AppVersionCode", versionCode);
        Hawk.put("AppVersionName", versionName);
        // The code also goes to AlrelioPreferences, as text.
        new AlrelioPreferences(context).putString("AppVersionCode", String.valueOf(versionCode));
    }

    public static String getSelectedLanguage(Context context) {
        String language = new AlrelioPreferences(context).getString("SelectedLanguage");
        // With no stored choice, the device's current language is used.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static int getScreenWidth() {
        // Reads the system resources' metrics, so the context makes no difference.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Nine tenths of the screen width. */
    public static int getDialogWidth() {
        // A width of 1080 px gives 972.
        return (int) (getScreenWidth() * 0.9f);
    }

    public static int dpToPx(float dp, Context context) {
        // Rounded to the nearest pixel, not truncated.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** How many grid columns (of 100) the label needs when laid out in the given item layout. */
    public static int measureTextWidth(Context context, String text, int itemWidth, int layoutId, int textViewId, int paddingRes) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView textView = view.findViewById(textViewId);
        float width = textView.getPaint().measureText(text == null ? "" : text)
                + 2 * context.getResources().getDimension(paddingRes);
        // Adds the padding dimension twice, one per side, then rounds up and never returns less
        // than 1. Text of 230 px with 10 px padding in a 100 px item gives 250/100, rounded up to
        // 3. itemWidth below 1 is treated as 1.
        return Math.max(1, (int) Math.ceil(width / Math.max(1, itemWidth)));
    }

    /** The font the code number names (91 regular, 92 medium, 93 bold): the app's bundled font, bold for 93. */
    public static Typeface getTypeface(Context context, int font) {
        Typeface typeface = null;
        try {
            typeface = ResourcesCompat.getFont(context, R.font.medium);
        } catch (Resources.NotFoundException e) {
            // no bundled font: the system one
        }
        // The same medium font is returned for every code once it loads. Typeface.DEFAULT_BOLD
        // (for 93) or DEFAULT is used only when the bundled font cannot be loaded.
        return typeface != null ? typeface : (font == 93 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static String getFontFamilyUrl(int font, Context context) {
        // The same bundled font path is returned whatever the arguments.
        return "file:///android_res/font/medium.ttf";
    }

    public static void applyTabFont(Context context, TabLayout tabLayout) {
        Typeface typeface = getTypeface(context, 92);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            ViewGroup tabView = tab.view;
            // Only direct TextView children of each tab view get the font; text nested deeper in a
            // custom tab view is not reached.
            for (int j = 0; j < tabView.getChildCount(); j++) {
                if (tabView.getChildAt(j) instanceof TextView) ((TextView) tabView.getChildAt(j)).setTypeface(typeface);
            }
        }
    }

    public static void setTabMargins(TabLayout tabLayout, int marginDp) {
        // The tab strip is assumed to be the TabLayout's first child, with one child view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        if (strip == null) return;
        int margin = dpToPx(marginDp, tabLayout.getContext());
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) strip.getChildAt(i).getLayoutParams();
            // The first tab also gets a left margin, so the gaps are even: with 8 dp, tab 0 gets 8
            // dp on both sides and the rest only on the right.
            params.setMargins(i == 0 ? margin : 0, 0, margin, 0);
            // Each tab is laid out again so the changed margins take effect.
            strip.getChildAt(i).requestLayout();
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // When the bitmap already fits, the same instance is returned, not a copy.
        if (width <= maxSize && height <= maxSize) return bitmap;
        // One ratio for both sides keeps the aspect: 4000×3000 with maxSize 1000 gives 0.25, so
        // 1000×750.
        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }

    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        // A missing file gives null, and a file that fails to decode also ends as null in
        // scaleBitmap.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return null;
        return scaleBitmap(BitmapFactory.decodeFile(path), maxSize);
    }

    public static void dialNumber(Activity activity, String number) {
        dialPhoneNumber(activity, number);
    }

    public static void dialPhoneNumber(Context context, String number) {
        if (TextUtils.isEmpty(number)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email) {
        if (TextUtils.isEmpty(email)) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A chooser lets the user pick the mail app, titled with the email_us text.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_us)));
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    /** Queues the file with the system download manager, into Downloads. */
    public static void downloadFile(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) return;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) return;
        // fileName is both the notification title and the file's name in the public Downloads
        // folder, and the notification stays after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        manager.enqueue(request);
    }

    public static void openGuidePost(GuidePost post, Context context) {
        if (post == null) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Title", post.getPostTitle());
        intent.putExtra("HtmlContent", post.getPostContent());
        intent.putExtra("URL", post.getGuid());
        // The post's HTML, its guid as a URL and the post object itself all go into the intent.
        intent.putExtra("guidePost", post);
        context.startActivity(intent);
    }

    public static void showToast(Context context, CharSequence message, int duration, boolean isForSurvey) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast toast = Toast.makeText(context, message, duration);
        // Survey toasts show at the screen's centre and all others at the default position.
        if (isForSurvey) toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A message on a snackbar at the bottom of the screen; status 1 marks an error. */
    public static void applyToolbarStyle(Activity activity, String message, int status, int actionStatus, int duration) {
        if (activity == null || TextUtils.isEmpty(message)) return;
        View root = activity.findViewById(android.R.id.content);
        if (root == null) return;
        Snackbar snackbar = Snackbar.make(root, message, duration);
        // Status 1 colours the bar maroon; every other status keeps the default look.
        if (status == 1) snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.errorMaroon));
        snackbar.show();
    }

    public static void setupToolbarWithSubtitle(Activity activity, String title, int icon, String message,
                                                int status, int actionStatus, int type) {
        // A non-empty title goes on the line above the message, and the bar always uses the long
        // duration.
        applyToolbarStyle(activity, TextUtils.isEmpty(title) ? message : title + "\n" + message, status,
                actionStatus, Snackbar.LENGTH_LONG);
    }

    public static void applyWindowLayout(Context context, Window window) {
        if (window == null) return;
        // On a tablet the window is two thirds of the dialog width: 1080 px gives 972, then 648.
        window.setLayout(isTablet(context) ? getDialogWidth() * 2 / 3 : getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /** A dialog with the layout, in the style's theme; it fills the width when asked. */
    public static Dialog createDialog(Context context, int style, int layout, boolean cancelable,
                                      boolean cancelOnTouchOutside, boolean fullWidth) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (dialog.getWindow() != null) {
            // Full width uses MATCH_PARENT, and otherwise the width is 90% of the screen. The
            // height always wraps its content.
            dialog.getWindow().setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : getDialogWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    public static Dialog createDialogWithLayout(Context context, int style, int layout, boolean cancelable,
                                                boolean cancelOnTouchOutside, boolean fullWidth) {
        return createDialog(context, style, layout, cancelable, cancelOnTouchOutside, fullWidth);
    }

    /** A styled dialog, showing the layout when one is given (0 = none yet). */
    public static Dialog createStyledDialog(Context context, int layout) {
        StyledDialog dialog = new StyledDialog(context);
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        if (layout != 0) dialog.setContentView(LayoutInflater.from(context).inflate(layout, null, false));
        return dialog;
    }

    public static Dialog createBottomSheetDialog(Context context, int layout) {
        return createStyledDialog(context, layout);
    }

    public static Dialog createBottomSheet(Context context, com.squareup.picasso.Picasso picasso, BottomSheetData data,
                                           boolean useAppIcon, ActionBottomSheet.ActionCallback callback) {
        // Same as createConfiguredBottomSheet with its flag fixed to true.
        return new DialogBuilder(context, data, useAppIcon, callback).withPicasso(picasso).create(true);
    }

    public static Dialog createConfiguredBottomSheet(Context context, com.squareup.picasso.Picasso picasso, BottomSheetData data,
                                                     boolean useAppIcon, boolean useBottomSheet,
                                                     ActionBottomSheet.ActionCallback callback) {
        return new DialogBuilder(context, data, useAppIcon, callback).withPicasso(picasso).create(useBottomSheet);
    }

    /**
     * Shows the message in a bottom sheet with one action. The previous sheet, if showing, is closed
     * first. The action runs on tap; the sheet closes on tap when dismisses is set.
     */
    public static Dialog showBottomSheetMessage(Dialog previous, Context context, CharSequence message, boolean cancellable,
                                                String actionTitle, Runnable action, boolean dismisses) {
        // The previous sheet is closed even when the context is finishing. In that case it is
        // returned, already dismissed, and nothing new is shown.
        if (previous != null && previous.isShowing()) previous.dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return previous;
        BottomSheetData data = new BottomSheetData();
        // The message becomes the sheet's title and the action text its summary, defaulting to the
        // okay string.
        data.setTitle(message == null ? "" : message.toString());
        data.setSummary(TextUtils.isEmpty(actionTitle) ? context.getString(R.string.okay) : actionTitle);
        // A one-slot array lets the callback reach the dialog, which is only assigned once create
        // returns.
        final Dialog[] holder = new Dialog[1];
        holder[0] = new DialogBuilder(context, data, true, new ActionBottomSheet.ActionCallback() {
            @Override
            public void onRightAction(Object kind) {
                // The sheet is dismissed before the action runs, so an action that opens another
                // sheet is not covered by this one.
                if (dismisses) holder[0].dismiss();
                if (action != null) action.run();
            }

            @Override
            public void onLeftAction(Object kind) {
                // The left action only closes the sheet and never runs the action.
                holder[0].dismiss();
            }
        }).create(true);
        holder[0].setCancelable(cancellable);
        holder[0].show();
        return holder[0];
    }

    public static void showServerError(AlrelioResponse<?> response, Activity activity) {
        // A null response or an empty message shows the generic something_went_wrong text.
        String message = response == null || TextUtils.isEmpty(response.getMsg())
                ? activity.getString(R.string.something_went_wrong) : response.getMsg();
        showBottomSheetMessage(null, activity, message, true, activity.getString(R.string.okay), null, true);
    }

    public static void showNetworkBottomSheet(Activity activity) {
        showBottomSheetMessage(null, activity, activity.getString(R.string.please_connect_to_internet), true,
                activity.getString(R.string.okay), null, true);
    }

    public static void showContactSupport(Activity activity) {
        ArrayList<String> phones = new ArrayList<>();
        // Only the primary phone is offered; without one, the sheet shows just its header.
        String phone = AppConfigHelper.getPrimaryPhone();
        if (!TextUtils.isEmpty(phone)) phones.add(phone);
        showListBottomSheet(activity, activity.getString(R.string.call_us), phones, "phone");
    }

    /** A sheet listing phone numbers or emails; tapping one dials or writes to it. */
    public static Dialog showListBottomSheet(Context context, String title, List<String> items, String type) {
        // A plain Dialog whose rows are built in code, one TextView per item, under a header.
        Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = dpToPx(16, context);
        list.setPadding(padding, padding, padding, padding);
        TextView header = new TextView(context);
        header.setText(title);
        list.addView(header);
        if (items != null) {
            for (String item : items) {
                TextView row = new TextView(context);
                row.setText(item);
                row.setPadding(0, padding / 2, 0, padding / 2);
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Only the type "email", in any case, writes an email; every other type dials
                    // the item.
                    if ("email".equalsIgnoreCase(type)) sendEmail(context, item);
                    else dialPhoneNumber(context, item);
                });
                list.addView(row);
            }
        }
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }

    /** The sheet that offers the purchasable plan groups. */
    public static Dialog showBuyNowSheet(Dialog previous, Activity activity, ArrayList<PlanGroup> planGroups) {
        if (previous != null && previous.isShowing()) previous.dismiss();
        ArrayList<String> names = new ArrayList<>();
        // Each group's plan type is joined with ", " after the buy_plan text. No groups gives the
        // bare text, without a colon.
        if (planGroups != null) for (PlanGroup group : planGroups) names.add(String.valueOf(group.getGroupPlanType()));
        String message = activity.getString(R.string.buy_plan) + (names.isEmpty() ? "" : ": " + TextUtils.join(", ", names));
        return showBottomSheetMessage(null, activity, message, true, activity.getString(R.string.okay), null, true);
    }

    public static Dialog showEmailDocumentDialog(Activity activity, AlrelioPreferences preferences) {
        // A full-width, cancellable dialog with the stored email already in etInput. The caller
        // wires up its actions.
        Dialog dialog = createDialog(activity, R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action,
                true, true, true);
        EditText input = dialog.findViewById(R.id.etInput);
        if (input != null && preferences != null) input.setText(preferences.getEmail());
        return dialog;
    }

    public static void showDocumentsMailedDialog(Context context, Dialog previous, int serviceTypeId) {
        // Closes the previous dialog and shows the documents_mailed message with an okay action.
        showBottomSheetMessage(previous, context, context.getString(R.string.documents_mailed), true,
                context.getString(R.string.okay), null, true);
    }

    /** Lists the app's languages; picking one stores it and restarts the activity in it. */
    public static void showLanguageDialog(Context context, Activity activity) {
        final String[] names = LocaleUtils.getLanguages().toArray(new String[0]);
        new android.app.AlertDialog.Builder(context)
                .setTitle(R.string.language)
                .setItems(names, (d, which) -> {
                    // The shown name is turned back into a code with LocaleUtils.toLanguageCode
                    // and stored under SelectedLanguage, the key getSelectedLanguage reads.
                    new AlrelioPreferences(context).putString("SelectedLanguage", LocaleUtils.toLanguageCode(names[which]));
                    activity.recreate();
                })
                .show();
    }

    public static <T> AdapterItem toViewItem(T item) {
        // Every item is wrapped with view type 0.
        return new AdapterItem(0, item);
    }

    private static double parseDouble(String value) {
        try {
            // Null or empty text gives 0, and malformed text also gives 0 instead of throwing.
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
