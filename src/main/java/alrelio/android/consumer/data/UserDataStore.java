package alrelio.android.consumer.data;

/** The signed-in user's stored data; AlrelioPreferences is it. */
public interface UserDataStore {
}
