/*
 * Dagger factory for the bottom sheet. get delegates to the static provideBottomSheet, which calls
 * the module and throws NullPointerException if the module returned null.
 */
package alrelio.android.consumer.base.activity;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidersModule_BottomSheetFactory implements Factory<BottomSheetLayout> {
  private final ActivityProvidersModule module;

  public ActivityProvidersModule_BottomSheetFactory(ActivityProvidersModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetLayout get() {
    // Returns a new BottomSheetLayout on the module's activity each time, since the module
    // constructs one per call.
    return provideBottomSheet(module);
  }

  public static ActivityProvidersModule_BottomSheetFactory create(ActivityProvidersModule module) {
    return new ActivityProvidersModule_BottomSheetFactory(module);
  }

  public static BottomSheetLayout provideBottomSheet(ActivityProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideBottomSheet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
