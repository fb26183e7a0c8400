package app.throwable

import java.lang.reflect.Method

/**
 * * This object is used to get the addSuppressed() and getSuppressed() methods from the Throwable
 *  class.
 */
object SuppressionMethods {


    /**
     * Looked up reflectively; null when the runtime's Throwable has no single-argument
     * addSuppressed.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
        method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }

    /**
     * The getSuppressed lookup result is discarded.
     */
    init {
        val methods = Throwable::class.java.methods
        methods.find { it.name == "getSuppressed" }
    }
}
