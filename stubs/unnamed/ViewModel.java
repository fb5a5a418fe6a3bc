package unnamed;

import android.app.Application;

/**
 * Stand-in for androidx.lifecycle.AndroidViewModel: a model that keeps the application as its
 * context.
 */
public abstract class ViewModel extends Provider {
    public final Application context;

    public ViewModel(Application application) {
        this.context = application;
    }
}
