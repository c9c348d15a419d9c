package alrelio.android.consumer.home;

/**
 * Lets a model report its view type by calling back into a TypeVisitor.
 */
public interface Visitable {
        int type(TypeVisitor typeVisitor);
}
