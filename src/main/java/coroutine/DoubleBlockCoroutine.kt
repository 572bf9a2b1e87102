/*
 * Runs a (R, Continuation<T>) -> Any? block as a coroutine body under the given context: the first
 * resume starts the block with this object as its continuation, the second resume hands back the
 * block's result, and any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as SingleBlockCoroutine, but bound to an explicit coroutine context.
internal class DoubleBlockCoroutine<R, T>(
    val capturedCompletion: Continuation<T>,
    val contextElement: CoroutineContext,
    completion: Continuation<T>,
    coroutineContext: CoroutineContext,
    val block: (R, Continuation<T>) -> Any?,
    val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, coroutineContext) {
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failed initial resume rethrows here, so the block never starts.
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
