/*
 * Shared helpers for talking to the server: the time in seconds, SHA-256 hex digests for the
 * stored password and the login proof, the server's language key, integer flags and date parsing.
 * The two @file annotations merge this file with UtilsUi.kt into one Java class, UtilsKt, so Java
 * callers reach both files' functions through it. buildEncryptedPass hashes the string
 * "user|time|secret". For user "ann" and time 1000 it hashes "ann|1000|" followed by the 64 hex
 * digits that hashAppKey returns, so the time must be the same seconds value that is sent as
 * PassKey.
 */
@file:JvmName("UtilsKt")
@file:JvmMultifileClass

package nl.ralrotia.loyalty.api

import app.auth.SessionPrefs
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Unix time in whole seconds, as sent in PassKey. */
fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

/** Lower-case hex digest of the UTF-8 bytes, e.g. "abc".digestHex("MD5"). */
fun String.digestHex(algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** The password as the server stores it (SHA2Pass): SHA-256 of the plain text. */
fun hashAppKey(password: String): String = password.digestHex("SHA-256")

/** The login proof: the stored password hash keyed by the user and the time sent as PassKey. */
fun buildEncryptedPass(secret: String, user: String, timestamp: Long): String =
    "$user|$timestamp|$secret".digestHex("SHA-256")

/** The server's ISO-3 language key for an app language code: nl gives ned, de gives deu, any other eng. */
fun languageKey(language: String): String = when (language) {
    "nl" -> "ned"
    "de" -> "deu"
    else -> "eng"
}

/**
 * Maps the stored app language through languageKey. The match is exact, so a code such as "NL" or
 * "nl-BE" gives "eng".
 */
fun SessionPrefs.getIso3Language(): String = languageKey(languageCode)

/** Only an explicit 1 sets a flag; null and the unset value do not. */
fun Int?.isFlagSet(): Boolean = this == 1

/**
 * Any non-zero value counts as true. The unset value -1 therefore reads as true here, while
 * isFlagSet() reads it as false.
 */
fun Int.asBoolean(): Boolean = this != 0

/** Stands for a number the server left out. */
fun Int.Companion.unsetValue(): Int = -1

/** Reads the server's "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" dates. */
fun String.parseCalendar(): Calendar = Calendar.getInstance().also {
    // Exactly ten characters pick the date-only pattern and anything longer picks the time
    // pattern. Locale.US keeps parsing independent of the device language, the result is in the
    // default time zone, and text that doesn't match makes parse throw ParseException.
    it.time = SimpleDateFormat(if (length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd", Locale.US).parse(this)!!
}
