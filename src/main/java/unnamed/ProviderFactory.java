/*
 * Factory that ignores its arguments and returns a new ProviderImpl on each call.
 */
package unnamed;

public final class ProviderFactory implements Factory {

        @Override
        public final Provider create(ComponentContext modelClass, Options options) {
            return new ProviderImpl();
        }
}
