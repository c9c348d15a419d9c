/*
 * Sends user profiles and analytics events to CleverTap for the current activity. The constructor
 * takes the CleverTap instance from the AlrelioApp application. Every send method builds or
 * extends a property map, adds a Language name from the app_language string resource and, for
 * events, a Source key, then pushes it. The click and logEvent methods are aliases that funnel
 * into trackViewedScreen, trackAction or trackAttributedEvent, so behaviour changes belong in
 * those. Maps passed to trackEvent and trackAttributedEvent are written into in place.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.LocaleUtils;
import alrelio.android.consumer.util.SafeValue;

public class AnalyticsTracker {
    private AlrelioApp app;
    private final AlrelioPreferences preferences;
    private CleverTapAPI cleverTap;
    private final Activity activity;

    /**
     * The activity's Application must be a AlrelioApp, or construction throws ClassCastException.
     */
    public AnalyticsTracker(Activity activity, AlrelioPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
        // Both fields start null in a new instance, so these checks always pass and the app and
        // CleverTap handle are fetched once per tracker.
        if (app == null)
            app = (AlrelioApp) activity.getApplication();
        if (cleverTap == null)
            cleverTap = app.getCleverTap();
    }

    public void sendProfile(Consumer details) {
        if (details == null) return;
        HashMap<String, Object> profile = new HashMap<>();
        // Phone is the configured dial code followed by the mobile number with no separator, so
        // code 44 and number 7000000000 give 447000000000; the same value is sent as Identity.
        String phone = String.format("%s%s", AppConfigHelper.getPhoneCode(), details.getMobileNo());
        profile.put("Phone", phone);
        profile.put("Identity", phone);
        // A missing name, email or photo is sent as an empty string rather than left out.
        profile.put("Name", TextUtils.isEmpty(details.getName()) ? "" : details.getName());
        profile.put("Email", TextUtils.isEmpty(details.getEmailID()) ? "" : details.getEmailID());
        profile.put("Photo", !TextUtils.isEmpty(details.getProfileImage()) ? details.getProfileImage() : "");
        profile.put("ConsumerID", details.getConsumerID());
        profile.put("MSG-email", true);
        profile.put("MSG-push", true);
        profile.put("MSG-sms", true);
        profile.put("Language", LocaleUtils.toLanguageName(activity.getString(R.string.app_language)));
        // dp_id is only added when a non-empty SalesAgentID preference is stored.
        if (!TextUtils.isEmpty(preferences.getStringValue("SalesAgentID")))
            profile.put("dp_id", preferences.getStringValue("SalesAgentID"));
        cleverTap.pushProfile(profile);
    }

    /**
     * properties must be non-null because keys are added to it in place; an empty eventName makes
     * the call do nothing.
     */
    public void trackEvent(String eventName, HashMap<String, Object> properties) {
        if (TextUtils.isEmpty(eventName)) return;
        // Consumer ID is included for any nonzero stored id, whereas trackAttributedEvent requires
        // it to be positive.
        if (preferences.getIntValue("ConsumerID") != 0) {
            properties.put("Consumer ID", preferences.getIntValue("ConsumerID"));
        }
        properties.put("Source", "Android");
        properties.put("Language", LocaleUtils.toLanguageName(activity.getString(R.string.app_language)));
        cleverTap.pushEvent(eventName, properties);
    }

    public void trackScreenView(String screenName, String flow, String brandName, String subCatName) {
        if (TextUtils.isEmpty(screenName)) return;
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Screen Name", screenName);
        properties.put("Language", LocaleUtils.toLanguageName(activity.getString(R.string.app_language)));
        // Category and Brand are only sent when non-empty, while Flow is always sent, with an
        // empty-string fallback passed to SafeValue.
        if (!TextUtils.isEmpty(subCatName))
            properties.put("Category", subCatName);
        if (!TextUtils.isEmpty(brandName))
            properties.put("Brand", brandName);
        properties.put("Flow", SafeValue.of(flow, "").get());
        properties.put("Source", "Android");
        cleverTap.pushEvent("App Screen Viewed", properties);
    }

    public void trackViewedScreen(View objectView, String origin, String category) {
        String name = "";
        if (objectView != null) {
            Object tag = objectView.getTag();
            // A null view leaves the name empty; otherwise the view's tag, passed through
            // SafeValue with an empty fallback, becomes the action name as text.
            name = SafeValue.of(tag, "").get().toString();
        }
        trackAction(name, origin, category);
    }

    public void trackAction(String name, String origin, String category) {
        HashMap<String, Object> props = new HashMap<>();
        // Origin prefixes the name with a dash: origin Home and name Pay give "Home - Pay", while
        // an empty origin leaves just "Pay".
        name = String.format("%s%s", TextUtils.isEmpty(origin) ? "" : origin + " - ", name);
        props.put("Name", name);
        props.put("Language", LocaleUtils.toLanguageName(activity.getString(R.string.app_language)));
        props.put("Origin", SafeValue.of(origin, "").get());
        props.put("Source", "Android");
        cleverTap.pushEvent("Action", props);
    }

    /**
     * Sends with no attribution, so Source stays "Android".
     */
    // The names the screens call these under.

    public void logClick(View objectView, String origin, String category) {
        // logClick and trackClick are identical; both take the action name from the view's tag.
        trackViewedScreen(objectView, origin, category);
    }

    public void trackClick(View objectView, String origin, String category) {
        trackViewedScreen(objectView, origin, category);
    }

    public void logEvent(HashMap<String, Object> properties, String eventName) {
        // Same as trackAttributedEventDefault; no Medium or Campaign keys are added.
        trackAttributedEventDefault(properties, eventName);
    }

    public void logEvent(HashMap<String, Object> properties, String eventName, HashMap<String, String> attribution) {
        // Each three-argument overload forwards its arguments unchanged to trackAttributedEvent.
        trackAttributedEvent(properties, eventName, attribution);
    }

    public void logEventWithSource(HashMap<String, Object> properties, String eventName, HashMap<String, String> attribution) {
        trackAttributedEvent(properties, eventName, attribution);
    }

    public void trackEventWithProperties(HashMap<String, Object> properties, String eventName, HashMap<String, String> attribution) {
        trackAttributedEvent(properties, eventName, attribution);
    }

    public void trackEvent(HashMap<String, Object> properties, String eventName, HashMap<String, String> attribution) {
        trackAttributedEvent(properties, eventName, attribution);
    }

    public void trackAttributedEventDefault(HashMap<String, Object> properties, String eventName) {
        trackAttributedEvent(properties, eventName, null);
    }

    public void trackAttributedEvent(HashMap<String, Object> properties, String eventName, HashMap<String, String> attribution) {
        // Empty or null maps are dropped, so callers must supply at least one property of their
        // own for anything to be sent.
        if (TextUtils.isEmpty(eventName) || properties == null || properties.size() <= 0) return;
        // Source is set before attribution is read; when attribution is present, its Source
        // replaces Android, with an empty-string fallback.
        properties.put("Source", "Android");
        properties.put("Flavour", "alrelio");
        if (!TextUtils.isEmpty(preferences.getMobileNo())) {
            properties.put("MobileNo", preferences.getMobileNo());
        }

        if (!TextUtils.isEmpty(preferences.getEmail())) {
            properties.put("Email", preferences.getEmail());
        }

        if (preferences.getIntValue("ConsumerID") > 0) {
            properties.put("Consumer ID", preferences.getIntValue("ConsumerID"));
        }

        properties.put("Logged In", preferences.getBooleanValue("IsLoggedIn"));
        if (!TextUtils.isEmpty(preferences.getStringValue("SalesAgentID")))
            properties.put("dp_id", preferences.getStringValue("SalesAgentID"));
        if (attribution != null) {
            properties.put("Source", SafeValue.of(attribution.get("Source"), "").get());
            properties.put("Medium", SafeValue.of(attribution.get("Medium"), "").get());
            properties.put("Campaign", SafeValue.of(attribution.get("Campaign"), "").get());
        }
        // Language is written last, so it overrides any Language the caller put in the map.
        properties.put("Language", LocaleUtils.toLanguageName(activity.getString(R.string.app_language)));
        cleverTap.pushEvent(eventName, properties);
    }

    /**
     * Writes Category as the subcategory id, Brand as the brand id and Product as the product name
     * into params; a null model changes nothing.
     */
    public static void addProductProperties(HashMap<String, Object> params, ConsumerProduct model) {
        if (model == null) return;
        if (params == null)
            params = new HashMap<>();
        params.put("Category", model.getProductSubCategoryID());
        params.put("Brand", model.getBrandID());
        params.put("Product", model.getConsumerProductName());
    }
}
