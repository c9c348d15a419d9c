/*
 * Supplies the Retrofit Gson converter by calling NetworkModule.provideGsonConverterFactory; it
 * needs no inputs besides the module.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;

    /**
     * Each call builds a new Gson and converter; sharing comes from the component's DoubleCheck
     * wrapper.
     */
    @Override
    public GsonConverterFactory get() {
        return createInstance();
    }

    public GsonFactory(final NetworkModule module) {
        this.module = module;
    }

    public final GsonConverterFactory createInstance() {
        return provideGsonConverterFactory(module);
    }

    public static GsonFactory create(final NetworkModule module) {
        return new GsonFactory(module);
    }

    /**
     * A null converter from the module throws NullPointerException with the quoted message.
     */
    public static GsonConverterFactory provideGsonConverterFactory(final NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides "
                + "method");
    }
}
