package unnamed;

/**
 * Stand-in for a kotlinx.coroutines ChannelIterator: next gives the next line, null once the
 * source is closed, or the suspension marker (the line then comes through the continuation).
 */
public interface ParserInput {
    Object next(Continuation continuation);
}
