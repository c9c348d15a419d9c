/*
 * Factory that hands out the activity, as a Context, from a BaseActivityModule.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity context held by BaseActivityModule.
 */
public final class BaseActivityModule_ActivityContextFactory implements Factory<Context> {
  private final BaseActivityModule module;

  public BaseActivityModule_ActivityContextFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // get and the static activityContext share one path, so both keep the null check.
    return activityContext(module);
  }

  public static BaseActivityModule_ActivityContextFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ActivityContextFactory(module);
  }

  public static Context activityContext(BaseActivityModule instance) {
    // A null from activityContext is never returned: checkNotNull throws a NullPointerException
    // with this message instead.
    return Preconditions.checkNotNull(instance.activityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
