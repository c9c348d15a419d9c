/*
 * Builds a single Retrofit instance from the injected client, Gson converter and RxJava2 adapter,
 * and creates the diagnosis service from it. baseUrl must hold a valid URL ending in a slash
 * before construction, or Retrofit's builder throws.
 */
package alrelio.consumer.diagnosissdk.network

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import alrelio.consumer.mirrortestsdk.android.scopes.ApplicationScope

@ApplicationScope
class ApiServiceProvider(
    client: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
    callAdapterFactory: RxJava2CallAdapterFactory
) {

    /**
     * baseUrl is read once, here, so changing it later does not affect a provider that already
     * exists.
     */
    private var retrofit: Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    fun createService(): ApiServiceDiagnosis {
        return retrofit.create(ApiServiceDiagnosis::class.java)
    }

    companion object {

        /**
         * A companion property, so one value is shared by all providers.
         */
        var baseUrl = ""
    }
}
