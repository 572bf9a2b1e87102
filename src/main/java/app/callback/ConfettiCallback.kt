package app.callback

/** Answer of the reward confirmation dialog: true when confirmed, false when cancelled. */
fun interface ConfettiCallback {
    fun onResult(confirmed: Boolean)
}
