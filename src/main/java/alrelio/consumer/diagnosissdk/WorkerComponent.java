/*
 * Member-injection entry points for the two background workers, DiagnosisWorker and
 * SyncLocalDataWorker, implemented by WorkerComponentImpl.
 */
package alrelio.consumer.diagnosissdk;

import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker;
import alrelio.consumer.mirrortestsdk.android.scopes.ActivityScope;

@ActivityScope
public interface WorkerComponent {

    void inject(DiagnosisWorker worker);
    void inject(SyncLocalDataWorker worker);
}
