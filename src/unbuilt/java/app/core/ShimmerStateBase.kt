/*
 * Wraps one untyped state value whose kind is fixed by the constructor and recorded in type. Each
 * method casts state to the kind it needs, so calling a method that expects another kind throws
 * ClassCastException. Depending on state, an instance forwards control calls to a ControlDelegate
 * or exposes a keyframe list. It may instead keep per-key lists of ResultListener that addListener
 * fills and notifyListeners drains, or pool up to 20 PooledItem objects through acquire and
 * release. It may also read styled attributes into a shimmer object whose colors and stops
 * updateGradientLayout then recomputes.
 */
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

    /**
     * Nothing in this class calls setProgress or getProgress; subclasses define them.
     */
    abstract fun setProgress(target: Any?, value: Float): Unit
    /**
     * Called by acquire only when the pool is empty.
     */
    abstract fun createItem(): PooledItem
    /**
     * Gives the answer matchesSequence returns when there is no matcher or the matcher returns
     * neither 0 nor 1.
     */
    abstract fun isFallback(): Boolean
    abstract fun getProgress(target: Any?): Float

    final override fun getKeyframes(): List<*>? {
        return state as List<*>?
    }

    final override fun getRect(): Rect? {
        val delegate = state as ControlDelegate
        return delegate.getRect()
    }

    /**
     * The value is static when there are no keyframes or exactly one frame that is itself static.
     * Two or more frames always count as not static, and a null state throws here.
     */
    final override fun isStatic(): Boolean {
        val keyframes = state as List<*>
        return keyframes.isEmpty() || keyframes.size == 1 && (keyframes[0] as ValueFrame).isStatic()
    }

    final override fun setMode(mode: Int) {
        val delegate = state as ControlDelegate
        delegate.setMode(mode)
    }

    /**
     * Locks on the map itself, the same lock addListener uses, so registration and delivery cannot
     * interleave. A key with no entry returns without calling anyone. Otherwise every listener for
     * that key gets onResult, or onNoResult when value is null, and then the key is removed.
     */
    fun notifyListeners(key: String, value: Any?): Unit {
        val listenersByKey = state as MutableMap<String, MutableList<ResultListener>>
        synchronized(listenersByKey) {
            val keyList = listenersByKey[key] ?: return
            if (value == null) {
                for (listener in keyList) {
                    listener.onNoResult()
                }
            } else {
                for (listener in keyList) {
                    listener.onResult(value)
                }
            }
            listenersByKey.remove(key)
            return
        }
    }

    final override fun getConfig(): ControlConfig {
        val delegate = state as ControlDelegate
        return delegate.getConfig()
    }

    /**
     * Initializes the SDK holder with the context in state if needed, then reads the coppa
     * setting. It returns true only when that setting exists and is Boolean true; a missing or
     * non-Boolean value, a holder that is still uninitialized, or any exception gives false.
     */
    fun isCoppaEnabled(): Boolean {
        try {
            val applicationContext: Context = this.state as Context
            val holder = SdkHolder.instance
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
        } catch (e: Exception) {
        }
        return false
    }

    final override fun applyTo(builder: SessionBuilder) {
        val delegate = state as ControlDelegate
        delegate.applyTo(builder)
    }

    /**
     * Returns true when the key already held a list and the listener was appended, and false when
     * this call created the list. Because notifyListeners removes the key, the first addListener
     * after a delivery returns false again.
     */
    fun addListener(key: String, listener: ResultListener): Boolean {
        val listenersByKey = state as MutableMap<String, MutableList<ResultListener>>
        synchronized(listenersByKey) {
            if (listenersByKey.containsKey(key)) {
                val keyList = listenersByKey[key]
                // A key mapped to null still counts as present: the listener is not stored, and
                // true is returned.
                if (keyList != null) {
                    keyList.add(listener)
                }
                return true
            } else {
                val listeners: MutableList<ResultListener> = ArrayList()
                listeners.add(listener)
                listenersByKey.put(key, listeners)
                return false
            }
        }
    }

    final override fun addConfig(config: ControlConfig) {
        val delegate = state as ControlDelegate
        delegate.addConfig(config)
    }

    final override fun clearConfig() {
        val delegate = state as ControlDelegate
        delegate.clearConfig()
    }

    /**
     * Rewrites the four entries of b and a from the other fields, branching on f. When f is 1, b
     * becomes d, d, e, e; otherwise b becomes e, d, d, e.
     */
    fun updateGradientLayout(): com.facebook.shimmer.c_2 {
        val shimmer = this.state as com.facebook.shimmer.c_2
        val shape: Int = shimmer.f
        if (shape != 1) {
            shimmer.b[0] = shimmer.e
            val baseColor = shimmer.b[0]
            shimmer.b[1] = shimmer.d
            val colors = shimmer.b
            colors[2] = colors[1]
            colors[3] = baseColor
        } else {
            val colors = shimmer.b
            colors[0] = shimmer.d
            colors[1] = colors[0]
            shimmer.b[2] = shimmer.e
            shimmer.b[3] = shimmer.b[2]
        }
        val positions = shimmer.a
        if (shape != 1) {
            // When f is not 1, the stops sit symmetrically around 0.5 and are clamped to 0..1. For
            // example, k 0.5 and l 0.5 give 0, 0.2495, 0.7505, 1. When f is 1, the stops run 0, k,
            // k + l, 1, with the middle two capped at 1.
            positions[0] = max((1.0f - shimmer.k - shimmer.l) / 2.0f, 0.0f)
            positions[1] = max((1.0f - shimmer.k - 0.001f) / 2.0f, 0.0f)
            positions[2] = min((shimmer.k + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = min((shimmer.k + 1.0f + shimmer.l) / 2.0f, 1.0f)
        } else {
            positions[0] = 0.0f
            positions[1] = min(shimmer.k, 1.0f)
            positions[2] = min(shimmer.k + shimmer.l, 1.0f)
            positions[3] = 1.0f
        }
        return this.state as com.facebook.shimmer.c_2
    }

    /**
     * Each value is applied only if the array has it, with the current field as the default, so
     * absent attributes leave earlier settings unchanged. A negative duration, delay, dropoff,
     * size, intensity or ratio throws IllegalArgumentException, and fields written before that
     * point keep their new values.
     */
    open fun readAttributes(rec: TypedArray): ShimmerStateBase {
        if (rec.hasValue(3)) {
            (this.state as com.facebook.shimmer.c_2).n = rec.getBoolean(
                3,
                (this.state as com.facebook.shimmer.c_2).n
            )
        }
        if (rec.hasValue(0)) {
            (this.state as com.facebook.shimmer.c_2).o = rec.getBoolean(
                0,
                (this.state as com.facebook.shimmer.c_2).o
            )
        }
        if (rec.hasValue(1)) {
            // The float is clamped to 0..1, scaled by 255 and truncated into the top byte, while
            // the low 24 bits of e are kept. For example, 0.5 gives 127 in the top byte.
            val baseAlpha = 255 * Math.min(
                1f,
                Math.max(0f, rec.getFloat(1, 0.3f))
            )
            (this.state as com.facebook.shimmer.c_2).e =
                baseAlpha.toInt() shl 24 or ((this.state as com.facebook.shimmer.c_2).e and 16777215)
        }
        if (rec.hasValue(11)) {
            // Same clamping and packing, applied to d.
            val highlightAlpha = 255 * Math.min(
                1f,
                Math.max(0f, rec.getFloat(11, 1f))
            )
            (this.state as com.facebook.shimmer.c_2).d =
                highlightAlpha.toInt() shl 24 or ((this.state as com.facebook.shimmer.c_2).d and 16777215)
        }
        if (rec.hasValue(7)) {
            // The current Long field is narrowed to Int only to serve as the default; the value
            // read is widened back to Long.
            var duration = rec.getInt(
                7,
                (this.state as com.facebook.shimmer.c_2).s.toInt()
            ).toLong()
            if (duration < 0L) {
                throw IllegalArgumentException(BundleFactory.appendLong("Given a negative duration: ", duration))
            }
            (this.state as com.facebook.shimmer.c_2).s = duration
        }
        if (rec.hasValue(14)) {
            (this.state as com.facebook.shimmer.c_2).q = rec.getInt(
                14,
                (this.state as com.facebook.shimmer.c_2).q
            )
        }
        if (rec.hasValue(15)) {
            val repeatDelay = rec.getInt(
                15,
                (this.state as com.facebook.shimmer.c_2).t.toInt()
            ).toLong()
            if (repeatDelay < 0L) {
                throw IllegalArgumentException(BundleFactory.appendLong("Given a negative repeat delay: ", repeatDelay))
            }
            (this.state as com.facebook.shimmer.c_2).t = repeatDelay
        }
        if (rec.hasValue(16)) {
            (this.state as com.facebook.shimmer.c_2).r = rec.getInt(
                16,
                (this.state as com.facebook.shimmer.c_2).r
            )
        }
        if (rec.hasValue(5)) {
            val direction = rec.getInt(
                5,
                (this.state as com.facebook.shimmer.c_2).c
            )
            // Only 1, 2 and 3 are kept; any other value, including a negative one, sets c to 0.
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        (this.state as com.facebook.shimmer.c_2).c = 0
                    } else {
                        (this.state as com.facebook.shimmer.c_2).c = 3
                    }
                } else {
                    (this.state as com.facebook.shimmer.c_2).c = 2
                }
            } else {
                (this.state as com.facebook.shimmer.c_2).c = 1
            }
        }
        if (rec.hasValue(17)) {
            // Any value other than 1 is stored as 0, so f is always 0 or 1, the two cases
            // updateGradientLayout distinguishes.
            val shape = rec.getInt(
                17,
                (this.state as com.facebook.shimmer.c_2).f
            )
            (this.state as com.facebook.shimmer.c_2).f = if (shape != 1) 0 else 1
        }
        if (rec.hasValue(6)) {
            val dropoff = rec.getFloat(6, (this.state as com.facebook.shimmer.c_2).l)
            if (dropoff < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
            }
            (this.state as com.facebook.shimmer.c_2).l = dropoff
        }
        var size: Int
        if (rec.hasValue(9)) {
            size = rec.getDimensionPixelSize(
                9,
                (this.state as com.facebook.shimmer.c_2).g
            )
            if (size < 0) {
                throw IllegalArgumentException(StringHelpers.appendInt("Given invalid width: ", size))
            }
            (this.state as com.facebook.shimmer.c_2).g = size
        }
        if (rec.hasValue(8)) {
            size = rec.getDimensionPixelSize(
                8,
                (this.state as com.facebook.shimmer.c_2).h
            )
            if (size < 0) {
                throw IllegalArgumentException(StringHelpers.appendInt("Given invalid height: ", size))
            }
            (this.state as com.facebook.shimmer.c_2).h = size
        }
        if (rec.hasValue(13)) {
            val intensity = rec.getFloat(
                13,
                (this.state as com.facebook.shimmer.c_2).k
            )
            if (intensity < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: $intensity")
            }
            (this.state as com.facebook.shimmer.c_2).k = intensity
        }
        if (rec.hasValue(19)) {
            val widthRatio = rec.getFloat(19, (this.state as com.facebook.shimmer.c_2).i)
            if (widthRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: $widthRatio")
            }
            (this.state as com.facebook.shimmer.c_2).i = widthRatio
        }
        if (rec.hasValue(10)) {
            val heightRatio = rec.getFloat(10, (this.state as com.facebook.shimmer.c_2).j)
            if (heightRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: $heightRatio")
            }
            (this.state as com.facebook.shimmer.c_2).j = heightRatio
        }
        if (rec.hasValue(18)) {
            (this.state as com.facebook.shimmer.c_2).m = rec.getFloat(
                18,
                (this.state as com.facebook.shimmer.c_2).m
            )
        }
        return this as com.facebook.shimmer.b_2
    }

    /**
     * Ignores the registry and wraps the opener held in state, passing the constant 2.
     */
    final override fun build(registry: LoaderRegistry): Loader {
        val opener = state as DataSourceOpener
        return DelegatingLoader(opener, 2)
    }

    /**
     * Reuses a pooled item when the queue has one and otherwise asks the subclass for a new one;
     * items handed out are not tracked.
     */
    fun acquire(): PooledItem {
        val pool = this.state as Queue<PooledItem>
        val item = pool.poll()
        return item ?: this.createItem()
    }

    /**
     * Only type 6 is formatted from state: a non-empty list gives values=[...], and an empty list
     * gives an empty string. Every other type uses the default toString.
     */
    final override fun toString(): String {
        when (this.type) {
            6 -> {}
            else -> return super@ShimmerStateBase.toString()
        }

        val sb = StringBuilder()

        val values = state as List<*>
        if (!values.isEmpty()) {
            sb.append("values=")
            sb.append(Arrays.toString(values.toTypedArray()))
        }

        return sb.toString()
    }

    /**
     * Rejects a null sequence, a negative index, or an index past the end; an index equal to the
     * length is allowed. A null matcher defers to isFallback, a match result of 0 means true and 1
     * means false, and any other result also defers to isFallback.
     */
    fun matchesSequence(sequence: CharSequence?, i: Int): Boolean {
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        }

        val matcher = state as SequenceMatcher? ?: return isFallback()

        return when (matcher.match(sequence, i)) {
            0 -> true
            1 -> false
            else -> isFallback()
        }
    }

    /**
     * Caps the pool at 20: once the queue holds 20 items, the released item is dropped.
     */
    fun release(item: PooledItem) {
        val queue = this.state as Queue<PooledItem>
        val size = queue.size
        if (size < 20) {
            queue.offer(item)
        }
    }

    /**
     * The Context state is what isCoppaEnabled casts to.
     */
    constructor(context: Context) {
        this.type = 9
        this.state = context
    }

    constructor(state: Any?, type: Int) {
        this.type = type
        this.state = state
    }

    /**
     * Type 10 gets a fresh shimmer object and 12 an empty map as the listener methods expect. Any
     * other type gets a queue with initial capacity 20, matching the cap in release.
     */
    constructor(type: Int) {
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

    constructor(pager: ViewPager2) : this(pager, 5)
}
