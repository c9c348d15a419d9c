package alrelio.consumer.mirrortestsdk.common;

/**
 * The client keys whose identifier value is a full Authorization rather than a TempAuth. No key is
 * known to this build, so there is no entry.
 */
public enum AuthorizationClass {
}
