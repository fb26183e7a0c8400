package app.core

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import androidx.viewpager2.widget.ViewPager2
import ads.ResultListener
import app.imageloading.DataSourceOpener
import app.imageloading.DelegatingLoader
import app.imageloading.Loader
import app.imageloading.LoaderFactory
import app.imageloading.LoaderRegistry
import app.playback.SdkHolder
import app.playback.SettingsStoreImpl
import app.util.StringHelpers
import frames.ValueFrame
import helpers.CharTables
import keyframes.AnimatedValue
import lazyinit.LazyValue
import pool.PooledItem
import textmatch.SequenceMatcher
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Queue
import kotlin.math.max
import kotlin.math.min

abstract class ShimmerStateBase : ControlDelegate, AnimatedValue, LoaderFactory {
    // What state holds depends on type
    val state: Any?
    var type: Int

    abstract fun setProgress(target: Any?, value: Float): Unit
    abstract fun createItem(): PooledItem
    abstract fun isFallback(): Boolean
    abstract fun getProgress(target: Any?): Float

    final override fun getKeyframes(): List<*>? {
        return state as List<*>?
    }

    final override fun getRect(): Rect? {
        val observer = state as ControlDelegate
        return observer.getRect()
    }

    final override fun isStatic(): Boolean {
        val importance = state as List<*>
        // True for no frames or exactly one static frame; two or more frames are never static
        // here.
        return importance.isEmpty() || importance.size == 1 && (importance[0] as ValueFrame).isStatic()
    }

    final override fun setMode(i: Int) {
        val observer = state as ControlDelegate
        observer.setMode(i)
    }

    fun notifyListeners(key: String, value: Any?): Unit {
        val list = state as MutableMap<String, MutableList<ResultListener>>
        // Listeners are called while the map lock is held, so a callback that calls addListener
        // blocks other threads until it returns.
        synchronized(list) {
            // An unknown key is a no-op.
            val keyList = list[key] ?: return
            // A null value goes to onNoResult on every listener instead of onResult.
            if (value == null) {
                for (listener in keyList) {
                    listener.onNoResult()
                }
            } else {
                for (listener in keyList) {
                    listener.onResult(value)
                }
            }
            // Removed after notifying, so each registered listener is called at most once per key.
            list.remove(key)
            return
        }
    }

    final override fun getConfig(): ControlConfig {
        val observer = state as ControlDelegate
        return observer.getConfig()
    }

    fun isCoppaEnabled(): Boolean {
        // Any exception, an uninitialized holder, or a missing or non-Boolean "coppa" value yields
        // false.
        try {
            val applicationContext: Context = this.state as Context
            val holder = SdkHolder.instance
            // The holder is initialized on demand with the stored context before settings are
            // read.
            if (!holder.isInitialized()) {
                holder.initialize(applicationContext)
            }
            val initialized = holder.isInitialized()
            val coppaEntry = if (initialized) {
                ((holder.components.settingsStore as LazyValue<*>).value as SettingsStoreImpl).settings().find("coppa")
            } else {
                null
            }
            val coppaValue = coppaEntry?.value()
            val coppaEnabled = coppaValue as? Boolean
            if (coppaEnabled != null) {
                return coppaEnabled
            }
        } catch (container: Exception) {
        }
        return false
    }

    final override fun applyTo(e: SessionBuilder) {
        val observer = state as ControlDelegate
        observer.applyTo(e)
    }

    fun addListener(key: String, listener: ResultListener): Boolean {
        val list = state as MutableMap<String, MutableList<ResultListener>>
        synchronized(list) {
            // Returns true when the key already had a list and false when this listener creates
            // it.
            if (list.containsKey(key)) {
                val keyList = list[key]
                if (keyList != null) {
                    keyList.add(listener)
                }
                return true
            } else {
                val listeners: MutableList<ResultListener> = ArrayList()
                listeners.add(listener)
                list.put(key, listeners)
                return false
            }
        }
    }

    final override fun addConfig(e: ControlConfig) {
        val dex = state as ControlDelegate
        dex.addConfig(e)
    }

    final override fun clearConfig() {
        val observer = state as ControlDelegate
        observer.clearConfig()
    }

