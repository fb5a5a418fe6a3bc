package unnamed;

/**
 * Stand-in for a key of the Compose runtime that other keys wrap; plain identity.
 */
public class BaseKey {
}
