/*
 * Supplies the application context by calling AppModule.provideApplicationContext, which returns
 * the Application passed to AppModule.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
    private final AppModule module;

    /**
     * No caching here; the component's DoubleCheck wrapper keeps the first result.
     */
    @Override
    public Context get() {
        return createInstance();
    }

    public ApplicationContextFactory(final AppModule module) {
        this.module = module;
    }

    public final Context createInstance() {
        return provideContext(module);
    }

    public static ApplicationContextFactory create(final AppModule module) {
        return new ApplicationContextFactory(module);
    }

    /**
     * A null Application in AppModule surfaces here as NullPointerException on first request, not
     * when the module is built.
     */
    public static Context provideContext(final AppModule instance) {
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
