package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx ComponentActivity's model store and saved state: the store and the saved-state
 * sink are kept across recreation (the non-configuration instance) and the store is cleared when the
 * activity goes for good; the sink is also saved into the instance state and restored from it, so it
 * outlives the process.
 */
public class BaseActivity extends Activity {
    private HashMap<String, Provider> modelStore;
    KeyValueStore sink;

    @Override
    protected void onCreate(Bundle savedState) {
        Object[] kept = (Object[]) getLastNonConfigurationInstance();
        if (kept != null) {
            modelStore = (HashMap<String, Provider>) kept[0];
            sink = (KeyValueStore) kept[1];
        } else {
            modelStore = new HashMap<>();
            sink = new KeyValueStore();
            Bundle saved = savedState == null ? null : savedState.getBundle("sink");
            if (saved != null) {
                for (String key : saved.keySet()) {
                    sink.set(key, saved.getString(key));
                }
            }
        }
        super.onCreate(savedState);
    }

    public final HashMap<String, Provider> getModelStore() {
        return modelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return new Object[]{modelStore, sink};
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle saved = new Bundle();
        for (Map.Entry<String, Object> entry : sink.values.entrySet()) {
            saved.putString(entry.getKey(), (String) entry.getValue());
        }
        outState.putBundle("sink", saved);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            for (Provider model : modelStore.values()) {
                model.clear();
            }
            modelStore.clear();
        }
    }
}
