package alrelio.android.consumer.android;

import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Application-wide object graph, built once in AlrelioApp.initAppComponent.
 */
public interface AppComponent {
    Context getContext();

    ConsumerDataSource getRepository();

    AlrelioLocalDataSource getLocalDataSource();

    SchedulerProvider2 getSchedulers();

    Picasso getPicasso();

    AlrelioPreferences getDataManager();

    /**
     * Sets AlrelioApp.dataManager. This must run before anything in the app reads that field.
     */
    void inject(AlrelioApp alrelioApp);
}
