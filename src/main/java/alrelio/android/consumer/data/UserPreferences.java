package alrelio.android.consumer.data;

/** The signed-in user's contact details; AlrelioPreferences is it. */
public interface UserPreferences {
    int getConsumerId();

    String getEmail();

    String getPhoneNumber();
}
