/*
 * Shared stateless callback that ignores its value and continuation and returns the unit value
 * immediately.
 */
package unnamed;

public final class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
