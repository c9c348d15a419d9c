package alrelio.android.consumer.home.exception;

/**
 * Thrown by HomeTypeFactory for a view type it has no holder for.
 */
public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
