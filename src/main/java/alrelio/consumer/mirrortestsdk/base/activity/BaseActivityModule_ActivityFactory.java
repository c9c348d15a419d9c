/*
 * Factory that hands out the Activity held by a BaseActivityModule.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity held by BaseActivityModule.
 */
public final class BaseActivityModule_ActivityFactory implements Factory<Activity> {
  private final BaseActivityModule module;

  public BaseActivityModule_ActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity(module);
  }

  /**
   * create wraps the module without calling it; the activity is read only when get is called.
   */
  public static BaseActivityModule_ActivityFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ActivityFactory(module);
  }

  public static Activity activity(BaseActivityModule instance) {
    // checkNotNull throws a NullPointerException with this message rather than returning a null
    // Activity.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
