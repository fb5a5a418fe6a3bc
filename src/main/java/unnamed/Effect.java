/*
 * Marks a Transformation as an Effect and adds no members of its own.
 */
package unnamed;

public interface Effect extends Transformation {
}
