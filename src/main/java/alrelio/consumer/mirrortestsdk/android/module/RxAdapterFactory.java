/*
 * Supplies Retrofit's RxJava2 call adapter factory from NetworkModule.provideRxAdapterFactory; the
 * component feeds it, with the Gson factory and OkHttp client, into RetrofitClient.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
    private final NetworkModule module;

    /**
     * Creates a new adapter factory per call; the component's DoubleCheck keeps one.
     */
    @Override
    public RxJava2CallAdapterFactory get() {
        return createInstance();
    }

    public RxAdapterFactory(final NetworkModule module) {
        this.module = module;
    }

    public final RxJava2CallAdapterFactory createInstance() {
        return provideRxAdapterFactory(module);
    }

    public static RxAdapterFactory create(final NetworkModule module) {
        return new RxAdapterFactory(module);
    }

    /**
     * A null return throws NullPointerException with the quoted message.
     */
    public static RxJava2CallAdapterFactory provideRxAdapterFactory(final NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideRxAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
