/*
 * Collects the Application, SDK auth string and environment flag that Alrelio.create reads, and on
 * construction writes default endpoint values into the shared RetrofitClient. Later setBaseUrls
 * calls overwrite those values; build() then hands this builder to Alrelio.create.
 */
package alrelio.consumer.mirrortestsdk.base.activity

import android.app.Application
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient
import alrelio.consumer.mirrortestsdk.webservice.consumer.getBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.consumer.getCrackDConfigBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.consumer.getCrackdBaseUrl

/**
 * A builder to set up and create [Alrelio].
 */
class AlrelioBuilder (val application: Application?, val clientSecretKey: String, private val isForProduction:Boolean) {
    /**
     * When left null, Alrelio builds its own component from the application.
     */
    private var appComponent: AlrelioAppComponent? = null
    var isSimulated = false
        private set

    init {
        setEnvironment()
    }

    fun getAppComponent() = appComponent
    fun setAppComponent(appComponent: AlrelioAppComponent?): AlrelioBuilder {
        this.appComponent = appComponent
        return this
    }

    private fun setEnvironment(): AlrelioBuilder {
        setBaseUrls(getBaseUrl(isForProduction),getCrackdBaseUrl(isForProduction),getCrackDConfigBaseUrl(isForProduction))
        return this
    }

    /**
     * Each null or empty argument falls back to the isForProduction default, so setBaseUrls() with
     * no arguments restores all three defaults. The values go into process-wide RetrofitClient
     * fields, so whichever builder calls this last wins.
     */
    fun setBaseUrls(baseUrl: String? = "", crackdBaseUrl: String? = "", crackDConfigBaseUrl: String? = ""): AlrelioBuilder {
        RetrofitClient.baseUrl =
                if (baseUrl.isNullOrEmpty()) getBaseUrl(isForProduction) else baseUrl
        RetrofitClient.sessionId = (
                if (crackdBaseUrl.isNullOrEmpty()) getCrackdBaseUrl(isForProduction) else crackdBaseUrl
        )
        RetrofitClient.accessToken = (
                if (crackDConfigBaseUrl.isNullOrEmpty()) getCrackDConfigBaseUrl(isForProduction) else crackDConfigBaseUrl
        )

        return this
    }

    /**
     * Returns Unit. The created object is reached through Alrelio.instance.
     */
    fun build() = Alrelio.create(this)

}
