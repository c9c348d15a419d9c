package alrelio.android.consumer.util;

/** The same rule as ValueOrDefault.of, under the name some callers use. */
public final class SafeValue {

    private SafeValue() {
    }

    public static <T> ValueOrDefault<T> of(T value, T defaultValue) {
        return ValueOrDefault.of(value, defaultValue);
    }

    public static <T> ValueOrDefault<T> of(T value, T defaultValue, java.util.function.Predicate<T> isMissing) {
        return ValueOrDefault.of(value, defaultValue, isMissing);
    }
}
