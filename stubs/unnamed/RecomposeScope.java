package unnamed;

/**
 * Stand-in for Compose's RecomposeScope: a restart group's scope, holding the block (composer,
 * changed flags) that runs its composable again.
 */
public final class RecomposeScope {
    public Object updateBlock;
}
