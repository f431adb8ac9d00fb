package app.view.descendants

import android.view.View
import android.view.ViewGroup

/** Returns a sequence of this [View] and all its descendants. */
val View.allViews: Sequence<View>
    get() = sequence {
        // The receiver comes first, so a view with no children yields exactly one element.
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(
                sequence { viewGroupDescendants(this@allViews) }
            )
        }
    }
