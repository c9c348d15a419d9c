/*
 * Gson fills a nullable list of LegalConfigWrapper entries from the JSON key LegalConfigs.
 */
package alrelio.android.consumer.data.models

import com.google.gson.annotations.SerializedName

data class LegalConfigWrapperList(@SerializedName("LegalConfigs")
    val legalConfigs: ArrayList<LegalConfigWrapper>?)
