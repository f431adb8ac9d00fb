/*
 * Runs a stored block once through a stepping method. The first j call sets state 1, passes the
 * result to q8.a_2.g and returns block.k(receiver, this). The second call returns the result, and
 * any later call throws.
 */
package app.trim.coroutine

import pb.d_2
import rb.g_2
import wb.p

class SuspendBlockCoroutine(
    completion: d_2<Any?>?,
    val block: p<Any?, Any?, Any?>,
    val receiver: Any?
) : g_2(completion) {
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
