/*
 * Records external storage availability under a Hawk key: a mount broadcast stores 1, and any
 * other broadcast with a non-null action stores 0.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.d("ExternalMemoryStateReceiver " + intent.getAction());
        // A broadcast with no action is logged and then dropped, leaving the stored value as it
        // was; the mount check below ignores case.
        if(intent.getAction() == null){
            return;
        }
        if(intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
            Hawk.put("diagnosisExternalMemoryStateKey", 1);
        }else {
            //If ACTION_MEDIA_REMOVED happened, it will come to this else block
            Hawk.put("diagnosisExternalMemoryStateKey", 0);

        }
    }

}
