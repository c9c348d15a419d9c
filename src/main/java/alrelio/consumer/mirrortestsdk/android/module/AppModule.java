package alrelio.consumer.mirrortestsdk.android.module;

import android.app.Application;
import android.content.Context;

import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope;

/**
 * Hands out the Application it was given as the application-wide context.
 */
public class AppModule {

    private final Application application;

    /**
     * A null application is not checked here. It fails with a NullPointerException when the
     * context is first requested.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Provides the Application Context having Applications Life-Span
     * is only applicable to retrieve this particular dependency i.e.
     * Application Context is being provided here
     *
     * @return Context
     */
    @ApplicationContext
    @BaseApplicationScope
    public Context provideApplicationContext() {
        return application;
    }

}
