/*
 * A background job that injects a SyncPresenter, asks it to sync the next result, and then reports
 * success. It passes itself as the view to BaseViewModule during injection, and every one of its
 * view callbacks, including onSyncFinished, does nothing.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;

import alrelio.consumer.diagnosissdk.WorkerComponentImpl;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;

public class SyncLocalDataWorker extends Worker implements DiagnosisContract.DiagnosisView {

    SyncPresenter syncHelper;

    public SyncLocalDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        Logger.d("SyncLocalDataWorker doWork");
        // Injection has to come first, because syncHelper is null until then.
        injectDependencies();
        syncHelper.syncNextResult();
        // Success is returned as soon as syncNextResult returns, whatever that call did; doWork
        // does not wait for onSyncFinished.
        return Result.success();
    }

    private void injectDependencies() {
        WorkerComponentImpl.newBuilder()
                .setComponent(Alrelio.getInstance().getDiagnosisComponent())
                .setViewModule(new BaseViewModule(this))
                .build().inject(SyncLocalDataWorker.this);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToastMessage(String message, boolean error) {

    }

    @Override
    public void onSyncFinished() {

    }

    @Override
    public void accessTokenExpired() {

    }
}
