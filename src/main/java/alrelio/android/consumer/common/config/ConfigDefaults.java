package alrelio.android.consumer.common.config;

/**
 * Values the app falls back on when the app config does not give them.
 */
public final class ConfigDefaults {

    /** The package names of the apps that share device data with this one: this app alone. */
    public static final String[] applicationIds = {"alrelio.android.consumer"};

    private ConfigDefaults() {
    }
}
