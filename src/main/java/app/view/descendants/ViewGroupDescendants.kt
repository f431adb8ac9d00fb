package app.view.descendants

import android.view.View
import android.view.ViewGroup

/** Yields all descendants of [root] into this sequence, depth first. */
internal suspend fun SequenceScope<View>.viewGroupDescendants(root: ViewGroup) {
    for (index in 0 until root.childCount) {
        val child = root.getChildAt(index)
		// The parent is yielded before its children, so the order is pre-order, depth first.
		yield(child)
		
        if (child is ViewGroup) {
			yieldAll(sequence {
				viewGroupDescendants(child)
			})
        }
    }
}
