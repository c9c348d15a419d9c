/*
 * Turns an ActivityModule into a factory for the BaseView2 it holds. Both get and the static
 * provideDependency read the module's stored view and throw if it is null.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.base.presenter.BaseView2;

public final class ActivityModuleFactory implements Factory<BaseView2> {
  private final ActivityModule module;

  public ActivityModuleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseView2 get() {
    return provideDependency(module);
  }

  public static ActivityModuleFactory create(ActivityModule module) {
    return new ActivityModuleFactory(module);
  }

  /**
   * Being static, this lets callers get the view without creating a factory.
   */
  public static BaseView2 provideDependency(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getDependency(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
