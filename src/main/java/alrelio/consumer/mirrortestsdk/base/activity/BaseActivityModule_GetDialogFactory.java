/*
 * Dagger factory that asks BaseActivityModule.getDialog for a Dialog on each get(). The static
 * getDialog does the same without a factory instance and throws NullPointerException with the
 * given message if the module returns null.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Dialog;

public final class BaseActivityModule_GetDialogFactory implements Factory<Dialog> {
  private final BaseActivityModule module;

  public BaseActivityModule_GetDialogFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Dialog get() {
    return getDialog(module);
  }

  public static BaseActivityModule_GetDialogFactory create(BaseActivityModule module) {
    return new BaseActivityModule_GetDialogFactory(module);
  }

  public static Dialog getDialog(BaseActivityModule instance) {
    return Preconditions.checkNotNull(instance.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