    fun updateGradientLayout(): com.facebook.shimmer.c_2 {
        val shimmerFrameLayout = this.state as com.facebook.shimmer.c_2
        val gradientDrawable: Int = shimmerFrameLayout.f
        // With f other than 1 the colors are [e, d, d, e]; with f == 1 they are [d, d, e, e].
        if (gradientDrawable != 1) {
            shimmerFrameLayout.b[0] = shimmerFrameLayout.e
            val value = shimmerFrameLayout.b[0]
            shimmerFrameLayout.b[1] = shimmerFrameLayout.d
            val shimmerLayout = shimmerFrameLayout.b
            shimmerLayout[2] = shimmerLayout[1]
            shimmerLayout[3] = value
        } else {
            val array = shimmerFrameLayout.b
            array[0] = shimmerFrameLayout.d
            array[1] = array[0]
            shimmerFrameLayout.b[2] = shimmerFrameLayout.e
            shimmerFrameLayout.b[3] = shimmerFrameLayout.b[2]
        }
        val shimmerSkeletonLayout = shimmerFrameLayout.f
        val shimmerSkeletonLayout2 = shimmerFrameLayout.a
        // Stops are clamped to 0..1. For f other than 1 with k = 0.5 and l = 0.5 they come out as
        // 0, 0.2495, 0.7505 and 1.0.
        if (shimmerSkeletonLayout != 1) {
            shimmerSkeletonLayout2[0] = max((1.0f - shimmerFrameLayout.k - shimmerFrameLayout.l) / 2.0f, 0.0f)
            // The 0.001 offset keeps stops 1 and 2 apart, even when k is 1.
            shimmerSkeletonLayout2[1] = max((1.0f - shimmerFrameLayout.k - 0.001f) / 2.0f, 0.0f)
            shimmerSkeletonLayout2[2] = min((shimmerFrameLayout.k + 1.0f + 0.001f) / 2.0f, 1.0f)
            shimmerSkeletonLayout2[3] = min((shimmerFrameLayout.k + 1.0f + shimmerFrameLayout.l) / 2.0f, 1.0f)
        } else {
            // For f == 1 with k = 0.5 and l = 0.5 the stops are 0, 0.5, 1.0 and 1.0.
            shimmerSkeletonLayout2[0] = 0.0f
            shimmerSkeletonLayout2[1] = min(shimmerFrameLayout.k, 1.0f)
            shimmerSkeletonLayout2[2] = min(shimmerFrameLayout.k + shimmerFrameLayout.l, 1.0f)
            shimmerSkeletonLayout2[3] = 1.0f
        }
        return this.state as com.facebook.shimmer.c_2
    }

    open fun readAttributes(rec: TypedArray): ShimmerStateBase {
        val frag: ShimmerStateBase
        frag = this
        // Only attributes present in the array change a field; each read falls back to the current
        // value.
        if (rec.hasValue(3)) {
            (frag.state as com.facebook.shimmer.c_2).n = rec.getBoolean(
                3,
                (frag.state as com.facebook.shimmer.c_2).n
            )
        }
        if (rec.hasValue(0)) {
            (frag.state as com.facebook.shimmer.c_2).o = rec.getBoolean(
                0,
                (frag.state as com.facebook.shimmer.c_2).o
            )
        }
        if (rec.hasValue(1)) {
            // The float is clamped to 0..1 and scaled into the top alpha byte, keeping the low 24
            // color bits. For 0.3: 255 × 0.3 = 76.5, toInt gives 76, stored as 0x4C in bits 24 to
            // 31.
            val baseColor = 255 * Math.min(
                1f,
                Math.max(0f, rec.getFloat(1, 0.3f))
            )
            (frag.state as com.facebook.shimmer.c_2).e =
                baseColor.toInt() shl 24 or ((frag.state as com.facebook.shimmer.c_2).e and 16777215)
        }
        if (rec.hasValue(11)) {
            val selectedColor = 255 * Math.min(
                1f,
                Math.max(0f, rec.getFloat(11, 1f))
            )
            (frag.state as com.facebook.shimmer.c_2).d =
                selectedColor.toInt() shl 24 or ((frag.state as com.facebook.shimmer.c_2).d and 16777215)
        }
        if (rec.hasValue(7)) {
            var highProxyInteger = rec.getInt(
                7,
                (frag.state as com.facebook.shimmer.c_2).s.toInt()
            ).toLong()
            // The check runs before the assignment, so a rejected value leaves s unchanged, but
            // fields read earlier in this call stay applied.
            if (highProxyInteger < 0L) {
                throw IllegalArgumentException(BundleFactory.appendLong("Given a negative duration: ", highProxyInteger))
            }
            (frag.state as com.facebook.shimmer.c_2).s = highProxyInteger
        }
        if (rec.hasValue(14)) {
            (frag.state as com.facebook.shimmer.c_2).q = rec.getInt(
                14,
                (frag.state as com.facebook.shimmer.c_2).q
            )
        }
        if (rec.hasValue(15)) {
            val highProxyInteger = rec.getInt(
                15,
                (frag.state as com.facebook.shimmer.c_2).t.toInt()
            ).toLong()
            if (highProxyInteger < 0L) {
                throw IllegalArgumentException(BundleFactory.appendLong("Given a negative repeat delay: ", highProxyInteger))
            }
            (frag.state as com.facebook.shimmer.c_2).t = highProxyInteger
        }
        if (rec.hasValue(16)) {
            (frag.state as com.facebook.shimmer.c_2).r = rec.getInt(
                16,
                (frag.state as com.facebook.shimmer.c_2).r
            )
        }
        if (rec.hasValue(5)) {
            val highProxyInteger2 = rec.getInt(
                5,
                (frag.state as com.facebook.shimmer.c_2).c
            )
            // 1, 2 and 3 are kept; any other value becomes 0.
            if (highProxyInteger2 != 1) {
                if (highProxyInteger2 != 2) {
                    if (highProxyInteger2 != 3) {
                        (frag.state as com.facebook.shimmer.c_2).c = 0
                    } else {
                        (frag.state as com.facebook.shimmer.c_2).c = 3
                    }
                } else {
                    (frag.state as com.facebook.shimmer.c_2).c = 2
                }
            } else {
                (frag.state as com.facebook.shimmer.c_2).c = 1
            }
        }
        if (rec.hasValue(17)) {
            val highProxyInteger3 = rec.getInt(
                17,
                (frag.state as com.facebook.shimmer.c_2).f
            )
            (frag.state as com.facebook.shimmer.c_2).f = if (highProxyInteger3 != 1) 0 else 1
        }
        if (rec.hasValue(6)) {
            val highFloat = rec.getFloat(6, (frag.state as com.facebook.shimmer.c_2).l)
            if (highFloat < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: $highFloat")
            }
            (frag.state as com.facebook.shimmer.c_2).l = highFloat
        }
        var countDepth: Int
        if (rec.hasValue(9)) {
            countDepth = rec.getDimensionPixelSize(
                9,
                (frag.state as com.facebook.shimmer.c_2).g
            )
            if (countDepth < 0) {
                throw IllegalArgumentException(StringHelpers.appendInt("Given invalid width: ", countDepth))
            }
            (frag.state as com.facebook.shimmer.c_2).g = countDepth
        }
        if (rec.hasValue(8)) {
            countDepth = rec.getDimensionPixelSize(
                8,
                (frag.state as com.facebook.shimmer.c_2).h
            )
            if (countDepth < 0) {
                throw IllegalArgumentException(StringHelpers.appendInt("Given invalid height: ", countDepth))
            }
            (frag.state as com.facebook.shimmer.c_2).h = countDepth
        }
        if (rec.hasValue(13)) {
            val middleColor = rec.getFloat(
                13,
                (frag.state as com.facebook.shimmer.c_2).k
            )
            if (middleColor < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: $middleColor")
            }
            (frag.state as com.facebook.shimmer.c_2).k = middleColor
        }
        if (rec.hasValue(19)) {
            val textSize = rec.getFloat(19, (frag.state as com.facebook.shimmer.c_2).i)
            if (textSize < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: $textSize")
            }
            (frag.state as com.facebook.shimmer.c_2).i = textSize
        }
        if (rec.hasValue(10)) {
            val min = rec.getFloat(10, (frag.state as com.facebook.shimmer.c_2).j)
            if (min < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: $min")
            }
            (frag.state as com.facebook.shimmer.c_2).j = min
        }
        if (rec.hasValue(18)) {
            (frag.state as com.facebook.shimmer.c_2).m = rec.getFloat(
                18,
                (frag.state as com.facebook.shimmer.c_2).m
            )
        }
        return frag as com.facebook.shimmer.b_2
    }

