/*
 * Dagger factory whose get returns the module's context. That context is the activity itself, not
 * the application context, and a null would fail Preconditions.checkNotNull.
 */
package alrelio.android.consumer.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidersModule_ContextFactory implements Factory<Context> {
  private final ActivityProvidersModule module;

  public ActivityProvidersModule_ContextFactory(ActivityProvidersModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The same object the activity factory returns, typed as Context.
    return provideContext(module);
  }

  public static ActivityProvidersModule_ContextFactory create(ActivityProvidersModule module) {
    return new ActivityProvidersModule_ContextFactory(module);
  }

  public static Context provideContext(ActivityProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
