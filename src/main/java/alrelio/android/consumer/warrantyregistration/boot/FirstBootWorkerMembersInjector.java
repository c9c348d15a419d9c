/*
 * Writes FirstBootWorker's protected context, preferences and bootService fields, and it is in the
 * worker's package so it can reach them.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import alrelio.android.consumer.data.AlrelioPreferences;

public final class FirstBootWorkerMembersInjector
    implements dagger.MembersInjector<FirstBootWorker> {
  // Members are injected only through the static methods below.
  @Override
  public void injectMembers(FirstBootWorker instance) {
    throw new UnsupportedOperationException();
  }


  /**
   * Each setter assigns one field with no checks, so a null argument leaves that field null.
   */
  public static void injectContext(FirstBootWorker instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(
      FirstBootWorker instance, AlrelioPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBootService(
      FirstBootWorker instance, FirstBootService bootService) {
    instance.bootService = bootService;
  }
}
