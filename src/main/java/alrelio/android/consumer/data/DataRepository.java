package alrelio.android.consumer.data;

/** The stored session as the push service reads it; AlrelioPreferences is it. */
public interface DataRepository {
    int getUserId();
}
