@file:JvmName("LegalTermsKt")

package alrelio.android.consumer.util

import android.content.Context
import com.orhanobut.hawk.Hawk
import alrelio.android.consumer.R
import alrelio.android.consumer.data.models.Attributes
import alrelio.android.consumer.data.models.LegalConfigWrapper

/**
 * Gets the OTP consent from legal configs.
 * Checks both TNC_AGREEMENT_CONSUMER_APP_OTP and TNC_AGREEMENT codes.
 */
fun findOtpConsent(): LegalConfigWrapper? {
    // Matching is exact and case-sensitive, and a wrapper whose legalConfig is null never matches.
    val validCodes = listOf("TNC_AGREEMENT_CONSUMER_APP_OTP", "TNC_AGREEMENT")
    // The first match in stored order wins. If both codes are present, whichever was saved first
    // is used, whatever its position in validCodes.
    return getLegalConfigs().find { validCodes.contains(it.legalConfig?.legalConfigCode) }
}

/**
 * Gets the general Terms and Conditions (TNC) consent
 * from legal configs based on the current country ID.
 */
fun findTncConsent(): LegalConfigWrapper? {
    // Country 105 looks up a different code. Unlike findOtpConsent, this comparison ignores case.
    val tncCode = if (AppConfigHelper.getCountryId() == 105) "TNC_GST_CREDIT_NA" else "TNC_AGREE"
    return getLegalConfigs().find { it.legalConfig?.legalConfigCode.equals(tncCode, true) }
}

/**
 * Private helper to fetch the raw text content of the OTP consent.
 */
private val otpConsentText: String? get() = findOtpConsent()?.legalConfig?.text

/**
 * Process placeholders in the OTP consent text to replace them with their labels.
 */
fun termsText(context: Context): String? {
    // Returns null when there is no OTP consent or its text is null. The replacements run on the
    // raw text in the order shown.
    return otpConsentText?.replace("@tnc@", context.getString(R.string.login_terms))
            ?.replace("@privacy@", context.getString(R.string.privacy_policy))
            ?.replace("@data@", context.getString(R.string.consent_terms))
}

/**
 * Process placeholders in the TNC terms text to replace them with their labels.
 */
fun tncText(context: Context): String? {
    // Only "@tnc@" is replaced here. Any "@privacy@" or "@data@" markers stay in the returned
    // text.
    return findTncConsent()?.legalConfig?.text?.replace("@tnc@", context.getString(R.string.login_terms))
}

/**
 * Checks if the OTP consent text is available and non-empty.
 */
val hasTerms: Boolean get() = otpConsentText?.isNotEmpty() == true

/**
 * Checks if the OTP consent requires an OTP.
 */
val isOTPRequired: Boolean get() = findOtpConsent()?.legalConfig?.requiresOTP == true

/**
 * Verifies whether the OTP consent text contains the placeholder markers.
 */
val hasTnC: Boolean get() = otpConsentText?.contains("@tnc@") == true
/**
 * These flags test the raw stored text, so they reflect the markers before termsText replaces
 * them.
 */
val hasPP: Boolean get() = otpConsentText?.contains("@privacy@") == true
val hasData: Boolean get() = otpConsentText?.contains("@data@") == true

/**
 * Reads the cached legal config list from Hawk storage.
 */
private fun getLegalConfigs(): ArrayList<LegalConfigWrapper> {
    // Storage is read on every call, so each property above does a fresh read. When the key is
    // absent, the new empty list is returned.
    return Hawk.get("LegalConfigs", arrayListOf<LegalConfigWrapper>())
}

/**
 * Constructs the consent payload Map.
 * Uses the email or mobile identification field depending on the login method,
 * and also adds it to the given attributes.
 */
fun buildConsentRequest(identifier: String?, consentText: String?, attributes: ArrayList<Attributes>?, vararg consents: LegalConfigWrapper): HashMap<String, Any> {
    // Example: two consents give a two-item "ConsentArray", each with "ApplicationLegalConfigID",
    // "EmailID" or "MobileNo", "ConsentText" and "Attributes". With no consents the array is
    // empty. Values inside an item may be null.
    return hashMapOf<String, Any>("ConsentArray" to consents.map { consent ->
        val item = hashMapOf<String, Any?>("ApplicationLegalConfigID" to consent.appLegalConfigID)
        // The login mode is read again for each consent, and exactly one of "EmailID" or
        // "MobileNo" is set.
        if (AppConfigHelper.isEmailLogin()) {
            val emailLC = mutableMapOf<String, Any?>("EmailID" to identifier)
            item.putAll(emailLC)
            // The caller's list is changed in place. When attributes is null, the identifier goes
            // into the item but not into any attribute list.
            attributes?.add(Attributes("EmailID", identifier))
        } else{
            val mobileNoLC = mutableMapOf<String, Any?>("MobileNo" to identifier)
            item.putAll(mobileNoLC)
            attributes?.add(Attributes("MobileNo", identifier))
        }

        val consentTextMap = mutableMapOf<String, Any?>("ConsentText" to consentText)
        item.putAll(consentTextMap)

        // This runs after the add above, so the identifier attribute just appended is always part
        // of the output list.
        val attrMapArray = attributes?.map { attribute ->
            hashMapOf<String, Any?>("AttributeType" to attribute.attributeType, "AttributeValue" to attribute.attributeValue)
        } ?: arrayListOf()
        val attrArrayMap = mutableMapOf<String, Any?>("Attributes" to attrMapArray)
        item.putAll(attrArrayMap)
        item
    })
}
