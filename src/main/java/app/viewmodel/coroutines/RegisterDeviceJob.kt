package app.viewmodel.coroutines

import android.os.Build
import app.reporting.ErrorReporter
import nl.ralrotia.loyalty.api.DeviceRegisterRequest
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

suspend fun registerDeviceJob(model: ShopsViewModel) {
  try {
    val username = model.customerRepository.getUsername()
    val providerId = "Android"
    // Falls back to "1.0.0" if the OS release is null. A missing username is sent as an empty
    // string.
    val version = Build.VERSION.RELEASE ?: "1.0.0"
    val app = "3.2.2(10010)"
    val brand = model.settings.brand
    val request = DeviceRegisterRequest(
      username ?: "",
      providerId,
      version,
      app,
      brand
    )
    model.userService.registerDevice(request)
  } catch (ex: Exception) {
    ErrorReporter.getInstance().report(ex)
  }
}
