package unnamed;

import java.util.Map;

/**
 * Stand-in for kotlinx.collections.immutable's ImmutableMap: a map that is never changed in place.
 */
public interface ImmutableMap extends Map {
}
