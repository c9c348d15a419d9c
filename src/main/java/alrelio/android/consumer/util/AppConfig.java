package alrelio.android.consumer.util;

/**
 * The profile screens' view of the app config (read through AppConfigHelper): the country's
 * phone code as the country code (e.g. "+44", stripped from typed numbers), its ISO code as the
 * phone region, and whether the mobile number is an editable profile field, which it is when the
 * login is by e-mail.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getCountryCode() {
        return AppConfigHelper.getPhoneCode();
    }

    public static String getRegionCode() {
        return AppConfigHelper.getCountryCode();
    }

    public static boolean isMobileNumberEditable() {
        return AppConfigHelper.isEmailLogin();
    }
}
