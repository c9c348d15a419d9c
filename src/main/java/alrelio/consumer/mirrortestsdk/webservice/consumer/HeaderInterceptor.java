/*
 * OkHttp interceptor that copies each outgoing request, appends device, app, locale, country and
 * authorization headers read from the Context and AlrelioPref, then passes the rebuilt request
 * down the chain. Optional headers are added only when their stored preference value is non-empty.
 * The encrypted auth header is built together with a fresh random value on every request. Header
 * names, not values, are logged before proceeding, and any exception from the chain is logged and
 * rethrown unchanged.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.AuthorizationUtils;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

@BaseApplicationScope
public class HeaderInterceptor implements Interceptor{

    private final Context context;
    private final AlrelioPref pref;

    public HeaderInterceptor(@ApplicationContext Context context, AlrelioPref pref) {
        this.context = context;
        this.pref = pref;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Request.Builder requestBuilder;

        // The same stored client name is sent as both the source and app headers.
        String clientId = pref.getRestClientAppName();

        // addHeader appends rather than replaces, so a header already on the original request with
        // one of these names is sent twice.
        requestBuilder = originalRequest.newBuilder()
                .addHeader("DeviceType", "Android")
                .addHeader("Version", String.valueOf(ActivityUtils.getVersionCode(context.getApplicationContext())))
                .addHeader("source", clientId)
                .addHeader("app", clientId)
                .addHeader("Timezone", DateTimeUtils.getOffset())
                .addHeader("LanguageCode", context.getString(R.string.app_language))
                .addHeader("SDKVersion", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("OSVersion", Build.VERSION.RELEASE)
                .addHeader("MirrorSDKVersion", "1.1.5")
                .addHeader("BuildType", "release")
                .addHeader("CountryCode", pref.getString("CountryCode", Locale.getDefault().getCountry()));

        if (!TextUtils.isEmpty(pref.getString("DiagVersionCode"))) {
            requestBuilder.addHeader("DiagnosisSDKVersion", pref.getString("DiagVersionCode"));
        }

        if (!TextUtils.isEmpty(pref.getString("AppVersionCode"))) {
            requestBuilder.addHeader("AppVersion", pref.getString("AppVersionCode"));
        }

        // A stored CountryID wins; otherwise a country code of US (stored, or the device locale
        // when none is stored) gets the fixed ID 233, and any other country sends no CountryID
        // header.
        if (!TextUtils.isEmpty(pref.getString("CountryID", ""))) {
            requestBuilder.addHeader("CountryID", pref.getString("CountryID", ""));
        } else if (pref.getString("CountryCode", Locale.getDefault().getCountry()).equals("US")) {
            requestBuilder.addHeader("CountryID", "233");
        }

        if (!TextUtils.isEmpty(pref.getString("AirtelConsumerAccessToken"))) {
            requestBuilder.addHeader("consumertoken", pref.getString("AirtelConsumerAccessToken"));
        }

        String unixTime = AuthorizationUtils.getTempAuthorization(context, pref);
        String serv_temp_sk = context.getString(R.string.serv_temp_sk);
        // A new random value is made per request and used both as an encrypt input and,
        // unencrypted, as the co1cx2 header, so the two headers must stay paired.
        String randomToken = AuthorizationUtils.getRandomHexString(32);

        // Encrypted auth header plus the random value it was built with
        requestBuilder.addHeader("dr9se2q", AuthorizationUtils.encrypt(context, context.getString(R.string.serv_temp_s), randomToken, serv_temp_sk, unixTime));
        requestBuilder.addHeader("co1cx2", randomToken);

        String tempAuth = pref.getString("TempAuth");
        if (!TextUtils.isEmpty(tempAuth)) {
            requestBuilder.addHeader("tempAuth", tempAuth);
        }

        String authorization = pref.getString("Authorization");
        if (!TextUtils.isEmpty(authorization)) {
            requestBuilder.addHeader("Authorization", authorization);
        }
        Request request = requestBuilder.build();

        // Only the header names are serialized to JSON for logging, so token values never reach
        // the log here.
        Logger.d(new Gson().toJson(request.headers().names()));
        Response response = null;
        try {
            response =
                    chain.proceed(request);
        } catch (IOException ex) {
            Logger.d(ex.getMessage());
            throw ex;
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
            throw ex;
        }
        return response;
    }

}
