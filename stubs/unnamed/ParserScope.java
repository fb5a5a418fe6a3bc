package unnamed;

/**
 * Stand-in for a kotlinx.coroutines ReceiveChannel of cam_state lines: the source
 * SettingsParser.parse reads; input() is its iterator.
 */
public interface ParserScope {
    ParserInput input();
}
