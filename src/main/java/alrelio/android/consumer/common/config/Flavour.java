package alrelio.android.consumer.common.config;

/**
 * What differs between the app's builds (flavours). This is the standard build: no KYC step (rupee
 * amounts) and no internal test added to a bulk diagnosis.
 */
public final class Flavour {

    public static final boolean kycRequired = Boolean.parseBoolean("false");

    public static final boolean shouldAddInternalTestInBulkTest = Boolean.parseBoolean("false");

    private Flavour() {
    }
}
