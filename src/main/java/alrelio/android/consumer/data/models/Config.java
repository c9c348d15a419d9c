/*
 * Holds the app's remote configuration as a plain data object that Gson fills from a JSON
 * document. Each field is bound either to the key in its @SerializedName or, where there is none,
 * to the Java field name exactly as written, capital letters included. Nothing here computes or
 * validates anything: every method reads or writes one field, and collection and array getters
 * hand back the held instance rather than a copy. Fields with initializers keep those values when
 * the JSON leaves their key out, because Gson builds the object through the implicit no-argument
 * constructor before it sets any field.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.addDevice.gsx.details.ProductSelection;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.user.models.CountryData;

public class Config {

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public boolean isSendCaptcha() {
        return sendCaptcha;
    }

    public void setSendCaptcha(boolean sendCaptcha) {
        this.sendCaptcha = sendCaptcha;
    }

    /**
     * Many fields keep a capitalized name that the annotation repeats. Renaming the Java field
     * does not change parsing, but editing the annotation string changes which JSON key is read.
     */
    @SerializedName("AboutAlrelio")
    private String AboutAlrelio;
    @SerializedName("Terms")
    private String Terms;
    @SerializedName("Privacy")
    private String Privacy;
    @SerializedName("Info")
    private ArrayList<AboutUsInfoItem> Info;
    @SerializedName("Products")
    private ArrayList<ProductSubCategory> Products;
    /**
     * The base URL, bucket names and icon extension are stored exactly as received; nothing in
     * this class joins them into a full path.
     */
    @SerializedName("S3baseUrl")
    private String S3baseUrl;
    @SerializedName("ProductSubCategorybucket")
    private String ProductSubCategorybucket;
    @SerializedName("BrandBucket")
    private String BrandBucket;
    @SerializedName("BrandIconExt")
    private String BrandIconExt;
    /**
     * Version, androidVersion and androidMinVersion are three separate keys. A missing key leaves
     * its int at 0, because Gson only sets fields whose keys it finds.
     */
    @SerializedName("Version")
    private int Version;
    @SerializedName("androidVersion")
    private int androidVersion;
    @SerializedName("androidMinVersion")
    private int androidMinVersion;

    /**
     * Holds plain integers from a JSON array; it stays null when the key is missing.
     */
    @SerializedName("BERDocuments")
    private ArrayList<Integer> berDocuments;

    /**
     * The explicit null matches the default for an object field, so a JSON document without
     * "brands" leaves getBrands returning null rather than an empty list.
     */
    @SerializedName("brands")
    private ArrayList<Integer> brands = null;
    /**
     * The value is held as a whole number, so the JSON value must be numeric, and any formatting
     * such as a leading zero or plus sign is not kept.
     */
    @SerializedName("CallCenterNumber")
    private long CallCenterNumber;
    @SerializedName("TenorWarranty")
    private String TenorWarranty;
    @SerializedName("BrandConnect")
    private BrandConnect brandConnect;
    @SerializedName("SerialImeiHelpContent")
    private ArrayList<ProductSelection> serialImeiHelpContent;
    /**
     * Gson reads JSON object keys as strings and converts them to Integer here. A key "2" becomes
     * 2, and a non-numeric key makes parsing fail.
     */
    @SerializedName("Feedbacks")
    private HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList;
    @SerializedName("ShowFAQs")
    private boolean showFAQs;
    /**
     * Each list element is one JSON array of strings. For example, [["a","b"],["c"]] gives two
     * arrays, of lengths 2 and 1.
     */
    @SerializedName("feedbackOptions")
    private ArrayList<String[]> feedbackOptions;

    /**
     * Values typed as Object get Gson's generic shapes: JSON objects become maps, arrays become
     * lists and numbers become Double. A link value of 5 therefore reads back as 5.0, and callers
     * must cast accordingly.
     */
    @SerializedName("ActionLinks")
    private HashMap<String, Object> actionLinks;

    /**
     * Each JSON object key maps to one DiagnosisConfigEvent parsed from its value; the map is null
     * when the key is missing.
     */
    @SerializedName("DiagnosisConfig")
    private HashMap<String, DiagnosisConfigEvent> diagnosisConfig;
    @SerializedName("TermsForWarrantyRegistration")
    private String termsForWarrantyRegistration;
    @SerializedName("PrivacyPolicyForWarrantyRegistration")
    private String privacyPolicyForWarrantyRegistration;
    @SerializedName("AssetsInfo")
    private ArrayList<AssetsInfo> assetsInfoInfo;
    @SerializedName("WarrantyDisclaimerHeader")
    private String warrantyDisclaimerHeader;
    @SerializedName("WarrantyDisclaimerDescription")
    private String warrantyDisclaimerDescription;
    @SerializedName("SupportEmail")
    private String supportEmail;
    @SerializedName("LoginType")
    private String loginType;
    @SerializedName("ChallengeType")
    private String challengeType;
    /**
     * Without an annotation, this map binds to the lowercase key "android", and its values follow
     * the same Object rules as actionLinks.
     */
    private HashMap<String, Object> android;
    @SerializedName("ApplicationIDs")
    private String[] applicationIDs;
    @SerializedName("KotakPlanModels")
    private String[] kotakPlanModels;
    @SerializedName("configLegalParams")
    private ConfigLegalParams configLegalParams;
    @SerializedName("Countries")
    private ArrayList<CountryData> countryDatalist;
    @SerializedName("FestiveConfig")
    private FestiveConfig festiveConfig;
    /**
     * These two fields bind to the exact names "distances" and "ConsentURL", so the key's
     * capitalization must match the field's.
     */
    private ArrayList<Distance> distances;
    @SerializedName("uploadBucket")
    private String uploadBucket;
    private String ConsentURL;

    /**
     * These toggles have no annotation, so each one binds to its exact field name, including the
     * capital S in ShowRaiseClaim and ShowTradeIn. Each keeps the initializer shown when its key
     * is missing.
     */
    private boolean showCallOTP = true;
    private boolean showNormalRepairOptions = true;
    /**
     * The default is taken from FeatureFlags each time a Config is constructed, before the JSON
     * values are applied. If showBusinessRepairOptions is true, the default is false, and a JSON
     * "showRepairOptions" key overrides it either way.
     */
    private boolean showRepairOptions = !FeatureFlags.showBusinessRepairOptions;
    private boolean showInstallAndDemo = false;
    private boolean showServicing = false;
    private boolean showServiceEstimator = false;
    private boolean showFindServiceCenter = false;
    private boolean ShowRaiseClaim = false;
    private boolean ShowTradeIn = false;
    private boolean requireProductForFindServiceCenter = false;
    /**
     * Keeps 500 unless the JSON supplies "minimumInvoiceValue".
     */
    private int minimumInvoiceValue = 500;
    private boolean sendCaptcha = false;

    @SerializedName("ShowAlrelioGuide")
    private boolean showAlrelioGuide;

    /**
     * The setter for this field is setSSOEnabled.
     */
    @SerializedName("isSSOEnabled")
    private boolean isSSOEnabled;

    /**
     * A list of country strings from the JSON; it is null, not empty, when the key is absent.
     */
    @SerializedName("ssoEnabledCountries")
    private ArrayList<String> ssoEnabledCountries;

    public FestiveConfig getFestiveConfig() {
        return festiveConfig;
    }

    public void setFestiveConfig(FestiveConfig festiveConfig) {
        this.festiveConfig = festiveConfig;
    }

    public ArrayList<String> getSsoEnabledCountries() {
        return ssoEnabledCountries;
    }

    public void setSsoEnabledCountries(ArrayList<String> ssoEnabledCountries) {
        this.ssoEnabledCountries = ssoEnabledCountries;
    }

    /**
     * The field behind this getter is bound to the plural key "ShowMyPlans".
     */
    public boolean isShowMyPlan() {
        return showMyPlan;
    }

    public void setShowMyPlan(boolean showMyPlan) {
        this.showMyPlan = showMyPlan;
    }

    @SerializedName("ShowMyPlans")
    private boolean showMyPlan;

    /**
     * Bound to "EnableEmailLogin", not to the field name, so a JSON key "isEmailLogin" would be
     * ignored.
     */
    @SerializedName("EnableEmailLogin")
    private boolean isEmailLogin;

    public boolean isEmailLogin() {
        return isEmailLogin;
    }

    public void setEmailLogin(boolean emailLogin) {
        isEmailLogin = emailLogin;
    }


    public String getProductSubCategorybucket() {
        return ProductSubCategorybucket;
    }

    public void setProductSubCategorybucket(String productSubCategorybucket) {
        ProductSubCategorybucket = productSubCategorybucket;
    }

    public String getBrandBucket() {
        return BrandBucket;
    }

    public void setBrandBucket(String brandBucket) {
        BrandBucket = brandBucket;
    }

    public ArrayList<ProductSubCategory> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<ProductSubCategory> products) {
        Products = products;
    }

    public String getS3baseUrl() {
        return S3baseUrl;
    }

    public void setS3baseUrl(String s3baseUrl) {
        S3baseUrl = s3baseUrl;
    }

    public String getBrandIconExt() {
        return BrandIconExt;
    }

    public void setBrandIconExt(String brandIconExt) {
        BrandIconExt = brandIconExt;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidMinVersion() {
        return androidMinVersion;
    }

    public void setAndroidMinVersion(int androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public String getAboutAlrelio() {
        return AboutAlrelio;
    }

    public void setAboutAlrelio(String aboutAlrelio) {
        AboutAlrelio = aboutAlrelio;
    }

    public String getTerms() {
        return Terms;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(String privacy) {
        Privacy = privacy;
    }

    public ArrayList<AboutUsInfoItem> getInfo() {
        return Info;
    }

    public void setInfo(ArrayList<AboutUsInfoItem> info) {
        Info = info;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this config.
     */
    public ArrayList<String[]> getFeedbackOptions() { return feedbackOptions; }

    public void setFeedbackOptions(ArrayList<String[]> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public ArrayList<Integer> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Integer> brands) {
        this.brands = brands;
    }

    public long getCallCenterNumber() {
        return CallCenterNumber;
    }

    public void setCallCenterNumber(long callCenterNumber) {
        CallCenterNumber = callCenterNumber;
    }

    public String getTenorWarranty() {
        return TenorWarranty;
    }

    public void setTenorWarranty(String tenorWarranty) {
        TenorWarranty = tenorWarranty;
    }

    public BrandConnect getBrandConnect() {
        return brandConnect;
    }

    public void setBrandConnect(BrandConnect brandConnect) {
        this.brandConnect = brandConnect;
    }

    public ArrayList<ProductSelection> getSerialImeiHelpContent() {
        return serialImeiHelpContent;
    }

    public void setSerialImeiHelpContent(ArrayList<ProductSelection> serialImeiHelpContent) {
        this.serialImeiHelpContent = serialImeiHelpContent;
    }

    /**
     * Returns the same map instance, keyed by the integers parsed from the JSON keys.
     */
    public HashMap<Integer, ArrayList<ServiceFeedback>> getServiceFeedbackList() {
        return serviceFeedbackList;
    }

    public void setServiceFeedbackList(HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList) {
        this.serviceFeedbackList = serviceFeedbackList;
    }

    public boolean isShowFAQs() {
        return showFAQs;
    }

    public void setShowFAQs(boolean showFAQs) {
        this.showFAQs = showFAQs;
    }

    public ArrayList<AssetsInfo> getAssetsInfoInfo() {
        return assetsInfoInfo;
    }

    public void setAssetsInfoInfo(ArrayList<AssetsInfo> assetsInfoInfo) {
        this.assetsInfoInfo = assetsInfoInfo;
    }

    public ArrayList<Integer> getBerDocuments() {
        return berDocuments;
    }

    public void setBerDocuments(ArrayList<Integer> berDocuments) {
        this.berDocuments = berDocuments;
    }

    public String getWarrantyDisclaimerHeader() {
        return warrantyDisclaimerHeader;
    }

    public void setWarrantyDisclaimerHeader(String warrantyDisclaimerHeader) {
        this.warrantyDisclaimerHeader = warrantyDisclaimerHeader;
    }

    public String getWarrantyDisclaimerDescription() {
        return warrantyDisclaimerDescription;
    }

    public void setWarrantyDisclaimerDescription(String warrantyDisclaimerDescription) {
        this.warrantyDisclaimerDescription = warrantyDisclaimerDescription;
    }

    public HashMap<String, DiagnosisConfigEvent> getDiagnosisConfig() {
        return diagnosisConfig;
    }

    public void setDiagnosisConfig(HashMap<String, DiagnosisConfigEvent> diagnosisConfig) {
        this.diagnosisConfig = diagnosisConfig;
    }

    public String getTermsForWarrantyRegistration() {
        return termsForWarrantyRegistration;
    }

    public void setTermsForWarrantyRegistration(String termsForWarrantyRegistration) {
        this.termsForWarrantyRegistration = termsForWarrantyRegistration;
    }

    public String getPrivacyPolicyForWarrantyRegistration() {
        return privacyPolicyForWarrantyRegistration;
    }

    public void setPrivacyPolicyForWarrantyRegistration(String privacyPolicyForWarrantyRegistration) {
        this.privacyPolicyForWarrantyRegistration = privacyPolicyForWarrantyRegistration;
    }

    public String[] getApplicationIDs() {
        return applicationIDs;
    }

    public void setApplicationIDs(String[] applicationIDs) {
        this.applicationIDs = applicationIDs;
    }

    /**
     * Returns the array itself, so writes to its elements show up through this config.
     */
    public String[] getKotakPlanModels() {
        return kotakPlanModels;
    }

    public void setKotakPlanModels(String[] kotakPlanModels) {
        this.kotakPlanModels = kotakPlanModels;
    }

    /**
     * Starts true and becomes false only when the JSON or a caller sets it so.
     */
    public boolean isShowNormalRepairOptions() {
        return showNormalRepairOptions;
    }

    public void setShowNormalRepairOptions(boolean showNormalRepairOptions) {
        this.showNormalRepairOptions = showNormalRepairOptions;
    }

    public boolean isShowAlrelioGuide() {
        return showAlrelioGuide;
    }

    public void setShowAlrelioGuide(boolean showAlrelioGuide) {
        this.showAlrelioGuide = showAlrelioGuide;
    }

    public boolean isShowRepairOptions() {
        return showRepairOptions;
    }

    public void setShowRepairOptions(boolean showRepairOptions) {
        this.showRepairOptions = showRepairOptions;
    }

    public boolean isShowFindServiceCenter() {
        return showFindServiceCenter;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        this.showFindServiceCenter = showFindServiceCenter;
    }


    public boolean isShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    public void setShowRaiseClaim(boolean showRaiseClaim) {
        ShowRaiseClaim = showRaiseClaim;
    }

    public ArrayList<CountryData> getCountryDatalist() {
        return countryDatalist;
    }

    public void setCountryDatalist(ArrayList<CountryData> countryDatalist) {
        this.countryDatalist = countryDatalist;
    }

    public int getMinimumInvoiceValue() {
        return minimumInvoiceValue;
    }

    public void setMinimumInvoiceValue(int minimumInvoiceValue) {
        this.minimumInvoiceValue = minimumInvoiceValue;
    }

    public boolean isShowInstallAndDemo() {
        return showInstallAndDemo;
    }

    public void setShowInstallAndDemo(boolean showInstallAndDemo) {
        this.showInstallAndDemo = showInstallAndDemo;
    }

    public boolean isShowServicing() {
        return showServicing;
    }

    public void setShowServicing(boolean showServicing) {
        this.showServicing = showServicing;
    }

    public boolean isShowServiceEstimator() {
        return showServiceEstimator;
    }

    public void setShowServiceEstimator(boolean showServiceEstimator) {
        this.showServiceEstimator = showServiceEstimator;
    }

    public HashMap<String, RatingDisclaimer> getRatingDisclaimers() {
        return ratingDisclaimers;
    }

    public void setRatingDisclaimers(HashMap<String, RatingDisclaimer> ratingDisclaimers) {
        this.ratingDisclaimers = ratingDisclaimers;
    }

    public boolean isShowCallOTP() {
        return showCallOTP;
    }

    public void setShowCallOTP(boolean showCallOTP) {
        this.showCallOTP = showCallOTP;
    }

    /**
     * No setter is declared, so the value comes only from the JSON key
     * "requireProductForFindServiceCenter" or stays false.
     */
    public boolean isRequireProductForFindServiceCenter() {
        return requireProductForFindServiceCenter;
    }

    /**
     * Returns the map itself. Its values are Gson's generic maps, lists, strings, Doubles or
     * booleans, not typed objects.
     */
    public HashMap<String, Object> getActionLinks() {
        return actionLinks;
    }

    public void setActionLinks(HashMap<String, Object> actionLinks) {
        this.actionLinks = actionLinks;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public ArrayList<Distance> getDistances() {
        return distances;
    }

    public void setDistances(ArrayList<Distance> distances) {
        this.distances = distances;
    }

    /**
     * Returns the raw map for the "android" key, with the same generic value types as the action
     * links.
     */
    public HashMap<String, Object> getAndroid() {
        return android;
    }

    public void setAndroid(HashMap<String, Object> android) {
        this.android = android;
    }

    /**
     * No setter is declared, so this is whatever the JSON gave for "uploadBucket", or null.
     */
    public String getUploadBucket() { return uploadBucket; }

    public boolean isSSOEnabled() {
        return isSSOEnabled;
    }

    public void setSSOEnabled(boolean SSOEnabled) {
        isSSOEnabled = SSOEnabled;
    }

    public ConfigLegalParams getConfigLegalParams() {
        return configLegalParams;
    }

    public void setConfigLegalParams(ConfigLegalParams configLegalParams) {
        this.configLegalParams = configLegalParams;
    }

    public boolean isShowTradeIn() {
        return ShowTradeIn;
    }

    public void setShowTradeIn(boolean showTradeIn) {
        ShowTradeIn = showTradeIn;
    }

    public String getConsentURL() {
        return ConsentURL;
    }

    public void setConsentURL(String consentURL) {
        ConsentURL = consentURL;
    }

    /**
     * The date is kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("MinVersionExpiryDate")
    private String minVersionExpiryDate;

    public String getMinVersionExpiryDate() {
        return minVersionExpiryDate;
    }

    public void setMinVersionExpiryDate(String minVersionExpiryDate) {
        this.minVersionExpiryDate = minVersionExpiryDate;
    }

    @SerializedName("MinVersionSupported")
    private boolean minVersionSupported;

    /**
     * Named with "get" rather than "is"; it returns false when "MinVersionSupported" is missing.
     */
    public boolean getMinVersionSupported() {
        return minVersionSupported;
    }

    public void setMinVersionSupported(boolean minVersionSupported) {
        this.minVersionSupported = minVersionSupported;
    }

    /**
     * Declared after its accessors, which does not matter to Gson, because binding goes by key
     * name, not by field order.
     */
    @SerializedName("RatingDisclaimers")
    private HashMap<String, RatingDisclaimer> ratingDisclaimers;

}
