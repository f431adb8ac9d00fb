/*
 * Immutable linked list of context elements in which each node holds one element and everything
 * added before it on the left. get searches from the newest element leftward. fold visits elements
 * from the oldest to the newest. minusKey rebuilds only the nodes it must change. equals compares
 * element counts, then checks that every element is present.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

// elements of the list are ordered from the head to tail element
class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    /**
     * Counts nodes plus the innermost left element; for example, ((a, b), c) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!this.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is treated as a single element.
                return this.contains(next as Element)
            }
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

	override fun equals(other: Any?): Boolean {
		if (this === other)
				return true
		if (other is CombinedContext) {
			if (other.size() == size())
				return other.containsAll(this)
		}
		
		return false
	}
	
	override operator fun <E : Element> get(key: Key<E>): E? {
	var cur = this
	while (true) {
		cur.element[key]?.let { return it }
		val next = cur.left
		if (next is CombinedContext) {
		    cur = next
		} else {
		    return next[key]
		}
	}
	}
	
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns the same instance when nothing was removed, and a bare element when the left
            // side becomes empty.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

	/**
	 * Summing the hashes makes the result independent of the nesting shape.
	 */
	override fun hashCode(): Int {
		return this.left.hashCode() + this.element.hashCode()
	}
}
