/*
 * Hands out RxJava schedulers: the shared I/O pool, the computation pool and the Android main
 * thread, so callers choose where work runs.
 */
package alrelio.android.consumer.base.network;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider2 {


    public Scheduler io() {
        return Schedulers.io();

   }

   public   Scheduler computation() {

      return Schedulers.computation();

   }


    public  Scheduler mainThread() {

           return AndroidSchedulers.mainThread();


    }
}
