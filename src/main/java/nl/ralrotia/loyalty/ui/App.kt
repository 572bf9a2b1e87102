/*
 * Application class: it creates the Hilt application component on demand and injects itself into
 * it in onCreate. It publishes itself as App.instance for code that has no Context. It also
 * installs the in-memory string repository that serves the app's texts in English, Dutch and
 * German.
 */
package nl.ralrotia.loyalty.ui

import android.app.Application
import app.di.AppInjector
import app.di.ApplicationComponent
import app.localization.Localization
import app.localization.MemoryStringRepository
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale

/**
 * The application; its instance gives code without a Context the resources and settings. It holds
 * the DI component (ApplicationComponent), which Hilt's activity and fragment bases reach through it.
 */
class App : Application(), GeneratedComponentManager<Any> {
    /** Whether the app was opened from a push notification (SplashActivity). */
    var openedFromNotification = false

    /**
     * ApplicationComponentManager builds the component on the first generatedComponent() call,
     * with this application as its context, and returns the same one afterwards.
     */
    private val componentManager = ApplicationComponentManager { ApplicationComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // instance is assigned before injection, so it is already set when any injected code runs.
        instance = this
        (generatedComponent() as AppInjector).inject(this)
        // the server's style may replace texts in the app's languages (AuthorizeService.checkStyle)
        Localization.repository = MemoryStringRepository(listOf(Locale.ENGLISH, Locale("nl"), Locale.GERMAN))
    }

    companion object {
        /**
         * Reading instance before Application.onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: App
    }
}
