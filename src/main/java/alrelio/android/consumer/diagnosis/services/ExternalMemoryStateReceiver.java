package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.a.g;
import com.a.b.e;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        e.a("ExternalMemoryStateReceiver " + intent.getAction());
        if(intent.getAction() == null){
            return;
        }
        if(intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
            g.a("diagnosisExternalMemoryStateKey", 1);
        }else {
            //If ACTION_MEDIA_REMOVED happened, it will come to this else block
            g.a("diagnosisExternalMemoryStateKey", 0);

        }
    }

}
