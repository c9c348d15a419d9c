/*
 * Dagger factory that supplies the BaseView held by a BaseViewModule: each get() calls the
 * module's getBaseView again, and the static getBaseView, callable without a factory, throws
 * NullPointerException if the module returns null.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;

public final class BaseViewModule_GetBaseViewFactory implements Factory<BaseView> {
  private final BaseViewModule module;

  public BaseViewModule_GetBaseViewFactory(BaseViewModule module) {
    this.module = module;
  }

  @Override
  public BaseView get() {
    return getBaseView(module);
  }

  public static BaseViewModule_GetBaseViewFactory create(BaseViewModule module) {
    return new BaseViewModule_GetBaseViewFactory(module);
  }

  public static BaseView getBaseView(BaseViewModule instance) {
    return Preconditions.checkNotNull(instance.getBaseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
