/*
 * Runs the launch screen: once the activity is created it shows the splash layout, moves a
 * language code from an older preference file into the session preferences, and, when the language
 * switch is enabled, settles and applies a supported locale. It then runs the style check and
 * opens the main screen when a user is stored, or login after a one-second pause. If the launch
 * intent carries extras, it records whether it came from a notification and posts a broadcast task
 * for three seconds later.
 */
package nl.ralrotia.loyalty.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.SessionPrefs
import app.data.shop.UserDao
import app.di.BaseActivity
import app.di.NotificationBroadcastTask
import app.features.LanguageSwitch
import app.localization.Localization
import app.reporting.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.login.LoginActivity
import nl.ralrotia.loyalty.ui.main.MainActivity
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var persistenceService: SessionPrefs

    @Inject
    lateinit var userDao: UserDao
    private val viewModel: UserViewModel by viewModels()

    /**
     * The block is queued in the constructor, but launchWhenCreated holds it until the lifecycle
     * reaches CREATED, so the layout and resources are touched only then.
     */
    init {
        lifecycleScope.launchWhenCreated {

            setContentView(R.layout.activity_splash)

            val sharedPreferences =
                getSharedPreferences("lingver_preference", Context.MODE_PRIVATE)

            var languageCode = persistenceService.languageCode
            // Without a stored code (the field holds the device language), a JSON value whose "language"
            // field holds the code is read from the older preference file.
            if (!persistenceService.prefs.contains("languageCode")) {
                val storedLanguage = sharedPreferences.getString("language_key", null)
                if (!storedLanguage.isNullOrBlank()) {

                    val code = JSONObject(sharedPreferences.getString("language_key", null)!!).getString("language")
                    languageCode = code
                    persistenceService.setLanguageCode(languageCode)
                    // The old file is wiped only after the code is saved, so this migration runs
                    // at most once.
                    sharedPreferences.edit().clear().commit()
                }
            }
            if (LanguageSwitch.isEnabled()) {
                if (languageCode.isEmpty()) {
                    languageCode = Locale.getDefault().language
                }
                val supportedLanguageCodes =
                    resources.getStringArray(R.array.supported_language_codes)
                // A stored or device code that is absent from supported_language_codes ends as
                // "en", and that value is what gets saved and applied.
                if (!supportedLanguageCodes.contains(languageCode)) {
                    languageCode = "en"
                }
                persistenceService.setLanguageCode(languageCode)
                val locale = Locale.forLanguageTag(languageCode)
                Localization.localeSource.setLocale(locale)
            }

            try {
                // An I/O failure here is reported and does not stop the navigation below.
                viewModel.authorizeService.checkStyle(true)
            } catch (e: CancellationException) {
            } catch (e: IOException) {
                ErrorReporter.getInstance().report(e)
            }

            // With users, MainActivity starts and the splash is not finished; without, delay
            // suspends the coroutine for 1000 ms and the splash finishes after launching login.
            if (userDao.hasUsers()) {
                startActivity(MainActivity.createIntent(this@SplashActivity, launchedFromSplash = true))
            } else {
                delay(TimeUnit.SECONDS.toMillis(1))
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }

            intent.extras?.let { extras ->
                val event = if (extras.containsKey("event")) extras.getString("event") else ""
                val action = if (extras.containsKey("action")) extras.getString("action") else ""
                val data = if (extras.containsKey("data")) extras.getString("data") else ""
                (application as App).openedFromNotification = event?.isNotEmpty() ?: false
                val looper = Looper.getMainLooper()
                val handler = Handler(looper)
                // The task is posted to the main thread's queue to run 3000 ms later, independent
                // of this coroutine.
                handler.postDelayed(NotificationBroadcastTask(event, action, data, this@SplashActivity), 3000)
            }
        }
    }
}
