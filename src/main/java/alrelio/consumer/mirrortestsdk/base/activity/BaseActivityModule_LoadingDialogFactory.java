/*
 * Dagger factory that builds a loading Dialog for an Activity: get() takes the Activity from its
 * provider, passes it to BaseActivityModule.loadingDialog and rejects a null result. It caches
 * nothing, and DaggerBaseActivityComponent.loadindDialog bypasses the factory by calling the
 * static loadingDialog directly with its cached Activity.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Dialog;

import javax.inject.Provider;

public final class BaseActivityModule_LoadingDialogFactory implements Factory<Dialog> {
  private final BaseActivityModule module;

  private final Provider<Activity> contextProvider;

  public BaseActivityModule_LoadingDialogFactory(BaseActivityModule module,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Dialog get() {
    return loadingDialog(module, contextProvider.get());
  }

  public static BaseActivityModule_LoadingDialogFactory create(BaseActivityModule module,
      Provider<Activity> contextProvider) {
    return new BaseActivityModule_LoadingDialogFactory(module, contextProvider);
  }

  public static Dialog loadingDialog(BaseActivityModule instance, Activity context) {
    return Preconditions.checkNotNull(instance.loadingDialog(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
