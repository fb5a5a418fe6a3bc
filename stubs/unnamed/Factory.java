package unnamed;

/**
 * Stand-in for androidx ViewModelProvider.Factory: creates a model of the given class, with the
 * creation extras (Options).
 */
public interface Factory {
    Provider create(ComponentContext modelClass, Options extras);
}
