/*
 * Dagger factory for the alert dialog. get calls the module's provideBaseDialog with the activity
 * the provider yields, and Preconditions.checkNotNull turns a null result into a
 * NullPointerException.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityProvidersModule_BaseDialogFactory implements Factory<Dialog> {
  private final ActivityProvidersModule module;

  private final Provider<Activity> activityProvider;

  public ActivityProvidersModule_BaseDialogFactory(ActivityProvidersModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Dialog get() {
    // Each get yields a new Dialog, because provideBaseDialog constructs one on every call.
    return provideBaseDialog(module, activityProvider.get());
  }

  public static ActivityProvidersModule_BaseDialogFactory create(ActivityProvidersModule module, Provider<Activity> activityProvider) {
    return new ActivityProvidersModule_BaseDialogFactory(module, activityProvider);
  }

  /**
   * Static, so a component can call it without a factory instance. The dialog is built on the
   * activity passed in, not on the module's own field.
   */
  public static Dialog provideBaseDialog(ActivityProvidersModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideBaseDialog(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
