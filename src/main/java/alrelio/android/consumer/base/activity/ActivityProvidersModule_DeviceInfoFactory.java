/*
 * Dagger factory for DeviceInfo2. get has the module pass its activity to DeviceInfo2.getInstance,
 * and a null result throws NullPointerException with the message below.
 */
package alrelio.android.consumer.base.activity;

import alrelio.android.consumer.util.DeviceInfo2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidersModule_DeviceInfoFactory implements Factory<DeviceInfo2> {
  private final ActivityProvidersModule module;

  public ActivityProvidersModule_DeviceInfoFactory(ActivityProvidersModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo2 get() {
    // Whether calls share one DeviceInfo2 depends on getInstance, not on this factory.
    return provideDeviceInfo(module);
  }

  public static ActivityProvidersModule_DeviceInfoFactory create(ActivityProvidersModule module) {
    return new ActivityProvidersModule_DeviceInfoFactory(module);
  }

  public static DeviceInfo2 provideDeviceInfo(ActivityProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
