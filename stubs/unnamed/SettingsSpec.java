package unnamed;

/**
 * Stand-in for Compose's Saver: turns a value into what the registry saves.
 */
public interface SettingsSpec {
    /**
     * Compose's Saver.save also gets a SaverScope receiver; this stub passes none.
     */
    Object save(Object value);
}
