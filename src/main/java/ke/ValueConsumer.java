/*
 * A callback that takes one untyped value and returns nothing, so callers cast as needed.
 */
package ke;

public interface ValueConsumer {
    void accept(Object value);
}
