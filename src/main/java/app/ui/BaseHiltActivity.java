/*
 * Base activity that sets up Hilt injection for MainActivity. The constructor registers a listener
 * that injects once a context is available. The component manager is created lazily on first
 * request. View models from the default factory go through Hilt's activity factory, which wraps
 * the superclass factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di.LoadingDialogActivity;

public abstract class BaseHiltActivity extends LoadingDialogActivity implements GeneratedComponentManager {
    /**
     * Set by InjectionContextListener so that injection runs only once per activity.
     */
    public boolean injected = false;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock together ensure a single manager
        // even if several threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
