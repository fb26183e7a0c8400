/*
 * Rx error handler that prints the stack trace of the Throwable it receives.
 */
package viewmodel

import io.reactivex.rxjava3.functions.Consumer

object StackTraceLogger : Consumer<Any> {
    override fun accept(error: Any) {
        val e = error as Throwable
        e.printStackTrace()
    }
}
