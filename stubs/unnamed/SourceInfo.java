package unnamed;

/**
 * Stand-in for the Compose runtime's parsed source information of a group.
 */
public interface SourceInfo {
}
