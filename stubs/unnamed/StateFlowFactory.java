package unnamed;

/**
 * Stand-in for kotlinx.coroutines MutableStateFlow factory and the androidx view-model-store-owner look-up, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class StateFlowFactory {
    // (members above this line)
}
