package unnamed;

/**
 * Stand-in for Kotlin's ResultKt.throwOnFailure.
 */
public final class Results {
    /**
     * Throws the exception of a failed result unchanged; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ErrorResult) {
            Results.<RuntimeException>rethrow(((ErrorResult) result).exception);
        }
    }

    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
