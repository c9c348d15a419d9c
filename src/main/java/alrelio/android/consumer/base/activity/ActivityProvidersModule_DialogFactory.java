/*
 * Dagger factory for the loading dialog. get asks the module, which builds a new untitled,
 * non-cancellable Dialog showing dialog_loading; a null result fails checkNotNull.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidersModule_DialogFactory implements Factory<Dialog> {
  private final ActivityProvidersModule module;

  public ActivityProvidersModule_DialogFactory(ActivityProvidersModule module) {
    this.module = module;
  }

  @Override
  public Dialog get() {
    // Returns a new dialog on every call, with no caching here.
    return provideDialog(module);
  }

  public static ActivityProvidersModule_DialogFactory create(ActivityProvidersModule module) {
    return new ActivityProvidersModule_DialogFactory(module);
  }

  public static Dialog provideDialog(ActivityProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
