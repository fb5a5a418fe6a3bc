/*
 * Single-method function type that maps one object to another.
 */
package unnamed;

public interface ValueMapper extends FunctionMarker {
    Object apply(Object value);
}
