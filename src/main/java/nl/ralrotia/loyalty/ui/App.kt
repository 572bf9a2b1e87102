package nl.ralrotia.loyalty.ui

import android.app.Application

/** The application; its instance gives code without a Context the resources and settings. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
    }
}
