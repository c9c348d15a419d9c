package alrelio.android.consumer.util;

import java.util.function.Predicate;

/**
 * Holds a value, or a default when the value is null (or when a given test says the value counts as
 * missing, e.g. an empty string or a zero id).
 */
public class ValueOrDefault<T> {

    private final T value;

    protected ValueOrDefault(T value) {
        this.value = value;
    }

    public static <T> ValueOrDefault<T> of(T value, T defaultValue) {
        return new ValueOrDefault<>(value != null ? value : defaultValue);
    }

    public static <T> ValueOrDefault<T> of(T value, T defaultValue, Predicate<T> isMissing) {
        return new ValueOrDefault<>(value != null && !isMissing.test(value) ? value : defaultValue);
    }

    public static <T> ValueOrDefault<T> orDefault(T value, T defaultValue) {
        return of(value, defaultValue);
    }

    public static <T> ValueOrDefault<T> orDefault(T value, T defaultValue, Predicate<T> isMissing) {
        return of(value, defaultValue, isMissing);
    }

    public static <T> ValueOrDefault<T> orDefaultIf(T value, T defaultValue, Predicate<T> isMissing) {
        return of(value, defaultValue, isMissing);
    }

    public static <T> ValueOrDefault<T> valueOrDefault(T value, T defaultValue) {
        return of(value, defaultValue);
    }

    public T get() {
        return value;
    }

    public T value() {
        return value;
    }
}
