/*
 * Callers check isEnabled before applying the chosen language; the answer is fixed at true.
 */
package app.features

/**
 * Whether the app sets its own language (from the language chosen in the more section or on
 * registration) instead of following the device. This app always offers that choice.
 */
object LanguageSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
