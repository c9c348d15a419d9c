package alrelio.android.consumer.data.models;

/**
 * What the temporary authorization token is made of: the time, the app code, the app name and its
 * version. It is sent as JSON, so the field names are the JSON keys.
 */
public class TempAuthorization {

    private final String tzU;
    private final String appC;
    private final String appName;
    private final int versionCode;

    public TempAuthorization(String tzU, String appC, String appName, int versionCode) {
        this.tzU = tzU;
        this.appC = appC;
        this.appName = appName;
        this.versionCode = versionCode;
    }

    public String getTzU() {
        return tzU;
    }

    public String getAppC() {
        return appC;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
