package unnamed;

/**
 * Stand-in for the lazy-layout state PendingChanges receives and passes on unread.
 */
public interface LayoutState {
}
