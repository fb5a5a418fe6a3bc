package unnamed;

/**
 * Stand-in for Kotlin's KMappedMarker: marks a read-only Kotlin collection type.
 */
public interface MappedMarker {
}
