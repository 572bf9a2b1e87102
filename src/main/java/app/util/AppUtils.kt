/*
 * Supplies a fixed English string table and shared plural forms through the StringBundle
 * interface, and gathers unrelated static helpers in its companion object. canonicalizeHost is the
 * most involved path: it uses parseIpv6 to read bracketed or bare IPv6 text into 16 bytes and
 * prints them back in shortened form, and it sends every other host through IDN conversion and a
 * character check. closeSafely relies on addSuppressed, and logMessage splits long text into
 * chunks of MAX_LOG_LENGTH. The remaining helpers wrap coroutine starting and cancellation,
 * LiveData merging, view lookup, keyboard hiding and small argument checks, and share no state
 * apart from the companion's public fields.
 */
package app.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import messages.DefaultMessages
import app.strings.StringBundle

import java.io.Closeable
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.Job

/**
 * Instances have no fields, so INSTANCE, SHARED and any new AppUtils() return equal tables from
 * their methods.
 */
class AppUtils() : StringBundle {

    /**
     * Delegates to the no-argument constructor and does not read its argument.
     */
    constructor(source: com.google.gson.internal.ConstructorConstructor) : this()

    /**
     * Builds a new LinkedHashMap on each call, so keys come back in insertion order and callers
     * can change their copy. Entries with %1$s or %1$d are positional format patterns that take a
     * string or an integer argument.
     */
    override fun getStrings(): Map<String, String?> {
        return LinkedHashMap<String, String?>().apply {
            put("forgot_password_explanation", "Enter your e-mail address below and we will send you a link to create a new password.")
            put("wrong_format", "field has an incorrect format")
            put("invalid_phone", "the phone number is invalid")
            put("password_not_match", "wrong confirmation password")
            put("email_validation_failed", "Email is not valid")
            put("check_email_title", "Your request is send")
            put("check_email_message", "If this email exists you will receive a password recovery mail")
            put("about_app_long", "With this app you participate in the loyalty program of %1\$s ")
            put("email_services", "Please choose for which e-mail services you want to be registered.")
            put("repeat_new_password", "Confirmation")
            put("no_internet", "You're in an offline mode. This tab is not usable")
            put("email_validation_tip", "First validate your email address. Click on the button")
            put("email_miss_you", "We miss you!")
            put("camera_permission_explanation", "The camera is used when scanning your loyalty card and uploading profile pictures")
            put("new_changes_message", "Do you want to continue without saving?")
            put("external_storage_explanation", "Please grant write external storage permission to make photo with good quality")
            put("mail_not_found", "The e-mail address not found in the system. Please, check it again")
            put("password_weak", "your password must be at least %1\$d characters long")
            put("card_linked_success_long", "Your card is now linked to your account.")
            put("card_number_code", "Please enter your card number and code.")
            put("card_not_found", "The card was not found. Please check the card number and try again.")
            put("contact_support_center", "Ask for a card on your next visit and then repeat the steps to link your card.")
            put("card_question", "Do you already have a card?")
            put("card_scan", "Scan your card.")
            put("card_manually", "Enter your card number manually.")
            put("scan_card", "Scan your card.")
            put("confirm_email_title", "Please validate your email address.")
            put("confirm_email_message", "We have just sent you an email to validate your email address. If you have not received an email in your inbox, first check whether the email has ended up in your spam folder. Didn't receive an email? Click on the button below to receive it.")
            put("confirm_email_recheck", "I have validated my email address.")
            put("email_not_validated", "Your email address is not validated.")
        }
    }
    /**
     * Returns the DefaultMessages.PLURALS object itself rather than building a map here.
     */
    override fun getPlurals(): Map<String, Array<CharSequence>> {
        return DefaultMessages.PLURALS
    }