    final override fun build(timer: LoaderRegistry): Loader {
        val l = state as DataSourceOpener
        return DelegatingLoader(l, 2)
    }

    fun acquire(): PooledItem {
        val t = this.state as Queue<PooledItem>
        // poll returns null on an empty queue, which falls through to createItem.
        val r0 = t.poll()
        return r0 ?: this.createItem()
    }

    final override fun toString(): String {
        // Only type 6 prints its values; every other type uses the default toString.
        when (this.type) {
            6 -> {}
            else -> return super@ShimmerStateBase.toString()
        }

        val sb = StringBuilder()

        val l = state as List<*>
        // An empty list yields an empty string.
        if (!l.isEmpty()) {
            sb.append("values=")
            sb.append(Arrays.toString(l.toTypedArray()))
        }

        return sb.toString()
    }

    fun matchesSequence(sequence: CharSequence?, i: Int): Boolean {
        // i may equal the length; a null sequence, a negative i or an i past the end throws.
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        }

        // With no matcher, the answer comes from isFallback.
        val matcher = state as SequenceMatcher? ?: return isFallback()

        // Match result 0 means true and 1 means false; any other result defers to isFallback.
        return when (matcher.match(sequence, i)) {
            0 -> true
            1 -> false
            else -> isFallback()
        }
    }

    fun release(item: PooledItem) {
        val queue = this.state as Queue<PooledItem>
        val size = queue.size
        // The pool keeps at most 20 items; extra released items are dropped.
        if (size < 20) {
            queue.offer(item)
        }
    }

    constructor(context: Context) {
        this.type = 9
        this.state = context
    }

    constructor(state: Any?, type: Int) {
        this.type = type
        this.state = state
    }

    constructor(type: Int) {
        // Type 10 holds a c_2, type 12 a HashMap, and every other type an ArrayDeque of initial
        // capacity 20 used as the pool.
        when (type) {
            10 -> {
                this.type = type
                this.state = com.facebook.shimmer.c_2()
            }
            12 -> {
                this.type = type
                this.state = HashMap<Any, Any>()
            }
            else -> {
                this.type = type
                val charTable = CharTables.charTable
                this.state = ArrayDeque<Any>(20)
            }
        }
    }

    /**
     * A pager is always stored as type 5.
     */
    constructor(pager: ViewPager2) : this(pager, 5)
}
