package unnamed;

/**
 * The "nothing remembered" marker: the composer's rememberedValue returns INSTANCE for a slot
 * that holds no value yet.
 */
public interface EmptyMarker extends FunctionMarker {
    EmptyMarker INSTANCE = new EmptyMarker() {
    };
}