    /**
     * On success, casts the task result to Bundle, so a null result comes back as null and a
     * result of another type throws ClassCastException. On failure, it logs under the "Rpc" tag
     * only when that tag is loggable at DEBUG, then throws IOException with the message
     * SERVICE_NOT_AVAILABLE.
     */
    @Throws(IOException::class)
    fun bundleResultOrThrow(task: com.google.android.gms.tasks.Task<*>): Any? {
        if (task.isSuccessful) {
            val b: Bundle? = task.result as Bundle?
            return b
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            val error: String = task.exception.toString()
            // The 22 extra capacity is the length of the "Error making request: " prefix, so the
            // builder never grows.
            Log.d("Rpc", StringBuilder(error.length + 22).append("Error making request: ").append(error).toString())
        }
        // The task's exception becomes the cause of this exception.
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    /**
     * Hands off to the Lottie path parser singleton, which reads path data from the reader and
     * applies the scale factor; IOException from the reader passes through.
     */
    @Throws(IOException::class)
    fun parsePath(reader: com.airbnb.lottie.parser.moshi.JsonReader, scale: Float): Any? {
        return com.airbnb.lottie.parser.PathParser.INSTANCE.parse(reader, scale)
    }

    /**
     * Creates a new map on each call; ConcurrentHashMap rejects null keys and null values.
     */
    fun newConcurrentMap(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {

        /**
         * The largest chunk logMessage passes to one Log.println call.
         */
        private const val MAX_LOG_LENGTH = 4000

        @JvmField
        var thread: Thread? = null

        @JvmField
        val INSTANCE = AppUtils()

        /**
         * Holds the framework attribute ids for name, id and tag, in that order; NAME_TAG_ATTRS is
         * the same list without id.
         */
        @JvmField
        val NAME_ID_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val NAME_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)

        @JvmField
        val SHARED = AppUtils()

        /**
         * Throws IllegalArgumentException carrying the message, which may be null, when the
         * condition is false.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Tests min before max, so if min exceeds max, clamp(5, 10, 0) returns 10 while clamp(20,
         * 10, 0) returns 0.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        /**
         * Reads host[pos, limit) as 8 hex groups of 16 bits, with at most one "::" and an optional
         * dotted IPv4 tail, and returns null on any syntax error. Example "1::2": group 1 fills
         * bytes 0-1, "::" skips bytes 2-3 and sets compress to 4, group 2 fills bytes 4-5, then
         * bytes 4-5 move to 14-15 and bytes 4-13 are zeroed.
         */
        @JvmStatic
        fun parseIpv6(host: String, pos: Int, limit: Int): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            var i = pos
            while (true) {
                if (i >= limit) break
                // A ninth group is rejected here, before it could write past the array.
                if (b == address.size) {
                    return null
                }

                if (i + 2 <= limit && host.startsWith("::", i)) {
                    if (compress != -1) {
                        return null
                    }
                    i += 2
                    // Moving b past one zero group makes "::" stand for at least one group, so
                    // "::" plus 8 explicit groups hits the size check above.
                    b += 2
                    compress = b
                    if (i == limit) {
                        break
                    }
                    groupOffset = i
                } else {
                    if (b != 0) {
                        if (host.startsWith(":", i)) {
                            i++
                        } else if (host.startsWith(".", i)) {
                            // The trailing IPv4 address fills the last four bytes.
                            val addressOffset = b - 2
                            var ipv4Index = addressOffset
                            var k = groupOffset
                            var valid = true
                            ipv4@ while (k < limit) {
                                if (ipv4Index == address.size) {
                                    valid = false
                                    break
                                }
                                if (ipv4Index != addressOffset) {
                                    if (host[k] != '.') {
                                        valid = false
                                        break
                                    }
                                    k++
                                }
                                var octet = 0
                                val octetOffset = k
                                while (k < limit) {
                                    val c = host[k]
                                    if (c < '0' || c > '9') break
                                    // Leading zeroes are not allowed.
                                    if (octet == 0 && octetOffset != k) {
                                        valid = false
                                        break@ipv4
                                    }
                                    octet = octet * 10 + (c - '0')
                                    if (octet > 255) {
                                        valid = false
                                        break@ipv4
                                    }
                                    k++
                                }
                                if (k - octetOffset == 0) {
                                    valid = false
                                    break
                                }
                                address[ipv4Index] = octet.toByte()
                                ipv4Index++
                            }
                            // Needs exactly four octets ending at offset+4, so "1.2.3" fails here
                            // and a fifth octet fails the size check inside the loop.
                            if (!valid || ipv4Index != addressOffset + 4) {
                                return null
                            }
                            b += 2
                            break
                        } else {
                            return null
                        }
                    }
                    groupOffset = i
                }

                i = groupOffset
                var value = 0
                while (i < limit) {
                    val hexDigit = Character.digit(host.get(i), 16)
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // An empty group, as in a trailing single ":", and a group longer than four hex
                // digits, such as "12345", are both rejected.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }

                address.set(b++, ((value ushr 8) and 0xff).toByte())
                address.set(b++, ((value) and 0xff).toByte())
            }

            if (b != address.size) {
                if (compress == -1) {
                    return null
                }

                // Moves the groups written after "::" to the end of the array, then zeroes the gap
                // to stand for the omitted groups. Without "::", fewer than 8 groups is an error.
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)

                val fillValue: Byte = 0

                Arrays.fill(address, compress, compress + (address.size - b), fillValue)
            }

            return InetAddress.getByAddress(address)
        }

        /**
         * Cancels the Job in the context if it has one and does nothing if it has none.
         */
        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?, mask: Int, marker: Any?) {
            context[Job]?.cancel(null)
        }

