package alrelio.consumer.mirrortestsdk.common;

/**
 * Listener types shared between the SDK screens.
 */
public interface SharedListeners {

    interface NetworkChangeListener {
        void onNetworkChanged();
    }
}
