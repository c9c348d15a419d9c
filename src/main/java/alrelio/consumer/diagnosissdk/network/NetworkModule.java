/*
 * Provides the network stack for the diagnosis SDK. It builds an OkHttpClient with 90-second
 * timeouts, certificate pinning for two domains taken from resources, the header interceptor and a
 * logging interceptor. It also creates the API service and wraps it in DiagnosisServiceWrapper.
 * The generated factories in this package call these methods.
 */
package alrelio.consumer.diagnosissdk.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.ApplicationScope;

public class NetworkModule {

    @ApplicationScope
    OkHttpClient provideOkHttpClient(@ApplicationContext Context context, HeaderInterceptor headerInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each 90 seconds.
        httpClient.connectTimeout(90, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);

        // Each domain name is pinned to the key stored in resources. A connection to either host
        // fails if its certificate chain does not match that pin, while other hosts are not
        // pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(context.getString(R.string.alrelio_in_domain_name), context.getString(R.string.alrelio_in_ssl_key))
                .add(context.getString(R.string.alrelio_tech_domain_name), context.getString(R.string.alrelio_tech_ssl_key))
                .build();
        httpClient.certificatePinner(certificatePinner);

        // Interceptors run in the order they are added, so the logging interceptor sees the
        // headers the header interceptor has already added.
        httpClient.addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor);
        return httpClient.build();
    }

    @ApplicationScope
    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(level);
        return logging;
    }

    @ApplicationScope
    HttpLoggingInterceptor.Level provideLogLevel() {
        // With level NONE, the logging interceptor logs nothing, although it stays in the chain.
        return HttpLoggingInterceptor.Level.NONE;
    }

    @ApplicationScope
    ApiServiceDiagnosis provideApiServiceDiagnosis(ApiServiceProvider serviceProvider) {
        // The concrete service comes from ApiServiceProvider.createService.
        return serviceProvider.createService();
    }

    @ApplicationScope
    DiagnosisServiceWrapper provideDiagnosisRepository(ApiServiceDiagnosis service) {
        return new DiagnosisServiceWrapper(service);
    }

}
