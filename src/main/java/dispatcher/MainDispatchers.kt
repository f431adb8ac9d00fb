package dispatcher

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher bound to the main looper, or null when it cannot be created
private val mainDispatcher: MainDispatcherBase? = runCatching {
    // runCatching leaves mainDispatcher null if creating the handler or dispatcher fails, instead
    // of failing file initialisation.
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()

// Creates an asynchronous Handler when requested, falling back to a regular one
internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            // Looked up reflectively on API 28 and later; an invoke failure is not caught here and
            // reaches the caller.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Without the three-argument constructor, fall back to a plain Handler rather than
            // failing.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
    return Handler(looper)
}
