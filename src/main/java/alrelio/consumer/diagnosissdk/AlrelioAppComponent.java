/*
 * Declares the app-wide bindings other components read (context, diagnosis service wrapper,
 * schedulers, preferences and a Glide request manager) and a member-injection entry point for
 * Alrelio.
 */
package alrelio.consumer.diagnosissdk;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.ApplicationScope;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

@ApplicationScope
public interface AlrelioAppComponent {

    @ApplicationContext
    Context getContext();

    DiagnosisServiceWrapper getAlrelioRepository();

    SchedulerProvider getSchedulerProvider();

    AlrelioPref getAlrelioPref();

    RequestManager getGlide();

    /**
     * Member-injection entry point. Implementations fill the injected fields of the given Alrelio
     * instance.
     */
    void injectDependencies(Alrelio alrelio);
}