        /**
         * Returns at once, without suspending, for zero or negative times.
         */
        @JvmStatic
        suspend fun delay(timeMillis: Long) {
            if (timeMillis <= 0L) return // don't delay
            kotlinx.coroutines.delay(timeMillis)
        }

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            return owner.lifecycleScope
        }

        @JvmStatic
        fun startCoroutineCancellable(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
            onCancellation: ((Throwable) -> Unit)?,
            mask: Int
        ) {
            // Creates the coroutine, wraps it with the context's interceptor (usually a
            // dispatcher) and resumes it. An exception thrown while starting is not thrown to the
            // caller and instead reaches completion as a failure.
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
            }
        }

        @JvmStatic
        fun canonicalizeHost(host: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            return if (":" in host) {
                // If the input is encased in square braces "[...]", drop 'em.
                val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(host, 1, host.length - 1)
                } else {
                    parseIpv6(host, 0, host.length)
                }) ?: return null
                // getByAddress returns an Inet4Address for IPv4-mapped bytes, which is why a
                // 4-byte result can appear below.
                val address: ByteArray = inetAddress.address
                if (address.size == 16) {
                    // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
                    var longestRunOffset = -1
                    var longestRunLength = 0

                    var i = 0
                    // Finds the first longest run of zero groups that is at least two groups long;
                    // a later run of equal length does not replace it because of the strict
                    // comparison.
                    while (i < address.size) {
                        var runEnd: Int = i
                        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val currentRunLength = runEnd - i
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = currentRunLength
                        }
                        // Skips the group that ended the run, which is nonzero or lies past the
                        // end.
                        i = runEnd + 2
                    }

                    // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
                    val result = okio.Buffer()
                    var j = 0
                    while (j < address.size) {
                        when (j) {
                            // Example 2001:db8:0:0:0:0:0:1: the run starts at byte 4 with length
                            // 10, so the output is "2001", ":db8", the ':' written here, and then
                            // ":1", giving "2001:db8::1". A run that ends at byte 16 gets a second
                            // ':' so the text ends in "::".
                            longestRunOffset -> {
                                result.writeUtf8CodePoint(':'.code)
                                j += longestRunLength
                                if (j == 16) {
                                    result.writeUtf8CodePoint(':'.code)
                                }
                                continue
                            }
                            else -> {
                                if (j > 0) {
                                    result.writeUtf8CodePoint(':'.code)
                                }
                                val group: Int = ((address[j].toInt() and 0xff) shl 8) or (address[j + 1].toInt() and 0xff)
                                // Writes the group as lowercase hex with no leading zeros, so
                                // 0x0db8 becomes "db8".
                                result.writeHexadecimalUnsignedLong(group.toLong())
                                j += 2
                            }
                        }
                    }
                    result.readUtf8()
                } else if (address.size == 4) { // IPv4 mapped address.
                    inetAddress.hostAddress
                } else {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
            } else {
                // If the input is an invalid IPv4 address, this code will mistake it for a domain name.
                try {
                    // Converts Unicode labels to their ASCII form and throws
                    // IllegalArgumentException for labels it cannot convert, which the catch below
                    // turns into null.
                    val result = IDN.toASCII(host)
                    // A fixed locale keeps lowercasing from depending on the device language, as
                    // with the dotted and dotless i.
                    val locale: Locale = Locale.US
                    val lowercase = result.lowercase(locale)
                    if (lowercase.isEmpty()) {
                        return null
                    }

                    var invalid = false
                    for (c in lowercase) {
                        // Rejects control characters, DEL and anything outside ASCII, plus space
                        // and the characters that have meaning in URLs.
                        if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                            invalid = true
                            break
                        }
                    }
                    if (invalid) {
                        return null
                    }

                    lowercase
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when an exception is given
            // itself, so that case is skipped.
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun logMessage(level: Int, message: String, throwable: Throwable?) {
            // Every level other than WARN is logged as DEBUG.
            val logLevel = if (level == Log.WARN) Log.WARN else Log.DEBUG

            var fullMessage = message
            if (throwable != null) {
                fullMessage = "$fullMessage\n${Log.getStackTraceString(throwable)}"
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = fullMessage.length
            while (i < length) {
                var newline = fullMessage.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    // A 9000-character line goes out as chunks of 4000, 4000 and 1000.
                    val end = min(newline, i + MAX_LOG_LENGTH)
                    Log.println(logLevel, "OkHttp", fullMessage.substring(i, end))
                    i = end
                } while (i < newline)
                // Steps over the '\n' that ended the line, so newlines are never printed and an
                // empty line prints nothing.
                i++
            }
        }

        @JvmStatic
        fun copyBytes(
            src: ByteArray,
            srcPos: Int,
            dest: ByteArray,
            destPos: Int,
            length: Int
        ) {
            // Throws IndexOutOfBoundsException for ranges outside either array, and copies
            // correctly when src and dest are the same array with overlapping ranges.
            System.arraycopy(src, srcPos, dest, destPos, length)
        }

        @JvmStatic
        fun closeSafely(closeable: Closeable?, error: Throwable?) {
            // With no pending error, an exception from close propagates. With a pending error, it
            // is attached as suppressed and the caller still has to throw that error. A null
            // closeable does nothing.
            if (error == null) {
                closeable?.close()
            } else {
                try {
                    closeable?.close()
                } catch (inputStreamError: Throwable) {
                    addSuppressed(error, inputStreamError)
                }
            }
        }

        @JvmStatic
        fun <T, R> mergeLiveData(liveData1: LiveData<T>, liveData2: LiveData<R>): LiveData<Pair<T, R>> {
            // The two latest values live in variables captured by this mediator, so each call gets
            // its own pair state. The sources are observed only while the mediator is active.
            return MediatorLiveData<Pair<T, R>>().apply {
                var source1 : T? = null
                var source2 : R? = null
                addSource(liveData1) { firstValue ->
                    source1 = firstValue
                    // Nothing is emitted until both sources have delivered a non-null value. After
                    // that it holds the latest values of both sources as a pair.
                    if (source1 != null && source2 != null) value = Pair(source1!!, source2!!)

                }

                addSource(liveData2) {

                    source2 = it
                    // A later null from either source is stored and stops emission until that
                    // source delivers a non-null value again; the last emitted pair stays as the
                    // value until then.
                    if (source2 != null && source1 != null) value = Pair(source1!!, source2!!)

                }
            }
        }

        @JvmStatic
        fun findChildViewById(view: View?, id: Int): View? {
            if (view !is ViewGroup) return null
            val viewGroup = view
            // Searches the subtree of each child, skipping the group itself.
            for (i in 0 until viewGroup.childCount) {
                val v = viewGroup.getChildAt(i).findViewById<View?>(id)
                if (v != null) {
                    return v
                }
            }
            return null
        }

        /**
         * Declared in the companion, so Kotlin callers need the companion in scope; Java calls it
         * as a static taking the Activity.
         */
        @JvmStatic
        fun Activity.hideKeyboard() {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(this)
            }
            // Flag 0 sets no extra conditions on hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            // Null, file and other non-content URIs, and content URIs of any other provider all
            // return false.
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        @JvmStatic
        fun isValidDimensions(width: Int, height: Int): Boolean {
            // Int.MIN_VALUE in either dimension is rejected. Other values pass only when width is
            // at most 512 and height at most 384, so negative sizes other than Int.MIN_VALUE are
            // accepted.
            return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
        }

        // Runs the block in the caller's thread and returns its result, or COROUTINE_SUSPENDED.
        @JvmStatic
        fun runUndispatchedOrReturn(coroutine: Continuation<Any?>, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
            // A failure of the block is thrown to the caller.
            return block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        }
    }
}
