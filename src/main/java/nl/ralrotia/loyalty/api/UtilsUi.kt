/*
 * View-side helpers that share the UtilsKt class with Utils.kt. They turn server HTML into styled
 * text, load pictures through Glide, start other apps for links, maps, calls and mail, and lay out
 * addresses and dates. They also apply the server's field rules (required flag, maximum length) to
 * form labels and inputs. Every outside app is started through startOutside, so a device with no
 * app for the intent just does nothing. formatAddress drops blank parts and then empty lines:
 * address1 "Main 1", no address2, zipcode "1234 AB", city "Town" and an empty country give "Main
 * 1\n1234 AB Town".
 */
@file:JvmName("UtilsKt")
@file:JvmMultifileClass

package nl.ralrotia.loyalty.api

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.InputFilter
import android.util.Base64
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.auth.SessionPrefs
import com.bumptech.glide.Glide
import nl.ralrotia.loyalty.ui.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/* The view helpers of UtilsKt: text, images, addresses, form fields and the apps that open links. */

/** Server HTML (info texts, opening hours) as styled text; null gives empty text. */
fun htmlToSpanned(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Loads a web address, or a picture sent as Base64 (the profile photo that the camera took). */
fun loadImage(url: String?, imageView: ImageView) {
    // A null or empty value is passed to Glide unchanged, and so is any value containing "://".
    // Any other string is decoded from Base64 into bytes, and text that isn't valid Base64 throws
    // IllegalArgumentException. Glide.with(imageView) ties the request to the view's lifecycle.
    Glide.with(imageView).load(if (url.isNullOrEmpty() || "://" in url) url else Base64.decode(url, Base64.DEFAULT)).into(imageView)
}

/** Loads a logo cropped to a circle. */
fun loadCircleImage(url: String?, imageView: ImageView) {
    // Unlike loadImage, this always passes the value to Glide as it is, so it takes only addresses
    // and never Base64 data.
    Glide.with(imageView).load(url).transform(CircleTransformation()).into(imageView)
}

/** Opens a web address in the browser; an address without a scheme gets http://. */
fun openUrl(url: String, context: Context) {
    val address = if (url.startsWith("http")) url else "http://$url"
    startOutside(context, Intent(Intent.ACTION_VIEW, Uri.parse(address)))
}

fun openUrlInFragment(url: String, fragment: Fragment) = openUrl(url, fragment.requireContext())

/** Shows the address in a maps app. */
fun openMap(address: String, fragment: Fragment) =
    startOutside(fragment.requireContext(), Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

/** Opens the dialer with the number filled in. */
fun dialPhone(phone: String, fragment: Fragment) =
    startOutside(fragment.requireContext(), Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone))))

/** Opens a new e-mail to the address. */
fun sendEmail(email: String, fragment: Fragment) =
    startOutside(fragment.requireContext(), Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))

// With no app for the intent nothing opens.
private fun startOutside(context: Context, intent: Intent) {
    try {
        // ActivityNotFoundException is the only failure caught. Any other exception from
        // startActivity still reaches the caller.
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

/** Address lines "address1 address2", "zipcode city" and "country", leaving out empty parts. */
fun String.Companion.formatAddress(city: String?, zipcode: String?, country: String?, address1: String?, address2: String?): String =
    listOf(listOf(address1, address2), listOf(zipcode, city), listOf(country))
        .map { line -> line.filter { !it.isNullOrBlank() }.joinToString(" ") }
        .filter { it.isNotEmpty() }
        .joinToString("\n")

/** The end date of an offer or voucher in the app's language. */
fun formatValidTill(date: Calendar, persistenceService: SessionPrefs, resources: Resources): String {
    // The stored app language wins. When none is stored, the first locale of the device
    // configuration is used.
    val locale = persistenceService.languageCode?.let { Locale(it) } ?: resources.configuration.locales[0]
    return DateFormat.getDateInstance(DateFormat.LONG, locale).format(date.time)
}

/** Adds " (*)" to the label of a field that the server marks as required, as the password labels have. */
fun markRequired(label: TextView, field: CustomerFieldWrapper?) {
    // Only a required value of exactly 1 marks the label, and the suffix check keeps repeated
    // calls from adding " (*)" twice.
    if (field?.required.isFlagSet() && !label.text.endsWith(" (*)")) label.text = "${label.text} (*)"
}

/** Limits the input to the field's maximum length, when the server gives one. */
fun applyFieldConstraints(layout: TextInputLayout, field: CustomerFieldWrapper?) {
    val max = field?.max ?: return
    // A null field or max returns at once, and a max of zero or less leaves the field as it is.
    // Otherwise the assignment replaces any filters the EditText already had.
    if (max > 0) layout.editText?.filters = arrayOf(InputFilter.LengthFilter(max))
}
