/*
 * Holds one shared IntHolder with the value zero, created at class load.
 */
package unnamed;

public abstract class Defaults {
    public static final IntHolder ZERO;

    static {
        ZERO = new IntHolder(0);
    }
}
