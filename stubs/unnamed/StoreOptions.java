package unnamed;

/**
 * Stand-in for the options a Compose saveable registry wrapper keeps beside its delegate.
 */
public interface StoreOptions {
}
