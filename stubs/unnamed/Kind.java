package unnamed;

/**
 * Stand-in for the enum KindSwitchMap maps; its third constant is the switch's case 1.
 */
public enum Kind {
    FIRST, SECOND, THIRD
}
