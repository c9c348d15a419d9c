/*
 * Tries once, at class initialization, to load the native "tool-checker" library and records
 * whether it worked, so callers can test isLoaded before calling checkForRoot.
 */
package alrelio.android.consumer.util;

public class NativeRootCheckerUtill {

    private static boolean loaded = false;
    static {
        try {
            System.loadLibrary("tool-checker");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            com.orhanobut.logger.Logger.e("error :" + e.getMessage());
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public native int checkForRoot(Object[] pTags);


}
