/*
 * Uses the same three-state stepping as SuspendBlockCoroutine, but also hands a context to its
 * superclass. The first j call returns block.k(receiver, this), the second returns its result, and
 * any later call throws IllegalStateException.
 */
package app.trim.coroutine

import pb.d_2
import pb.f_2
import rb.c_2
import wb.p

class SuspendBlockCoroutineWithContext(
    completion: d_2<Any?>?,
    context: f_2,
    val block: p<Any?, Any?, Any?>,
    val receiver: Any?
) : c_2(completion, context) {
    var state: Int = 0

    override fun j(result: Any?): Any? {
        when (state) {
            0 -> {
                state = 1
                q8.a_2.g(result)
                return block.k(receiver, this)
            }
            1 -> {
                state = 2
                q8.a_2.g(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
