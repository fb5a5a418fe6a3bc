package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for kotlinx.coroutines' MutableStateFlow: a thread-safe value. Each read is reported to
 * the reading thread's READ_OBSERVER (the screen recomposes from it); every change of value calls
 * the collectors with (newValue, null) on the setter's thread. An equal value is no change.
 */
public final class MutableStateFlow {
    public static final ThreadLocal<UnaryAction> READ_OBSERVER = new ThreadLocal<>();

    private final CopyOnWriteArrayList<Callback> collectors = new CopyOnWriteArrayList<>();
    private volatile Object value;

    public MutableStateFlow(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        UnaryAction observer = READ_OBSERVER.get();
        if (observer != null) {
            observer.invoke(this);
        }
        return value;
    }

    public final void setValue(Object newValue) {
        synchronized (this) {
            if (Objects.equals(value, newValue)) {
                return;
            }
            value = newValue;
        }
        for (Callback collector : collectors) {
            collector.invoke(newValue, null);
        }
    }

    public final void subscribe(Callback collector) {
        collectors.add(collector);
    }

    public final void unsubscribe(Callback collector) {
        collectors.remove(collector);
    }
}
