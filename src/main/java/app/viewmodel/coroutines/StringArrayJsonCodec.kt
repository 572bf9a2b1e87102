/*
 * Converts a CharSequence array to and from a JSON string holding "value" and "isText" keys, and
 * adds ShopsViewModel extensions that launch the mailing update and run a periodic session ping.
 * startPing keeps its timer in the view model's timer property, and stopPing cancels and clears
 * it.
 */
package app.viewmodel.coroutines

import android.text.Spanned
import android.text.SpannedString
import android.util.Log
import androidx.core.text.HtmlCompat
import app.reporting.ErrorReporter
import java.io.IOException
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel
import org.json.JSONArray
import org.json.JSONObject

object StringArrayJsonCodec : Codec {
	/**
	 * Example: {"value":["<b>a</b>"],"isText":true} decodes to one Spanned element built from that
	 * HTML, while isText false returns the strings unchanged.
	 */
	override fun decode(serialized: Any): Any {
		val root = JSONObject(serialized as String)
		val valueArray = root.getJSONArray("value")
		val isText = root.getBoolean("isText")
		val result = mutableListOf<CharSequence>()

		val size = valueArray.length()
		var i = 0
		while (i < size) {
			result.add(valueArray.getString(i).let { if (isText) HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) else it })
			i++
		}
		return result.toTypedArray()
	}

	override fun encode(raw: Any): Any {
		val parts = raw as Array<CharSequence>
		var list: List<CharSequence> = parts.asList()
		// If any element is Spanned, every element is written as HTML with isText = true. Decode
		// then runs all of them through HtmlCompat.fromHtml.
		val containsSpans = parts.any { it is Spanned }
		val root = JSONObject()
		// Plain elements are wrapped in SpannedString so they can pass through toHtml, so a mixed
		// array comes back from decode with every element Spanned.
		if (containsSpans) list = list.map { HtmlCompat.toHtml(it as? Spanned ?: SpannedString(it), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) }
		root.put("value", JSONArray(list))
		root.put("isText", containsSpans)
		return root.toString()
	}

	fun ShopsViewModel.setMailing(mailingValue: Int, showErrors: Boolean = true) {
		launchExceptional { SetMailingCoroutine(this@setMailing, mailingValue, showErrors).invoke() }
	}

	/** setMailing in the form Java callers write it: mask bit 2 makes showErrors take its default. */
	@JvmStatic
	fun `setMailing$default`(vm: ShopsViewModel, mailingValue: Int, showErrors: Boolean, mask: Int) =
		vm.setMailing(mailingValue, mask and 2 != 0 || showErrors)

	fun ShopsViewModel.startPing(withInitialDelay: Boolean) {
		// Stopping first means a repeated startPing replaces the old timer rather than leaving two
		// running.
		if (timer != null) {
			stopPing()
		}
		Log.e("-->", "startPing")
		// 1000 * 60 * 3 = 180000 ms, a three-minute period. withInitialDelay true waits one full
		// period before the first ping, and false pings at once.
		val repeatInterval: Long = (1000 * 60 * 3).toLong()
		val initialDelay = if (withInitialDelay) repeatInterval else 0L
		timer = fixedRateTimer("ping", daemon = true, initialDelay = initialDelay, period = repeatInterval) {
			GlobalScope.launch(Dispatchers.IO) {
				try {
					// Without a session each tick does nothing, so the timer can keep running
					// while no session exists.
					if (!settings.hasSession())
						return@launch
					val response = miscellaneousService.ping()
					settings.setSession(response.session)
				} catch (ex: IOException) {
					if (exceptionResolver.isAuthError(ex)) {
						// refresh runs on the main dispatcher. Unlike the mailing coroutines,
						// nothing is retried here, and the next tick simply pings again.
						withContext(Dispatchers.Main) {
							refresh()
						}
					} else {
						val resolved = exceptionResolver.resolve(ex)
						if (!resolved) ErrorReporter.getInstance().report(ex)
					}
				}
			}
		}
	}

	fun ShopsViewModel.stopPing() {
		Log.e("-->", "stopPing")
		timer?.cancel()
		timer = null
	}
}
