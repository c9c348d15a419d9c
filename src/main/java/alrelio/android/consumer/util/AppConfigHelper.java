/*
 * Reads the app config that is cached in Hawk under "appConfig" and turns its optional fields into
 * values that callers can use directly, with a built-in fallback for most of them. Each getter
 * fetches the config from Hawk again on every call, so a newly saved config takes effect at once.
 * A second group of methods tracks the current country. selectCountry picks a CountryData from the
 * config's country list, and storeCountry writes it under three Hawk keys. getCurrentCountry and
 * the phone, pin code, name and trade-in getters then read those keys back. Until a country has
 * been selected after a config was stored, those getters return their defaults.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.addDevice.gsx.details.ProductSelection;
import alrelio.android.consumer.common.config.ConfigDefaults;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.BrandConnect;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consent;
import alrelio.android.consumer.data.models.Distance;
import alrelio.android.consumer.data.models.FestiveConfig;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.RatingDisclaimer;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.user.models.CountryData;

/**
 * Helper Class for all config
 */
public class AppConfigHelper {

	private static final CountryData DEFAULT_COUNTRY = new CountryData();

	/**
	 * Returns the feedback list stored under serviceType. When that key is absent, it returns the
	 * list under key 0, for example serviceType 5 with keys {0, 3} gives the key-0 list. If key 0
	 * is also missing, the map's get returns null. The fresh empty list is returned only when
	 * there is no config or no feedback map.
	 */
	public static ArrayList<ServiceFeedback> getServiceFeedbacks(int serviceType) {
		ArrayList<ServiceFeedback> feedbackArrayList = new ArrayList<>();
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList = config.getServiceFeedbackList();
			if (serviceFeedbackList != null) {
				if (serviceFeedbackList.containsKey(serviceType)) {
					feedbackArrayList = serviceFeedbackList.get(serviceType);
				} else {
					feedbackArrayList = serviceFeedbackList.get(0);
				}
			}
		}
		return feedbackArrayList;
	}

	/**
	 * The instanceof check makes a missing key, a null value or a non-string JSON value all fall
	 * through to "", so callers always receive a String here.
	 */
	public static String getPincodeSubstringRegex() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getAndroid() != null) {
			HashMap<String, Object> androidData = config.getAndroid();
			if (androidData.containsKey("pincodeSubstringRegex")
					&& androidData.get("pincodeSubstringRegex") instanceof String) {
				return (String) androidData.get("pincodeSubstringRegex");
			}
		}
		return "";
	}

	/**
	 * Hint shown in the zip code field, from the Android section of the config; "" when unset.
	 */
	public static String getZipCodeHint() {
		// A missing key reads as null, and null fails instanceof, so the no-hint case needs no
		// separate containsKey test.
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getAndroid() != null && config.getAndroid().get("zipCodeHint") instanceof String) {
			return (String) config.getAndroid().get("zipCodeHint");
		}
		return "";
	}

	/**
	 * Whether a mobile number may be left empty, from the Android section of the config.
	 */
	public static boolean isMobileNumberOptional() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		// Boolean.TRUE.equals is false for a missing key, a null value or a non-Boolean value such
		// as the string "true".
		return config != null && config.getAndroid() != null && Boolean.TRUE.equals(config.getAndroid().get("isMobileNumberOptional"));
	}

	/**
	 * The first configured contact phone, or "".
	 */
	public static String getSupportPhone() {
		List<String> phones = getContactPhones();
		// The first entry follows getContactPhones' priority: the string phones array if present,
		// otherwise the numeric phone array. Unlike getPrimaryPhone, this gives "" when neither is
		// configured.
		return phones.isEmpty() ? "" : phones.get(0);
	}

	/**
	 * Same lookup as getPincodeSubstringRegex, but for the "pincodeRegex" key of the Android
	 * section.
	 */
	public static String getPincodeRegex() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getAndroid() != null) {
			HashMap<String, Object> androidData = config.getAndroid();
			if (androidData.containsKey("pincodeRegex")
					&& androidData.get("pincodeRegex") instanceof String) {
				return (String) androidData.get("pincodeRegex");
			}
		}
		return "";
	}

	/**
	 * The config only gates the answer: with no config the result is false. Otherwise the value
	 * comes from the separate Hawk key "isGooglePlayServicesAllowed", which defaults to true when
	 * it was never written.
	 */
	public static boolean isGooglePlayAllowed() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			return (boolean) com.orhanobut.hawk.Hawk.get("isGooglePlayServicesAllowed", true);
		}

		return false;
	}

	/**
	 * "" is used only when there is no config. A config whose terms field is null passes that null
	 * through, and the same holds for getPrivacyPolicy and getConsentUrl.
	 */
	public static String getTerms() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			return config.getTerms();
		} else {
			return "";
		}
	}

	public static String getPrivacyPolicy() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			return config.getPrivacy();
		} else {
			return "";
		}
	}

	public static String getConsentUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			return config.getConsentURL();
		} else {
			return "";
		}
	}

	/**
	 * Only the first Distance entry counts. A multiplier of 0 is treated as unset and becomes 1,
	 * so multiplying a distance never zeroes it. For example, multiplier 0.621 is returned as is,
	 * while 0 gives 1.
	 */
	public static float getDistanceMultiplier() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getDistances() != null && !config.getDistances().isEmpty() && config.getDistances().get(0).getMultiplier() != 0) {
			return config.getDistances().get(0).getMultiplier();
		}
		return 1;
	}

	/**
	 * The unit is the display name of the first Distance entry, matching getDistanceMultiplier.
	 * The result is "km" when there is no config or no distance entries.
	 */
	public static String getDistanceUnit() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && !ValueOrDefault.of(config.getDistances(), new ArrayList<Distance>()).get().isEmpty()) {
			return config.getDistances().get(0).getDisplayName();
		}
		return "km";
	}

	/**
	 * Falls back to a built-in address when the config is missing or its support email is null or
	 * empty.
	 */
	public static String getSupportEmail() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && !TextUtils.isEmpty(config.getSupportEmail())) {
			return config.getSupportEmail();
		} else {
			return "support@vendor.example";
		}
	}

	/**
	 * Membership test on the config's brand ID list. A missing config or list counts as not
	 * allowed. hasBrandId gives the same result.
	 */
	public static boolean isBrandAllowed(int brandId) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getBrands() != null && config.getBrands().contains(brandId);
	}

	/**
	 * A present BrandConnect wins even if its title is null, in which case null is returned. The
	 * string resource is used only when there is no config or no BrandConnect.
	 */
	public static String getContactUsTitle(Context context) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getBrandConnect() != null) {
			return config.getBrandConnect().getTitle();
		} else {
			return context.getString(R.string.contact_us);
		}
	}

	/**
	 * Returns the config field unchanged, which may be null. "" is returned only when there is no
	 * config.
	 */
	public static String getS3BaseUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config == null ? "" : config.getS3baseUrl();
	}

	public static String getBrandBucket() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config == null ? "" : config.getBrandBucket();
	}

	/**
	 * The string phones array takes priority. When it exists, the numeric phone array is ignored
	 * even if it is longer, for example phones ["1"] with phone [1, 2] gives false. This matches
	 * the order used in getContactPhones.
	 */
	public static boolean hasMultiplePhones() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getBrandConnect() != null) {
			if (config.getBrandConnect().getPhones() != null) {
				return config.getBrandConnect().getPhones().length > 1;
			} else if (config.getBrandConnect().getPhone() != null && config.getBrandConnect().getPhone().length > 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when BrandConnect lists at least two emails.
	 */
	public static boolean hasMultipleEmails() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getBrandConnect() != null && config.getBrandConnect().getEmail() != null && config.getBrandConnect().getEmail().length > 1;
	}

	/**
	 * Builds a new mutable list on each call; it is empty when nothing is configured. Numeric
	 * phones are converted with Long.toString, so a number held as a long carries no leading zero
	 * or plus sign in the text.
	 */
	public static List<String> getContactPhones() {
		List<String> phones = new ArrayList<>();
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			BrandConnect brandConnect = config.getBrandConnect();
			if (brandConnect != null) {
				if (brandConnect.getPhones() != null) {
					phones.addAll(Arrays.asList(brandConnect.getPhones()));
				} else if (brandConnect.getPhone() != null) {
					for (long phone : brandConnect.getPhone()) {
						phones.add(Long.toString(phone));
					}
				}
			}
		}
		return phones;
	}

	public static List<String> getContactEmails() {
		List<String> emails = new ArrayList<>();
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			BrandConnect brandConnect = config.getBrandConnect();
			if (brandConnect != null && brandConnect.getEmail() != null) {
				emails.addAll(Arrays.asList(brandConnect.getEmail()));
			}
		}
		return emails;
	}

	/**
	 * Falls back to the config's call center number when BrandConnect is missing or both phone
	 * arrays are absent or empty. For example, a call center number of 0 is rendered as "0". "" is
	 * returned only when there is no config.
	 */
	public static String getPrimaryPhone() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			BrandConnect brandConnect = config.getBrandConnect();
			if (brandConnect != null) {
				if (brandConnect.getPhones() != null && brandConnect.getPhones().length > 0) {
					return brandConnect.getPhones()[0];
				} else if (brandConnect.getPhone() != null && brandConnect.getPhone().length > 0) {
					return Long.toString(brandConnect.getPhone()[0]);
				}
			}
			return Long.toString(config.getCallCenterNumber());
		} else {
			return "";
		}
	}

	/**
	 * Returns the first BrandConnect email. The string resource is used when there is no config,
	 * no BrandConnect or an empty email array.
	 */
	public static String getPrimaryEmail(Context context) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			BrandConnect brandConnect = config.getBrandConnect();
			if (brandConnect != null && brandConnect.getEmail() != null && brandConnect.getEmail().length > 0) {
				return brandConnect.getEmail()[0];
			}
		}
		return context.getString(R.string.alrelio_email);
	}

	/**
	 * This and the following isShow getters read one config flag each and give false when no
	 * config is cached. The *Enabled methods further down return the same values.
	 */
	public static boolean isShowFaqs() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowFAQs();
	}

	/**
	 * Returns the config's own list, not a copy, when present, so changes made by callers alter
	 * the cached object.
	 */
	public static ArrayList<AboutUsInfoItem> getAboutUsInfo() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getInfo() != null) {
			return config.getInfo();
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Null-safe text getter: "" when the config or the field is missing. The two warranty
	 * disclaimer getters below follow the same rule.
	 */
	public static String getAboutAlrelio() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getAboutAlrelio() != null) {
			return config.getAboutAlrelio();
		} else {
			return "";
		}
	}

	public static String getWarrantyDisclaimerHeader() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getWarrantyDisclaimerHeader() != null) {
			return config.getWarrantyDisclaimerHeader();
		} else {
			return "";
		}
	}

	public static String getWarrantyDisclaimerDescription() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getWarrantyDisclaimerDescription() != null) {
			return config.getWarrantyDisclaimerDescription();
		} else {
			return "";
		}
	}

	public static boolean isShowRepairOptions() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowRepairOptions();
	}

	public static boolean isShowInstallAndDemo() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowInstallAndDemo();
	}

	public static boolean isShowServicing() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowServicing();
	}

	public static boolean isShowServiceEstimator() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowServiceEstimator();
	}

	public static boolean isShowFindServiceCenter() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowFindServiceCenter();
	}

	public static boolean isShowAlrelioGuide() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowAlrelioGuide();
	}

	public static boolean isShowRaiseClaim() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowRaiseClaim();
	}

	public static boolean isShowCallOtp() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowCallOTP();
	}

	public static boolean isShowTradeIn() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowTradeIn();
	}

	public static boolean isRequireProductForFindServiceCenter() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isRequireProductForFindServiceCenter();
	}

	/**
	 * Selects the country that matches the region of the resources' locale. updateIfNoCountry is
	 * true so that fallback values are written even when the config has no country list.
	 */
	public static void updateCurrentRegion(Context context) {
		String currentRegionCode = getRegionCode(context);
		com.orhanobut.logger.Logger.d("currentRegionCode " + currentRegionCode);

		selectCountry(currentRegionCode, true);
	}

	/**
	 * The result may be "" when the locale has no region. selectCountry then finds no match and
	 * stores its fallback country.
	 */
	private static String getRegionCode(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * Linear search of the config's countries by ID. Returns "" when there is no list or no ID
	 * matches.
	 */
	public static String getCountryCodeById(int countryId) {
		ArrayList<CountryData> countryDataList = getCountryList();
		if (countryDataList == null || countryDataList.size() == 0) {
			return "";
		}

		for (CountryData countryData : countryDataList) {
			if (countryData.getCountryID() == countryId) {
				return countryData.getCountryCode();
			}
		}
		return "";
	}

	/**
	 * A null code leaves the stored country untouched. With an empty or null list, and only when
	 * updateIfNoCountry is set, the fixed ID 105 and code "IN" are written but no "currentCountry"
	 * object is stored. getCurrentCountry therefore later resolves the object by that ID.
	 */
	public static void selectCountry(String countryCodeString, boolean updateIfNoCountry) {

		if (countryCodeString != null) {
			ArrayList<CountryData> countryDataList = getCountryList();

			if (countryDataList == null || countryDataList.size() == 0) {
				if (updateIfNoCountry) {
					com.orhanobut.hawk.Hawk.put("currentCountryData", 105);
					com.orhanobut.hawk.Hawk.put("currentCountryCode", "IN");
				}
				return;
			}

			CountryData defaultCountry = null;
			// The first case-insensitive match is stored at once. While scanning, the loop
			// remembers the last "IN" entry it has seen as the fallback. For example, code "fr"
			// with [US, IN, DE] stores IN, and with [US, DE] stores US, the first entry.
			for (CountryData countryData : countryDataList) {
				if (countryData.getCountryCode() != null &&
						countryData.getCountryCode().equalsIgnoreCase(countryCodeString)) {
					storeCountry(countryData);
					return;
				}
				if ("IN".equalsIgnoreCase(countryData.getCountryCode())) {
					defaultCountry = countryData;
				}
			}

			if (defaultCountry == null) {
				defaultCountry = countryDataList.get(0);
			}

			storeCountry(defaultCountry);
		}
	}

	/**
	 * Writes the object, its ID and its code together, so the three keys that the country getters
	 * read stay consistent with one another.
	 */
	private static void storeCountry(CountryData countryData) {
		com.orhanobut.hawk.Hawk.put("currentCountry", countryData);
		com.orhanobut.hawk.Hawk.put("currentCountryData", countryData.getCountryID());
		com.orhanobut.hawk.Hawk.put("currentCountryCode", countryData.getCountryCode());
	}

	/**
	 * Returns the consent text only when the entity type is "consent" (in any letter case) and the
	 * text is not empty. Otherwise it returns "".
	 */
	public static String getConsentText() {

		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getConfigLegalParams() != null &&
				config.getConfigLegalParams().getConsent() != null) {
			Consent consent = config.getConfigLegalParams().getConsent();
			if (!TextUtils.isEmpty(consent.getEntityType()) &&
					consent.getEntityType().equalsIgnoreCase("consent") && !TextUtils.isEmpty(consent.getText())) {
				return consent.getText();
			}
		}
		return "";
	}

	/**
	 * The stored object is preferred. Without it, the config's country list is searched for the ID
	 * under "currentCountryData" (default 0). The match is not written back, so this search
	 * repeats on every call and returns null when nothing matches.
	 */
	public static CountryData getCurrentCountry() {

		CountryData countryData = com.orhanobut.hawk.Hawk.get("currentCountry");
		if (countryData != null) {
			return countryData;
		} else {

			ArrayList<CountryData> countryDataList = getCountryList();
			if (countryDataList == null || countryDataList.size() == 0) {
				return null;
			}

			for (CountryData item : countryDataList) {
				if (item != null && item.getCountryID() ==
						com.orhanobut.hawk.Hawk.get("currentCountryData", 0)) {
					return item;
				}
			}
			return null;
		}
	}

	/**
	 * The empty list is used only when there is no config. A config's list is returned as is and
	 * may be null, which is why callers test for both null and size 0.
	 */
	public static ArrayList<CountryData> getCountryList() {

		ArrayList<CountryData> oldCountryList = new ArrayList<>();
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null ? config.getCountryDatalist() : oldCountryList;
	}

	/**
	 * Falls back to "+91" when no current country exists or it has no phone code.
	 */
	public static String getPhoneCode() {
		CountryData countryData = getCurrentCountry();

		if (countryData != null && countryData.getPhoneCode() != null) {
			return countryData.getPhoneCode();
		} else {
			return "+91";
		}
	}

	public static String getFlagImageUrl() {

		// Returns the current country's flag image URL, or "" when there is no country or no URL.
		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getFlagImageURL() != null) {
			return countryData.getFlagImageURL();
		} else {
			return "";
		}
	}

	/**
	 * Reads only the stored code string, not the CountryData, so it works right after the
	 * empty-list branch of selectCountry. Falls back to "IN" when no code is stored.
	 */
	public static String getCountryCode() {

		String countryCode = getStoredCountryCode();

		if (TextUtils.isEmpty(countryCode)) {
			return "IN";
		} else {
			return countryCode;
		}

	}

	/**
	 * A stored code always wins. Otherwise, with appendLocaleCode set, the default locale's
	 * country is used, or "IN" when that is empty. Without the flag the result is "IN". For
	 * example, with no stored code and an en_GB default locale, true gives "GB" and false gives
	 * "IN".
	 */
	public static String resolveCountryCode(boolean appendLocaleCode) {
		String countryCode = getStoredCountryCode();
		String language = Locale.getDefault().getCountry();
		if (TextUtils.isEmpty(language)) {
			language = "IN";
		}
		if (TextUtils.isEmpty(countryCode)) {
			countryCode = appendLocaleCode ? language : "IN";
		}
		return countryCode;
	}

	private static String getStoredCountryCode() {
		return com.orhanobut.hawk.Hawk.get("currentCountryCode");
	}

	/**
	 * Needs a non-null country name, not just a country, so a country whose name is null yields 0
	 * even though it has an ID.
	 */
	public static int getCountryId() {

		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getCountryName() != null) {
			return countryData.getCountryID();
		} else {
			return 0;
		}
	}

	/**
	 * Falls back to "INDIA" when there is no current country or its name is null.
	 */
	public static String getCountryName() {

		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getCountryName() != null) {
			return countryData.getCountryName();
		} else {
			return "INDIA";
		}
	}

	/**
	 * Checks membership in the country's allowed lengths, for example [9, 10] accepts 9 or 10 and
	 * rejects 11. Without a country or list, only 10 is accepted.
	 */
	public static boolean isMobileLengthAllowed(int mobileLength) {

		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getAllowedMobileLengths() != null) {
			return countryData.getAllowedMobileLengths().contains(mobileLength);
		} else {
			ArrayList<Integer> defaultMobileLength = new ArrayList<Integer>() {{
				add(10);
			}};
			return defaultMobileLength.contains(mobileLength);
		}
	}

	/**
	 * Returns the last entry of the allowed lengths, which equals the largest only when the list
	 * is in ascending order. Falls back to 10 when there is no usable list.
	 */
	public static int getMaxMobileLength() {

		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getAllowedMobileLengths() != null &&
				!countryData.getAllowedMobileLengths().isEmpty()) {
			return countryData.getAllowedMobileLengths().get(countryData.getAllowedMobileLengths().size() - 1);
		} else {
			return 10;
		}
	}

	/**
	 * Collections.max makes the answer independent of list order, for example [6, 4] gives 6.
	 * Falls back to 6 when there is no usable list.
	 */
	public static int getMaxPinCodeLength() {

		CountryData countryData = getCurrentCountry();
		if (countryData != null && countryData.getAllowedPinCodeLengths() != null &&
				!countryData.getAllowedPinCodeLengths().isEmpty()) {

			return Collections.max(countryData.getAllowedPinCodeLengths());
		} else {
			return 6;
		}
	}

	/**
	 * Returns the default locale's language code, for example "de".
	 */
	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage() != null ? Locale.getDefault().getLanguage() : "en";
	}

	/**
	 * Builds an alternation of exact digit counts anchored only at the end. For example, lengths
	 * [5, 6] give (?:\d{5}|\d{6})$. An empty list gives (?:)$.
	 */
	public static String getPinCodeRegex() {

		CountryData countryData = getCurrentCountry();

		if (countryData != null && countryData.getAllowedPinCodeLengths() != null) {
			ArrayList<Integer> pinCodeLengths = countryData.getAllowedPinCodeLengths();

			StringBuilder regex = new StringBuilder();
			regex.append("(?:");
			int listSize = pinCodeLengths.size();
			for (int i = 0; i < listSize; i++) {
				regex.append("\\d{").append(pinCodeLengths.get(i).intValue()).append("}");

				if (i != listSize - 1) {
					regex.append("|");
				}
			}

			regex.append(")$");

			return regex.toString();

		} else {
			// Used when there is no country or no length list. This pattern has a capturing group
			// and no end anchor.
			return "(\\d{6})";
		}
	}

	/**
	 * Unlike the other flags, this returns true when no config is cached.
	 * isRaiseNormalRequestEnabled reads the same flag but returns false without a config.
	 */
	public static boolean isShowNormalRepairOptions() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config == null || config.isShowNormalRepairOptions();
	}

	/**
	 * A negative value counts as unset and becomes 500.0, while 0 is kept. For example, -1 gives
	 * 500.0 and 0 gives 0.0.
	 */
	public static double getMinimumInvoiceValue() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && (config.getMinimumInvoiceValue() >= 0) ? config.getMinimumInvoiceValue() : 500.0;
	}

	/**
	 * Falls back to "Us" when there is no config, no BrandConnect or an empty brand name.
	 */
	public static String getBrandName() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getBrandConnect() != null && !TextUtils.isEmpty(config.getBrandConnect().getBrandName()) ? config.getBrandConnect().getBrandName() : "Us";
	}

	/**
	 * Returns the config's help list, or a fresh empty list when there is no config or no list.
	 */
	public static ArrayList<ProductSelection> getSerialImeiHelpContent() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getSerialImeiHelpContent() != null ? config.getSerialImeiHelpContent() : new ArrayList<>();
	}

	// Collects the distinct brand IDs of all configured products.
	public static ArrayList<Integer> getBrandIds() {
		// Each product's brand list is flattened, mapped to brand IDs and reduced by distinct(),
		// which keeps first-seen order. For example, products with brands [1, 2] and [2, 3] give
		// [1, 2, 3]. Without schedulers, Flowable.fromIterable and forEach run on the calling
		// thread, so ids is filled before it is returned.
		ArrayList<Integer> ids = new ArrayList<>();
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getProducts() != null) {
			Flowable.fromIterable(config.getProducts()).map((io.reactivex.functions.Function<ProductSubCategory, ArrayList>) AppConfigHelper::getMatchingBrands)
					.flatMapIterable((io.reactivex.functions.Function) ((io.reactivex.functions.Function<ArrayList, Iterable>) AppConfigHelper::toIterable))
					.map((io.reactivex.functions.Function<Brand, Integer>) Brand::getBrandID)
					.distinct()
					.forEach((io.reactivex.functions.Consumer<Integer>) ids::add);
		}

		return ids;
	}

	/**
	 * Passes the product's brand list and the shared brandList to ValueOrDefault and returns the
	 * list that it yields.
	 */
	private static ArrayList<Brand> getMatchingBrands(ProductSubCategory category) {
		return ValueOrDefault.of(category.getBrand(), brandList).get();
	}

	/**
	 * Identity adapter that lets flatMapIterable treat the list as an Iterable. The throws clause
	 * matches RxJava's Function signature.
	 */
	private static Iterable toIterable(ArrayList list) throws Exception {
		return list;
	}

	/**
	 * Shared fallback list for getMatchingBrands. Nothing in this class adds to it.
	 */
	private static final ArrayList<Brand> brandList = new ArrayList<>();

	public static String getAppName(Context context) {
		// FeatureFlags.showBrandName chooses between the config's brand name, with its "Us"
		// fallback, and the string resource.
		return FeatureFlags.showBrandName ? getBrandName() : context.getString(R.string.alrelio);
	}

	public static boolean hasBrandId(int brandId) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getBrands() != null && config.getBrands().contains(brandId);
	}

	/**
	 * Returns the config's list, or a fresh empty list when there is no config or no list.
	 */
	public static ArrayList<Integer> getBerDocuments() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getBerDocuments() != null) {
			return config.getBerDocuments();
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Returns an empty array, not null, when the config or the field is missing.
	 */
	public static String[] getKotakPlanModels() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getKotakPlanModels() != null) {
			return config.getKotakPlanModels();
		} else {
			return new String[0];
		}
	}

	public static ArrayList<ProductSubCategory> getProducts() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getProducts() != null) {
			return config.getProducts();
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Falls back to ConfigDefaults.applicationIds when the config lacks the IDs.
	 */
	public static String[] getApplicationIds() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getApplicationIDs() != null) {
			return config.getApplicationIDs();
		} else {
			return ConfigDefaults.applicationIds;
		}
	}

	/**
	 * Falls back to a built-in URL when the config value is missing or empty. getWarrantyTermsUrl
	 * works the same way.
	 */
	public static String getWarrantyPrivacyPolicyUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && !TextUtils.isEmpty(config.getPrivacyPolicyForWarrantyRegistration())) {
			return config.getPrivacyPolicyForWarrantyRegistration();
		} else {
			return "https://vendor.example/partner-privacy-policy/?mobile-tab";
		}
	}

	public static String getWarrantyTermsUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && !TextUtils.isEmpty(config.getTermsForWarrantyRegistration())) {
			return config.getTermsForWarrantyRegistration();
		} else {
			return "https://vendor.example/termsandconditions/terms-license-eula/?mobile-tab";
		}
	}

	/**
	 * The map is keyed by the rating as a string, for example rating 4 looks up "4". An absent
	 * entry or empty text gives "".
	 */
	public static String getRatingDisclaimer(int rating) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null) {
			HashMap<String, RatingDisclaimer> ratingDisclaimerMap = config.getRatingDisclaimers();
			if (ratingDisclaimerMap != null && ratingDisclaimerMap.containsKey(String.valueOf(rating))) {
				RatingDisclaimer ratingDisclaimer = ratingDisclaimerMap.get(String.valueOf(rating));
				if (ratingDisclaimer != null && !TextUtils.isEmpty(ratingDisclaimer.getDisclaimerText())) {
					return ratingDisclaimer.getDisclaimerText();
				}
			}
		}
		return "";
	}

	/**
	 * Maps each category number to a key in the config's actionLinks. A missing or null value
	 * gives a built-in URL, and 18 and 20 share the same default. A non-string value fails the
	 * String cast. Any other category, or no config or links map, gives "".
	 */
	public static String getActionLink(int category) {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		if (config != null && config.getActionLinks() != null) {
			HashMap<String, Object> actionLinkMap = config.getActionLinks();
			String actionLink = "https://www.client.example/gb/service/myAccount/products/main.do";
			switch (category) {
				case 2:
					return actionLinkMap.get("repair") != null ? (String) actionLinkMap.get("repair") : "https://www.client.example/de/service/troubleshooter";
				case 6:
					return actionLinkMap.get("getInTouch") != null ? (String) actionLinkMap.get("getInTouch") : "https://www.client.example/gb/service/contact";
				case 8:
					return actionLinkMap.get("faq") != null ? (String) actionLinkMap.get("faq") : "https://community.client.example/t5/FAQs/tkb-p/DEtkb-fxx?profile.language=en";
				case 11:
					return actionLinkMap.get("community") != null ? (String) actionLinkMap.get("community") : "https://community.client.example/t5/English/ct-p/UK";
				case 12:
					return actionLinkMap.get("youtube") != null ? (String) actionLinkMap.get("youtube") : "https://www.youtube.com/channel/CHANNEL_ID";
				case 13:
					return actionLinkMap.get("shop") != null ? (String) actionLinkMap.get("shop") : "https://www.client.example/gb/";
				case 17:
					return actionLinkMap.get("profile") != null ? (String) actionLinkMap.get("profile") : "https://www.client.example/gb/service/myAccount/start/init.do?displang=en";
				case 18:
					return actionLinkMap.get("myDevices") != null ? (String) actionLinkMap.get("myDevices") : actionLink;
				case 19:
					// This default, like the one for 21, contains %s placeholders and is returned
					// without formatting.
					return actionLinkMap.get("getExpertHelp") != null ? (String) actionLinkMap.get("getExpertHelp") : "https://www.client.example/de/service/troubleshooter?p_sn=%s&sectionCodes=3";
				case 20:
					return actionLinkMap.get("registerDefaultDevice") != null ? (String) actionLinkMap.get("registerDefaultDevice") : actionLink;
				case 21:
					return actionLinkMap.get("repairDefaultDevice") != null ? (String) actionLinkMap.get("repairDefaultDevice") : "https://www.client.example/de/service/troubleshooter?p_sn=%s&sectionCodes=%s";
				case 22:
					return actionLinkMap.get("milaService") != null ? (String) actionLinkMap.get("milaService") : "https://service-partner.example/en-uk";
				case 23:
					return actionLinkMap.get("servicePortal") != null ? (String) actionLinkMap.get("servicePortal") : "https://www.client.example/gb/service/start/";
				case 24:
					return actionLinkMap.get("troubleshooter") != null ? (String) actionLinkMap.get("troubleshooter") : "https://www.client.example/gb/service/troubleshooter";
			}
		}
		return "";
	}

	/**
	 * Captcha sending is off when no config is cached.
	 */
	public static boolean isSendCaptcha() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null ? config.isSendCaptcha() : false;
	}

	/**
	 * Returns the festive track icon URL, or "" when the config, its festive part or the URL is
	 * missing.
	 */
	public static String getFestiveTrackIconUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getFestiveConfig() != null && !TextUtils.isEmpty(config.getFestiveConfig().getTrackIconURL())
				? config.getFestiveConfig().getTrackIconURL() : "";
	}

	public static String getFestiveTrackBackgroundUrl() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getFestiveConfig() != null && !TextUtils.isEmpty(config.getFestiveConfig().getTrackBackgroundURL())
				? config.getFestiveConfig().getTrackBackgroundURL() : "";
	}

	/**
	 * Writing "" when there is no background URL clears any URL saved earlier, so a past festive
	 * background does not remain in preferences.
	 */
	public static void storeFestiveBackground(FestiveConfig festiveConfig, AlrelioPreferences alrelioPreferences) {
		if (festiveConfig != null && !TextUtils.isEmpty(festiveConfig.getTrackBackgroundURL())) {
			alrelioPreferences.putString("festiveBackgroundUrl", festiveConfig.getTrackBackgroundURL());
		} else {
			alrelioPreferences.putString("festiveBackgroundUrl", "");
		}
	}

	/**
	 * Returns null rather than an empty map when the config or its diagnosis part is missing, so
	 * callers must check for null.
	 */
	public static HashMap<String, DiagnosisConfigEvent> getDiagnosisConfig() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.getDiagnosisConfig() != null
				? config.getDiagnosisConfig() : null;
	}

	/**
	 * Exact string match of a known classify endpoint to its config endpoint. Any other value,
	 * including one that differs only by a trailing slash, gets the staging default. A null
	 * argument throws NullPointerException, as switch on a String does.
	 */
	public static String getCrackdConfigUrl(String classifyURL) {
		switch (classifyURL) {
			case "https://localweb.vendor.example/crackd-api/classify_v9/":
				return "https://localweb.vendor.example/crackd-api/get_config/";
			case "https://web-demov3.vendor.example/crackd/classify_v9/":
				return "https://web-demov3.vendor.example/crackd/get_config/";
			case "https://crackd.vendor.example/classify_v9/":
				return "https://crackd.vendor.example/get_config/";
			case "http://172.21.0.27:8000/classify_v9/":
				return "http://172.21.0.27:8000/get_config/";
			default:
				return "https://crackd-staging.vendor.example/crackd_demo/get_config/";
		}
	}

	public static boolean isEmailLogin() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isEmailLogin();
	}

	public static void putContactInfo(HashMap<String, Object> map, AlrelioPreferences sPref) {
		// Adds exactly one key: the email when email login is configured, otherwise the mobile
		// number.
		if (isEmailLogin()) {
			map.put("EmailID", sPref.getEmailId());
		} else {
			map.put("MobileNo", sPref.getMobileNo());
		}
	}

	public static boolean isShowMyPlan() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowMyPlan();
	}

	public static String getTradeInBaseUrl() {
		// Returns the current country's value unchanged, which may be null. "" is returned only
		// when there is no current country.
		CountryData countryData = getCurrentCountry();

		if (countryData != null) {
			return countryData.getTradeInBaseUrl();
		} else {
			return "";
		}
	}

	// Home actions the app config turns on (none without a config).
	public static boolean isMyPlansEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowMyPlan();
	}

	public static boolean isGuideEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowAlrelioGuide();
	}

	public static boolean isRepairEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowRepairOptions();
	}

	/**
	 * Returns false without a config, unlike isShowNormalRepairOptions, which reads the same flag
	 * but defaults to true.
	 */
	public static boolean isRaiseNormalRequestEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowNormalRepairOptions();
	}

	public static boolean isRaiseClaimEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowRaiseClaim();
	}

	public static boolean isInstallEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowInstallAndDemo();
	}

	public static boolean isServiceEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowServicing();
	}

	public static boolean isServiceEstimatorEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowServiceEstimator();
	}

	public static boolean isFindServiceCenterEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowFindServiceCenter();
	}

	public static boolean isFaqEnabled() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isShowFAQs();
	}

	/**
	 * Same result as isRequireProductForFindServiceCenter.
	 */
	public static boolean shouldSelectDeviceForServiceCenter() {
		Config config = com.orhanobut.hawk.Hawk.get("appConfig");
		return config != null && config.isRequireProductForFindServiceCenter();
	}

	/**
	 * Alias of getPrimaryPhone, including its call center fallback.
	 */
	public static String getContactNumber() {
		return getPrimaryPhone();
	}
}
