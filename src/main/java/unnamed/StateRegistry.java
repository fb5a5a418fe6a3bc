/*
 * Interface for reading registered values by key and for creating a handle from a key and a task.
 */
package unnamed;

import java.util.Map;

public interface StateRegistry {

    Map getAll();

    Object getValue(String key);

    boolean containsKey(Object key);

    Handle create(String key, Task task);

}
