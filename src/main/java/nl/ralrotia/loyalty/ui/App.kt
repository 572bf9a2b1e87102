package nl.ralrotia.loyalty.ui

import android.app.Application
import app.localization.Localization
import app.localization.MemoryStringRepository
import java.util.Locale

/** The application; its instance gives code without a Context the resources and settings. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // the server's style may replace texts in the app's languages (AuthorizeService.checkStyle)
        Localization.repository = MemoryStringRepository(listOf(Locale.ENGLISH, Locale("nl"), Locale.GERMAN))
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
    }
}
