/*
 * Passes one-shot signals through an unbuffered Unit channel that receivers read directly.
 */
package app.di

import kotlinx.coroutines.channels.Channel

class SignalEmitter {
    @JvmField
    val channel = Channel<Unit>()

    /** Suspends until a receiver takes the signal. */
    suspend fun emit() = channel.send(Unit)
}
