package app.viewmodel.coroutines

import android.os.Build
import app.reporting.ErrorReporter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.DeviceRegisterRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun registerDeviceJob(model: ShopsViewModel) {
  try {
    val guid = model.userDao.getGuid()
    val providerId = "Android"
    // Falls back to "1.0.0" if the OS release is null. A missing guid is sent as an empty
    // string.
    val version = Build.VERSION.RELEASE ?: "1.0.0"
    val app = "3.2.2(10010)"
    val token = model.settings.currentToken
    val request = DeviceRegisterRequest(
      guid ?: "",
      providerId,
      version,
      app,
      token
    )
    model.userService.registerDevice(request)
  } catch (ex: Exception) {
    ErrorReporter.getInstance().report(ex)
  }
}

/** The task that registers the device's push token once the shops are reloaded (registerDeviceJob). */
class RegisterDeviceJob(private val model: ShopsViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = registerDeviceJob(model)
}
