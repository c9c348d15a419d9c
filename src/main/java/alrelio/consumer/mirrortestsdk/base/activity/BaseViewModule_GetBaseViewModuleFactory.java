/*
 * Dagger factory that supplies a BaseViewModule by asking an existing BaseViewModule for one
 * through getBaseViewModule on each get(); a null answer makes the static helper throw
 * NullPointerException instead of passing null on.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseViewModule_GetBaseViewModuleFactory implements Factory<BaseViewModule> {
  private final BaseViewModule module;

  public BaseViewModule_GetBaseViewModuleFactory(BaseViewModule module) {
    this.module = module;
  }

  @Override
  public BaseViewModule get() {
    return getBaseViewModule(module);
  }

  public static BaseViewModule_GetBaseViewModuleFactory create(BaseViewModule module) {
    return new BaseViewModule_GetBaseViewModuleFactory(module);
  }

  public static BaseViewModule getBaseViewModule(BaseViewModule instance) {
    return Preconditions.checkNotNull(instance.getBaseViewModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
