package unnamed;

/**
 * Stand-in for androidx.activity's marker of its hidden edge-to-edge helper view: a view tagged with
 * one is that helper.
 */
public interface InitMarker {
}
