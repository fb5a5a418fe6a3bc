package unnamed;

/**
 * Stand-in for the model class (KClass) a ViewModelProvider.Factory is asked to create.
 */
public interface ComponentContext {
}
