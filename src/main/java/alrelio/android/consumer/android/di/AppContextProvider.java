package alrelio.android.consumer.android.di;

import android.content.Context;

import alrelio.android.consumer.android.AlrelioApp;

public class AppContextProvider {

    /**
     * Every request for a Context gets this same AlrelioApp instance. A null here surfaces later
     * as a NullPointerException in ContextFactory.
     */
    private final AlrelioApp app;


    public AppContextProvider(AlrelioApp app) {

        this.app = app;
    }


    public Context getContext() {

        return app;
    }

}
