package unnamed;

/**
 * Runs onCancel on the first cancel() only: cancelState goes from 0 to 1 once.
 */
public final class CancelHandle implements Cancellable {
    public final CancelCallback onCancel;
    public final CancelState cancelState;

    static {
        // Triggers initialization of CancelState
        int initial = CancelState.DEFAULT;
    }

    public CancelHandle(CancelCallback onCancel) {
        this.onCancel = onCancel;
        this.cancelState = new CancelState(0);
    }

    @Override
    public final void cancel() {
        // Already cancelled: onCancel is not run again.
        if (!this.cancelState.compareAndSet(0, 1)) {
            return;
        }
        this.onCancel.invoke();
    }
}
