/*
 * Builds ImageUploadPresenter objects from seven providers, even though the class name mentions a
 * different presenter. The constructor and the static create only store the providers. No provider
 * is read until get is called. Each get call reads all seven providers in a fixed order and passes
 * the results to newInstance, which returns a new ImageUploadPresenter each time. The order of the
 * arguments must match the ImageUploadPresenter constructor from start to end.
 */
package alrelio.android.consumer.common.videoUtility;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Implements Factory for ImageUploadPresenter, so anything that asks for that type through this
 * factory gets the result of createPresenter.
 */
public final class VideoVerificationPresenter_Factory implements dagger.internal.Factory<ImageUploadPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;
    /**
     * Holds the SchedulerProvider2 source; whatever its name says, its value goes in as the
     * presenter's second constructor argument.
     */
    private final Provider<SchedulerProvider2> preferenceProvider;
    /**
     * Supplies the BaseView2 that becomes the presenter's view, in third position.
     */
    private final Provider<BaseView2> navigatorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AlrelioPreferences> cacheProvider;
    private final Provider<Picasso> picassoProvider;

    public VideoVerificationPresenter_Factory(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> preferenceProvider,
            Provider<BaseView2> navigatorProvider,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AlrelioPreferences> cacheProvider,
            Provider<Picasso> picassoProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferenceProvider = preferenceProvider;
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public ImageUploadPresenter get() {
        // No instance is cached: every call builds a new presenter from freshly read provider
        // values.
        return createPresenter();
    }

    public ImageUploadPresenter createPresenter() {
        // Providers are read in field order, and any exception a provider throws reaches the
        // caller before construction starts.
        return newInstance(
                dataSourceProvider.get(),
                preferenceProvider.get(),
                navigatorProvider.get(),
                contextProvider.get(),
                analyticsProvider.get(),
                cacheProvider.get(),
                picassoProvider.get());
    }

    /**
     * Equivalent to the constructor; it exists so callers can build the factory through a static
     * method without naming the type's constructor.
     */
    public static VideoVerificationPresenter_Factory create(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> preferenceProvider,
            Provider<BaseView2> navigatorProvider,
            Provider<Context> contextProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<AlrelioPreferences> cacheProvider,
            Provider<Picasso> picassoProvider) {
        return new VideoVerificationPresenter_Factory(
                dataSourceProvider,
                preferenceProvider,
                navigatorProvider,
                contextProvider,
                analyticsProvider,
                cacheProvider,
                picassoProvider);
    }

    /**
     * Takes values that are already resolved, so a presenter can be built without providers; the
     * arguments go through in the same order they are received.
     */
    public static ImageUploadPresenter newInstance(
            ConsumerDataSource dataSource,
            SchedulerProvider2 preferenceProvider,
            BaseView2 view,
            Context context,
            AnalyticsTracker analyticsTracker,
            AlrelioPreferences cache,
            Picasso picasso) {
        return new ImageUploadPresenter(
                dataSource,
                preferenceProvider,
                view,
                context,
                analyticsTracker,
                cache,
                picasso);
    }
}
