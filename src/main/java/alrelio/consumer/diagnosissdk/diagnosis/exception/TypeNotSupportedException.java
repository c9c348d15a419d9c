package alrelio.consumer.diagnosissdk.diagnosis.exception;

/**
 * Thrown when a diagnosis list is asked for a view type it has no row for.
 */
public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
