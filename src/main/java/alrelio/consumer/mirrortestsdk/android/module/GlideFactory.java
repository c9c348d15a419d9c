/*
 * Supplies Glide's RequestManager by fetching the context from its provider and passing it to
 * GlideModule.provideGlide.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlideFactory implements Factory<RequestManager> {
    private final GlideModule module;

    private final Provider<Context> contextProvider;

    /**
     * Each call creates through the module again; the component keeps a single result via
     * DoubleCheck.
     */
    @Override
    public RequestManager get() {
        return createInstance();
    }

    public GlideFactory(final GlideModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public final RequestManager createInstance() {
        // In the component the provider is the application context, so the manager follows the
        // application's lifetime rather than any activity's.
        return provideGlide(module, contextProvider.get());
    }

    public static GlideFactory create(final GlideModule module, final Provider<Context> contextProvider) {
        return new GlideFactory(module, contextProvider);
    }

    public static RequestManager provideGlide(final GlideModule instance, final Context context) {
        return Preconditions.checkNotNull(instance.provideGlide(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
