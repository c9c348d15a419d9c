package alrelio.consumer.mirrortestsdk.common;

/**
 * The client keys this SDK accepts, each with the app name sent in its requests. No key is known
 * to this build (the client-key check stays in force), so there is no entry.
 */
public enum ClientNames {
    ;

    private final String appName;

    ClientNames(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
