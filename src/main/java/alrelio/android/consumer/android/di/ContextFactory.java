/*
 * Exposes the application Context by asking the AppContextProvider it holds on every get(); that
 * provider returns the AlrelioApp it was built with. Unlike the other factories here, it takes the
 * module directly rather than through a Provider.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppContextProvider module;

  public ContextFactory(AppContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideNonNullContext(module);
  }

  public static ContextFactory create(AppContextProvider module) {
    return new ContextFactory(module);
  }

  public static Context provideNonNullContext(AppContextProvider module) {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
