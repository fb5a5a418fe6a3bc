package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for Kotlin's ListBuilder, what buildList fills and returns.
 */
public final class MutableListBuilder extends ArrayList {
}
