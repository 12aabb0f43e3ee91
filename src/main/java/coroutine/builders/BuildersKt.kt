// Relies on internal declarations of the standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.builders

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the lambda at once in the caller's thread, bypassing any dispatcher. If it finishes
 * without suspending, startDirect resumes completion with its value or its thrown exception.
 */
internal fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(completion = actualCompletion)
    }
}

/**
 * Same as the form without a receiver, passing receiver as the lambda's argument.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(receiver, completion = actualCompletion)
    }
}

/**
 * Like startCoroutineUnintercepted, but the completion context's thread-context elements are
 * installed only while the first synchronous part runs. They are restored in finally, even when
 * the block throws.
 */
internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // The returned value is what restoreThreadContext needs to bring back the previous thread
        // state.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(completion = actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}

/**
 * Receiver variant of the undispatched start, with the same thread-context handling.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completion = actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}

// Runs the block in the caller's thread and resumes the completion unless the block suspended.
internal inline fun <T> startDirect(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    // Debug probes may wrap the completion here; the returned one is used both to start and to
    // resume.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        // The early return keeps the resume below from running, so the completion is resumed
        // exactly once.
        actualCompletion.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the block resumes the completion itself later. For example, a
    // block that returns 5 without suspending is resumed with 5 here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * Runs block in the caller's thread with the scope coroutine as its completion and returns either
 * COROUTINE_SUSPENDED or the final value, so a suspend caller can return it directly. A throw is
 * wrapped so it takes the same completion path as a normal result.
 */
internal fun <T, R> startUndispatchedOrReturn(self: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, self)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            // If children are still running, the scope cannot finish yet, so the caller suspends
            // until they do.
            val state = self.makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) {
                val unwrappedException = state.cause
                val recoveredException = recoverStackTrace(unwrappedException, self.uCont)
                throw recoveredException
            }
            // unboxState strips internal wrapping from the completed state to give the plain
            // value.
            state.unboxState()
        }
    }
}

internal fun <T, R> startUndispatchedOrReturnIgnoreTimeout(self: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, self)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = self.makeCompletingOnce(result)
            if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is CompletedExceptionally) {
                val unwrappedException = state.cause
                // Only a timeout raised for this very coroutine is ignored; the block's own result is returned then.
                if (unwrappedException !is TimeoutCancellationException || unwrappedException.coroutine !== self) {
                    throw recoverStackTrace(unwrappedException, self.uCont)
                }
                // The timeout fired but the block itself also failed, so the block's own cause is
                // thrown.
                if (result is CompletedExceptionally) {
                    throw recoverStackTrace(result.cause, self.uCont)
                }
                return result
            }
            state.unboxState()
        }
    }
}
