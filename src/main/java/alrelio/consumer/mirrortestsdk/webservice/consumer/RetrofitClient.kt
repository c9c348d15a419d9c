/*
 * Builds one Retrofit instance from the injected OkHttp client, Gson converter and RxJava2
 * adapter, then hands out ApiService proxies from it. The base URL is read from the companion's
 * mutable baseUrl only at construction, so it must be set first.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope

@BaseApplicationScope
class RetrofitClient(
    client: OkHttpClient, gsonConverterFactory: GsonConverterFactory,
    callAdapterFactory: RxJava2CallAdapterFactory
) {
    /**
     * Retrofit rejects a blank or malformed base URL, so an unset baseUrl makes construction fail.
     */
    private val retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    // A new service instance is created on each access
    val apiService: ApiService
        get() = retrofit.create(ApiService::class.java)


    companion object {
        // Exposed to Java as a plain static field, so Java callers can assign it directly.
        @JvmField
        var baseUrl = ""
        var accessToken = ""
        var sessionId = ""
        val isEnabled :Boolean
            get() {
            return false
        }
    }
}
