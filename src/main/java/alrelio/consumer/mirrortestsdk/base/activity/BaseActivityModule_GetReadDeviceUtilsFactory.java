/*
 * Dagger factory that pairs a BaseActivityModule with an AlrelioPref provider and turns them into
 * ReadDeviceUtils, rejecting a null result from the module with NullPointerException. The factory
 * itself caches nothing; DaggerBaseActivityComponent wraps it in DoubleCheck, so there the module
 * is asked only once per component.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Supplies ReadDeviceUtils built by the module from a AlrelioPref.
 */
public final class BaseActivityModule_GetReadDeviceUtilsFactory implements Factory<ReadDeviceUtils> {
  private final BaseActivityModule module;

  /**
   * Held as a provider so the preference object is looked up only when get() runs, not when the
   * factory is constructed.
   */
  private final Provider<AlrelioPref> alrelioPrefProvider;

  public BaseActivityModule_GetReadDeviceUtilsFactory(BaseActivityModule module,
      Provider<AlrelioPref> alrelioPrefProvider) {
    this.module = module;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public ReadDeviceUtils get() {
    // The AlrelioPref is fetched from its provider on every get(), before the module is asked.
    return getReadDeviceUtils(module, alrelioPrefProvider.get());
  }

  public static BaseActivityModule_GetReadDeviceUtilsFactory create(BaseActivityModule module,
      Provider<AlrelioPref> alrelioPrefProvider) {
    return new BaseActivityModule_GetReadDeviceUtilsFactory(module, alrelioPrefProvider);
  }

  public static ReadDeviceUtils getReadDeviceUtils(BaseActivityModule instance,
      AlrelioPref alrelioPref) {
    return Preconditions.checkNotNull(instance.getReadDeviceUtils(alrelioPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
