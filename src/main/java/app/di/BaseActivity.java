package app.di;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity extends d.h_2 implements o8.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    // Used to synchronize access to componentManager.
    public final Object lock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        o(new ContextListener(this));
    }

    @Override
    public final Object h() {
        // componentManager is created lazily, once, under lock; the volatile field keeps this
        // double check valid across threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.h();
    }

    @Override
    public ViewModelProvider.Factory q() {
        return m8.a_2.a(
                this,
                super.q()
        );
    }

}
