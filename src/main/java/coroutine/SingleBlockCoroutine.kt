@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs a (R, Continuation<T>) -> Any? block as the body of a coroutine: first resume starts it, second returns its result.
internal class SingleBlockCoroutine<R, T>(
    val capturedCompletion: Continuation<T>,
    completion: Continuation<T>,
    val block: (R, Continuation<T>) -> Any?,
    val receiver: R
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    var label = 0
    /**
     * Label 0 runs the block, label 1 returns the value a suspended block resumed with; any later
     * resume throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed to the first resume, so the block never starts.
                result.getOrThrow()
                return block.invoke(receiver, this)
            }

            1 -> {
                label = 2
                return result.getOrThrow()
            }

            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
