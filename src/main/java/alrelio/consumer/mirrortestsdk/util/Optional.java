package alrelio.consumer.mirrortestsdk.util;

/**
 * A value, or a fallback when the value is null: Optional.orElse(value, fallback).get().
 */
public class Optional<T> {

    private final T value;

    protected Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> orElse(T value, T fallback) {
        return new Optional<>(value != null ? value : fallback);
    }

    public T get() {
        return value;
    }
}
