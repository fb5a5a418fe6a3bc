package unnamed;

/**
 * Stand-in for a kotlinx.coroutines ChannelIterator: next gives the next line, or null once the
 * source is closed. This runtime has no suspension marker: every call returns its line.
 */
public interface ParserInput {
    Object next(Continuation continuation);
}
