/*
 * Dagger factory that returns the activity an ActivityProvidersModule was built with, after
 * Preconditions.checkNotNull confirms it is not null. Each get returns that same activity object,
 * because the module holds it in a final field.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlrelioActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final ActivityProvidersModule module;

  public AlrelioActivityModule_ProvidesActivityFactory(ActivityProvidersModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static AlrelioActivityModule_ProvidesActivityFactory create(ActivityProvidersModule module) {
    return new AlrelioActivityModule_ProvidesActivityFactory(module);
  }

  public static Activity provideActivity(ActivityProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
