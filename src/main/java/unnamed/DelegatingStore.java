/*
 * Adapter that implements StateRegistry by forwarding every call unchanged to the wrapped
 * BaseStore and returning its result; the options field is stored but no method here reads it.
 */
package unnamed;

import java.util.Map;

public final class DelegatingStore implements StateRegistry {

    public final BaseStore delegate;
    public final StoreOptions options;

    public DelegatingStore(BaseStore delegate, StoreOptions options) {
        this.delegate = delegate;
        this.options = options;
    }

    @Override
    public final Handle create(String key, Task task) {
        return this.delegate.create(key, task);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override
    public final Map getAll() {
        return this.delegate.getAll();
    }

    @Override
    public final Object getValue(String key) {
        return this.delegate.getValue(key);
    }

}
