/*
 * Both directions take and return Any, so callers must cast the results.
 */
package app.viewmodel.coroutines

/** Turns a stored value into its saved form and back (the string-array codec's contract). */
interface Codec {
    fun decode(serialized: Any): Any
    fun encode(raw: Any): Any
}
