package alrelio.consumer.mirrortestsdk.util;

/**
 * Receives the events published on an RxBus subject.
 */
public interface EventConsumer<T> {
    void accept(T event);
}
