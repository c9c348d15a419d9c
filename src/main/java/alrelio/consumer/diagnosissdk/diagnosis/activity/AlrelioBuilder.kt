package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Application
import alrelio.consumer.diagnosissdk.network.ApiServiceProvider
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.webservice.consumer.getBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.consumer.getCrackDConfigBaseUrl
import alrelio.consumer.mirrortestsdk.webservice.consumer.getCrackdBaseUrl

class AlrelioBuilder(val application: Application?, val clientSecretKey: String, val isForProduction: Boolean) {

    var isSimulated: Boolean = false
        private set

    // Runs before the URL properties below are declared; they have no initialisers, so the
    // defaults set here stay until setBaseUrls is called again.
    init {
        // ApiServiceProvider gets the default base URL set here as well.
        applyDefaultBaseUrls()
    }

    lateinit var baseUrl: String

    lateinit var crackDClassifyBaseUrl: String

    lateinit var crackDConfigBaseUrl: String

    var mirrorTestSDKComponent: AlrelioAppComponent? = null
        private set

    var diagAppComponent: alrelio.consumer.diagnosissdk.AlrelioAppComponent? = null
        private set

    fun setMirrorTestSDKComponent(mirrorTestSDKComponent: AlrelioAppComponent?): AlrelioBuilder {
        this.mirrorTestSDKComponent = mirrorTestSDKComponent
        return this
    }

    fun setDiagAppComponent(diagAppComponent: alrelio.consumer.diagnosissdk.AlrelioAppComponent?): AlrelioBuilder {
        this.diagAppComponent = diagAppComponent
        return this
    }

    /**
     * Throws a RuntimeException through Alrelio.create when application is null or clientSecretKey
     * is empty.
     */
    fun build() {
        Alrelio.create(this)
    }

    /**
     * A null or empty argument falls back to the default for isForProduction. For example,
     * setBaseUrls(crackDClassifyUrl = "x") keeps the default baseUrl and config URL. Only baseUrl
     * is passed to ApiServiceProvider; the other two are just stored.
     */
    fun setBaseUrls(baseUrl: String? = "", crackDClassifyUrl: String? = "", crackDConfigUrl: String? = ""): AlrelioBuilder {
        this.baseUrl = if ((baseUrl?.length?:0) > 0) baseUrl?:"" else getBaseUrl(isForProduction)
        this.crackDClassifyBaseUrl = if ((crackDClassifyUrl?.length?:0) > 0) crackDClassifyUrl?:"" else getCrackdBaseUrl(isForProduction)
        this.crackDConfigBaseUrl = if ((crackDConfigUrl?.length?:0) > 0) crackDConfigUrl?:"" else getCrackDConfigBaseUrl(isForProduction)
        ApiServiceProvider.baseUrl = this.baseUrl
        return this
    }

    private fun applyDefaultBaseUrls(): AlrelioBuilder {
        return setBaseUrls(getBaseUrl(isForProduction), getCrackdBaseUrl(isForProduction), getCrackDConfigBaseUrl(isForProduction))
    }

}
