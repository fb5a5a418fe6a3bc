package unnamed;

/**
 * Stand-in for Kotlin's Result.Failure: the box a failed result travels in.
 */
public final class ErrorResult {
    /**
     * Kotlin's Failure equals another Failure with an equal exception; this one compares only by
     * identity.
     */
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }
}
