package unnamed;

/**
 * Stand-in for Kotlin's KClass of a model class.
 */
public final class ClassKey implements ComponentContext {
    public final Class jClass;

    public ClassKey(Class jClass) {
        this.jClass = jClass;
    }

    /**
     * The dotted name, or null for a local or anonymous class.
     */
    public final String qualifiedName() {
        return jClass.getCanonicalName();
    }
}
