/*
 * Runs as an OkHttp interceptor: for each outgoing call it copies the request, appends headers
 * built from fixed device values and stored preferences, and passes the copy on with
 * chain.proceed. Preferences are read on every call, so a token stored after sign-in applies to
 * the next request without rebuilding the client.
 */
package alrelio.android.consumer.webservice.consumer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * Adds the app's headers to every backend request: device and app details, country and language,
 * the temporary authorization and, once signed in, the access token. Optional headers are
 * sent only when their stored value is non-empty.
 */
public class ApiClientConfig implements Interceptor {

    private final Context context;
    private final AlrelioPreferences preferences;

    public ApiClientConfig(Context context, AlrelioPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The same app name goes out under both "source" and "app".
        String appName = context.getString(R.string.rest_client_app_name);
        // Timezone is the raw offset in minutes, ignoring daylight saving: UTC+5:30 is 19800000 ms
        // / 60000 = 330. addHeader appends, so a header already on the request is kept alongside
        // the new one.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("DeviceType", "Android")
                .addHeader("Version", preferences.getString("AppVersionCode"))
                .addHeader("source", appName)
                .addHeader("app", appName)
                .addHeader("Timezone", String.valueOf(TimeZone.getDefault().getRawOffset() / 60000))
                .addHeader("LanguageCode", Locale.getDefault().getLanguage())
                .addHeader("SDKVersion", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("OSVersion", String.valueOf(Build.VERSION.RELEASE))
                .addHeader("CountryCode", preferences.getString("CountryCode", Locale.getDefault().getCountry()));

        String tempAuth = preferences.getString("TempAuth");
        // isEmpty also covers null, so an absent value sends no header.
        if (!TextUtils.isEmpty(tempAuth)) builder.addHeader("tempAuth", tempAuth);
        String accessToken = preferences.getString("AccessToken");
        if (!TextUtils.isEmpty(accessToken)) builder.addHeader("Authorization", accessToken);
        return chain.proceed(builder.build());
    }
}
