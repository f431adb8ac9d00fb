package threadcontext

import androidx.lifecycle.r_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Undoes updateThreadContext; oldState must be the value that call returned for this same context.
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore the elements in reverse order
        for (i in oldState.elements.size - 1 downTo 0) {
            // Restoring last-updated first unwinds the elements in the opposite order to their
            // setup.
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
        return
    }

    // Slow path: find the single ThreadContextElement in the context
    val elementToFind = fold<ThreadContextElement<*>?>(null) { found, element ->
        found ?: (element as? ThreadContextElement<*>)
    } as ThreadContextElement<Any?>
    // Now restore the state
    elementToFind.restoreThreadContext(this, oldState)
}

@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.updateThreadContext(oldState_: Any?): Any? {
    // With a null oldState_, the fold counts elements: 0 if none, the element itself if exactly
    // one, otherwise the count; three elements yield 3.
    val oldState = oldState_ ?: fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            val inCount = count as? Int ?: 1
            if (inCount == 0) element else inCount + 1
        } else count
    }!!

    // NO_THREAD_ELEMENTS means there are only non-ThreadContextElements in the context
    if (oldState === 0) return NO_THREAD_ELEMENTS

    // oldState is either the number of ThreadContextElements or the single element itself
    if (oldState is Int) {
        return fold(ThreadState(this, oldState)) { state, element ->

            if (element is ThreadContextElement<*>) {
                val index = state.index
                // Value and element share an index so restore can pair them.
                state.values[index] = element.updateThreadContext(state.context)
                state.index = index + 1
                state.elements[index] = element as ThreadContextElement<Any?>
            }
            state
        }
    }
    // A single element's returned state goes back unchanged; restore then finds that element again
    // by folding the context.
    return (oldState as ThreadContextElement<*>).updateThreadContext(this)
}

@JvmField
val NO_THREAD_ELEMENTS = r_2("NO_THREAD_ELEMENTS", 3)
