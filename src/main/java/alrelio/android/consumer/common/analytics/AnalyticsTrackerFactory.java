/*
 * Dagger factory that creates an AnalyticsTracker from an Activity provider and a preferences
 * provider. Both the instance path (get, provide) and the static path (create,
 * newAnalyticsTracker) end in the same public constructor.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.data.AlrelioPreferences;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<Activity> activityProvider;

  private final Provider<AlrelioPreferences> preferencesProvider;

  public AnalyticsTrackerFactory(
      Provider<Activity> activityProvider,
      Provider<AlrelioPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // get and provide are the same call, so each value taken from this factory is a separate
    // tracker.
    return provide();
  }

  public static AnalyticsTrackerFactory create(
      Provider<Activity> activityProvider,
      Provider<AlrelioPreferences> preferencesProvider) {
    return new AnalyticsTrackerFactory(activityProvider, preferencesProvider);
  }

  /**
   * Builds a new tracker on every call. The provided Activity must belong to a AlrelioApp, since
   * the tracker casts its Application.
   */
  public AnalyticsTracker provide() {
    // The activity is fetched before the preferences, matching the constructor's parameter order.
    return newAnalyticsTracker(activityProvider.get(), preferencesProvider.get());
  }

  public static AnalyticsTracker newAnalyticsTracker(Activity activity, AlrelioPreferences preferences) {
    return new AnalyticsTracker(activity, preferences);
  }
}
