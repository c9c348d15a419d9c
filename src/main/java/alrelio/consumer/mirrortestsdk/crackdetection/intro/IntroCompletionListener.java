/*
 * Callback for a finished intro flow, carrying status, user name, error and extras.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro;

import android.os.Bundle;

public interface IntroCompletionListener {
    void onComplete2(int status, String userName, String error, Bundle bundle);
}
