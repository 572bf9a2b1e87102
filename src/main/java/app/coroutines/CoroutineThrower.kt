/*
 * Throws an exception at a suspending caller only after a suspension and a new dispatch on
 * Dispatchers.Default, so the exception comes back through a resumed continuation.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

object CoroutineThrower {

    /** Suspends, dispatches through the dispatcher and resumes the caller by throwing this exception. */
    @JvmStatic
    suspend fun Exception.suspendAndThrow() {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                continuation.intercepted().resumeWithException(this@suspendAndThrow)
            })
            // Returning COROUTINE_SUSPENDED leaves the caller suspended until the dispatched
            // Runnable resumes it.
            COROUTINE_SUSPENDED
        }
    }
}
