/*
 * Dagger factory that builds a DeviceConditionPresenterImpl from four injected providers: a
 * ConsumerDataSource, a BaseView2, a SchedulerProvider2 and a Context. Each get call asks all four
 * providers for a value and constructs a new presenter, so the factory itself caches no instance.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceConditionFactory implements Factory<DeviceConditionPresenterImpl> {

    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<BaseView2> repositoryProvider;
    private final Provider<SchedulerProvider2> configProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public DeviceConditionFactory(Provider<ConsumerDataSource> dataSourceProvider,
            Provider<BaseView2> repositoryProvider,
            Provider<SchedulerProvider2> configProvider,
            Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceConditionPresenterImpl get() {
        return createInstance();
    }

    /**
     * Resolves the providers in the order data source, view, scheduler, context, then hands the
     * values to newInstance; if any provider throws, no presenter is built.
     */
    public DeviceConditionPresenterImpl createInstance() {
        return newInstance(
                dataSourceProvider.get(), repositoryProvider.get(), configProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point used by generated component code, equivalent to calling the constructor.
     */
    public static DeviceConditionFactory create(Provider<ConsumerDataSource> dataSourceProvider,
            Provider<BaseView2> repositoryProvider,
            Provider<SchedulerProvider2> configProvider,
            Provider<Context> contextProvider) {
        return new DeviceConditionFactory(
                dataSourceProvider, repositoryProvider, configProvider, contextProvider);
    }

    public static DeviceConditionPresenterImpl newInstance(ConsumerDataSource dataSource,
            BaseView2 repositoryProvider,
            SchedulerProvider2 configProvider, Context context) {
        // The presenter constructor takes the scheduler before the view, so the second and third
        // arguments trade places relative to this method's own parameter order.
        return new DeviceConditionPresenterImpl(
                dataSource, configProvider, repositoryProvider, context);
    }
}
