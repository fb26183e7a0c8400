/*
 * Collects stateless helpers for status and scope text, hash mixing, integer null checks, logging,
 * StringBuilder assembly and span styling. None of them keeps state, so they can be called in any
 * order. validateCode, scopeDescription and isTerminal share one rule: a code outside their listed
 * cases throws NullPointerException rather than returning a default. statusName is the exception
 * and falls back to "null".
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Pair
import app.data.IndexedFlags
import app.debug.DebugLogger
import app.logging.AppLogger
import kotlin.jvm.internal.Intrinsics
import java.util.Date

/**
 * Extracted string construction and utility helpers.
 */
object StringHelpers {

    /**
     * Code 0 and any unlisted code both yield the text "null", so the result cannot tell them
     * apart.
     */
    fun statusName(status: Int): String =
        when (status) {
            0 -> "null"
            1 -> "OK"
            2 -> "TRANSIENT_ERROR"
            3 -> "FATAL_ERROR"
            4 -> "INVALID_PAYLOAD"
            else -> "null"
        }

    /**
     * Adds before multiplying; for example, hash 1, elemHash 2 and multiplier 31 give (1 + 2) * 31
     * = 93. Int overflow wraps silently.
     */
    inline fun hashCombine(hash: Int, elemHash: Int, multiplier: Int): Int =
        (hash + elemHash) * multiplier

    fun stringHashCombine(value: String, hash: Int, multiplier: Int): Int =
        (value.hashCode() + hash) * multiplier

    /**
     * Only 4 and 6 count as errors; every other value, including negatives, gives false.
     */
    inline fun isErrorState(status: Int): Boolean = status == 6 || status == 4

    /**
     * Returns 1 to 4 unchanged and throws for anything else, so it works as a range guard.
     */
    fun validateCode(value: Int): Int =
        when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }

    /**
     * Reads the flag at index and runs it through the Kotlin not-null check, with reason as the
     * message, before returning it.
     */
    fun requireBoolean(flags: IndexedFlags, index: Int, reason: String): Boolean {
        val value = flags.getFlag(index)
        Intrinsics.checkNotNullExpressionValue(value, reason)
        return value
    }

    /**
     * Treats 0 as null. The exception message is name followed by " must not be null", and the
     * exception goes to Intrinsics.s before it is thrown.
     */
    fun checkNotNullParameter(value: Int, name: String) {
        if (value == 0) {
            val e = NullPointerException(concat(name, " must not be null"))
            Intrinsics.s(Intrinsics::class.java.name, e)
            throw e
        }
    }

    /**
     * Same zero-as-null rule as checkNotNullParameter, but the message comes from
     * Intrinsics.j(name).
     */
    fun checkNotNullArgument(value: Int, name: String) {
        if (value == 0) {
            val e = NullPointerException(Intrinsics.j(name))
            Intrinsics.s(Intrinsics::class.java.name, e)
            throw e
        }
    }

    /**
     * Builds a new Date on each call and returns its epoch milliseconds.
     */
    fun currentTimeMillis(): Long = Date().time

    /**
     * Each log helper joins message and value with no separator; for example, "count=" and 5
     * become "count=5". They differ only in which logger receives the text.
     */
    fun logInfo(message: String, value: String, tag: String) {
        AppLogger.log(tag, "$message$value")
    }

    fun logDebug(message: String, value: Int, tag: String) {
        Log.d(tag, "$message$value")
    }

    fun logVerbose(message: String, value: String, tag: String) {
        DebugLogger.log(tag, "$message$value")
    }

    fun logWarning(message: String, value: Int, tag: String) {
        Log.w(tag, "$message$value")
    }

    fun checkConcatNotNull(message: String, value: Exception, name: String) {
        Intrinsics.checkNotNullParameter("$message$value", name)
    }

    /**
     * Uses the runtime class of number; an Int argument is boxed, so 5 with ":x" gives
     * "java.lang.Integer:x".
     */
    fun prefixWithClassName(number: Number, message: String): String =
        "${number.javaClass.name}$message"

    fun concat(first: String, second: String): String =
        "$first$second"

    fun prependInt(value: Int, text: String): String =
        "$value$text"

    fun setStyleSpan(style: Int, text: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        text.setSpan(StyleSpan(style), start, end, flags)
    }

    fun setUnderlineSpan(text: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        text.setSpan(UnderlineSpan(), start, end, flags)
    }

    /**
     * For example, "a", 5 and "b" give a builder holding "a5b".
     */
    fun buildString(prefix: String, value: Int, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    fun newBuilderWith(first: String, second: String): StringBuilder =
        StringBuilder().append(first).append(second)

    fun newBuilder(text: String): StringBuilder =
        StringBuilder().append(text)

    fun builderOf(first: String, second: String): StringBuilder =
        StringBuilder(first).append(second)

    fun concatInt(text: String, value: Int): String =
        StringBuilder(text).append(value).toString()

    /**
     * Mutates the caller's builder; the list is appended through its toString, so [1, 2] with ';'
     * adds "[1, 2];".
     */
    fun appendListAndChar(builder: StringBuilder, list: List<*>, ch: Char): String {
        builder.append(list).append(ch)
        return builder.toString()
    }

    /**
     * Appends unsigned hex to the given builder and returns its full contents; 255 adds "ff" and
     * -1 adds "ffffffff".
     */
    fun appendHex(value: Int, builder: StringBuilder): String =
        builder.append(Integer.toHexString(value)).toString()

    fun addPair(key: String, value: String, list: ArrayList<Pair<String, String>>) {
        list.add(Pair(key, value))
    }

    /**
     * Returns the templates as they are, with %s placeholders unfilled; an index of 0 or above 10
     * throws.
     */
    fun scopeDescription(index: Int): String =
        when (index) {
            1 -> "No member resolution should be done on captured type, it used only during constraint system resolution"
            2 -> "Scope for integer literal type (%s)"
            3 -> "Error scope for erased receiver type"
            4 -> "Scope for abbreviation %s"
            5 -> "Scope for stub type %s"
            6 -> "A scope for common supertype which is not a normal classifier"
            7 -> "Scope for error type %s"
            8 -> "Scope for unsupported type %s"
            9 -> "Error scope for class %s with arguments: %s"
            10 -> "Error resolution candidate for call %s"
            else -> throw NullPointerException()
        }

    /**
     * Only 4 and 5 are terminal and 1 to 3 are not; any other value throws instead of answering
     * false.
     */
    fun isTerminal(status: Int): Boolean =
        when (status) {
            1 -> false
            2 -> false
            3 -> false
            4 -> true
            5 -> true
            else -> throw NullPointerException()
        }
}
