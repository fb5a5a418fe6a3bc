package unnamed;

/**
 * Declares no members beyond those of FunctionMarker.
 */
public interface EmptyMarker extends FunctionMarker {
}
