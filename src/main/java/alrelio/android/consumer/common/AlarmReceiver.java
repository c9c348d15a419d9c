/*
 * Broadcast receiver that logs the received intent's action and then calls
 * FirstBootScheduler.scheduleFirstBoot for every broadcast it gets, whatever the action.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.util.FirstBootScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("AlarmReceiver", intent.getAction());
        FirstBootScheduler.scheduleFirstBoot();
    }
}
