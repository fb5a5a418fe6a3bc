package unnamed;

/**
 * Stand-in for kotlinx.coroutines launch and the Compose launch/render composables, which cannot be had here under this name. Holds only the members the
 * first commit calls.
 */
public final class CoroutineLauncher {
    // (members above this line)
}
