/*
 * OkHttp interceptor that adds device, app, locale, country and authorisation headers to every
 * outgoing request, logs the resulting headers without the token-bearing ones, then passes the
 * request on down the chain. All values are read from AlrelioPref, resources and Build at call
 * time, so a preference change affects the next request.
 */
package alrelio.consumer.diagnosissdk.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.ApplicationScope;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.AuthorizationUtils;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

@ApplicationScope
public class HeaderInterceptor implements Interceptor {

    private final Context context;
    private final AlrelioPref prefs;

    public HeaderInterceptor(@ApplicationContext Context context,
                             AlrelioPref prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The same stored app name is sent under two headers, source and app.
        String appName = prefs.getRestClientAppName();

        // addHeader appends, so a header the request already carries under the same name ends up
        // with two values. CountryCode falls back to the device locale's country when none is
        // stored.
        Request.Builder builder = request.newBuilder()
                .addHeader("DeviceType", "Android")
                .addHeader("Version", String.valueOf(ActivityUtils.getVersionCode(context.getApplicationContext())))
                .addHeader("source", appName)
                .addHeader("app", appName)
                .addHeader("Timezone", DateTimeUtils.getOffset())
                .addHeader("LanguageCode", context.getString(R.string.app_language))
                .addHeader("SDKVersion", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("OSVersion", Build.VERSION.RELEASE)
                .addHeader("DiagnosisSDKVersion", "1.1.5")
                .addHeader("MirrorSDKVersion", "1.1.5")
                .addHeader("BuildType", "release")
                .addHeader("CountryCode", prefs.getString("CountryCode", Locale.getDefault().getCountry()));

        // AppVersion is added only when a non-empty AppVersionCode is stored.
        if (!TextUtils.isEmpty(prefs.getString("AppVersionCode"))) {
            builder.addHeader("AppVersion", prefs.getString("AppVersionCode"));
        }
        // A stored CountryID takes priority. Without one, a country code equal to US sends the
        // fixed value 233. Any other country sends no CountryID header.
        if (!TextUtils.isEmpty(prefs.getString("CountryID", ""))) {
            builder.addHeader("CountryID", prefs.getString("CountryID", ""));
        } else if (prefs.getString("CountryCode", Locale.getDefault().getCountry()).equals("US")) {
            builder.addHeader("CountryID", "233");
        }


        if (!TextUtils.isEmpty(prefs.getString("AirtelConsumerAccessToken"))) {
            builder.addHeader("consumertoken", prefs.getString("AirtelConsumerAccessToken"));
        }

        // A fresh 32-character hex string is generated for every request. It is sent as co1cx2 and
        // is also passed into encrypt, together with two resource strings and the temporary
        // authorisation, to produce the dr9se2q value, so the two headers are tied to each other
        // for that request.
        String userKey = AuthorizationUtils.getTempAuthorization(context, prefs);
        String ss = context.getString(R.string.serv_temp_sk);
        String clientInfo = AuthorizationUtils.getRandomHexString(32);

        builder.addHeader("dr9se2q", AuthorizationUtils.encrypt(context, context.getString(R.string.serv_temp_s),
                clientInfo, ss, userKey));
        builder.addHeader("co1cx2", clientInfo);


        // tempAuth and Authorization are each added only when non-empty, so a logged-out user's
        // requests carry neither.
        String tempAuth = prefs.getString("TempAuth");
        if (!TextUtils.isEmpty(tempAuth)) {
            builder.addHeader("tempAuth", tempAuth);
        }

        String authorization = prefs.getString("Authorization");
        if (!TextUtils.isEmpty(authorization)) {
            builder.addHeader("Authorization", authorization);
        }

        // The built request replaces the incoming one. Only this rebuilt request goes to
        // chain.proceed and into the header log.
        request = builder.build();

        // Sensitive header values are left out of the log
        Headers loggedHeaders = request.headers().newBuilder()
                .removeAll("dr9se2q")
                .removeAll("consumertoken")
                .removeAll("tempAuth")
                .removeAll("Authorization")
                .build();
        // Logs the remaining headers serialised as JSON with Gson at debug level.
        com.orhanobut.logger.Logger.d(new Gson().toJson(loggedHeaders));

        Response response = null;
        // Failures are logged and rethrown unchanged, so callers see the same exception they would
        // have seen without this interceptor.
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e.getMessage());
            throw e;
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getMessage());
            throw e;
        }
        return response;
    }
}
