package unnamed;

/**
 * Runs onCancel when cancel() is called, subject to the check on cancelState.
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
        // When this returns true, onCancel is not run.
        if (this.cancelState.compareAndSet(1, 1)) {
            return;
        }
        // Reached on every call where compareAndSet(1, 1) fails.
        this.onCancel.invoke();
    }
}
