package alrelio.android.consumer.data;

/** The app's data store as the injection code names it; AlrelioPreferences is it. */
public interface DataManager {
}
