package viewmodel

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the stack trace of a Throwable; any other argument throws ClassCastException.
 */
object StackTraceLogger3 : Consumer<Any> {
    override fun accept(p0: Any) {
        val e = p0 as Throwable
        e.printStackTrace()
    }
}
