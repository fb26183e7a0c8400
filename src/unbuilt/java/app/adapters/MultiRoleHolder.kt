/*
 * Packs many unrelated roles into one class. The `kind` code and the constructor that ran decide
 * the role, and `primary` and `secondary` hold that role's collaborators. The roles include: a
 * file with a `.bak` backup for safe rewrites; a WebVTT parser with CSS style blocks; a bitmap
 * store keyed by size and config; a cache of hex digest strings; work-dependency queries on a SQL
 * database; camera capture session setup; emoji support for an `EditText`; reward item details; ad
 * revenue logging; and publishing work status. Each method casts `primary` or `secondary` to the
 * type stored by its own role's constructor, so it only works on an instance built by that
 * constructor. On any other instance it fails with a cast or null error.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.cardview.widget.CardView

import app.ads.chartboost.CacheErrorCode
import app.ads.chartboost.StartErrorCode
import app.analytics.PurchaseLoggingConfig
import app.bitmap.BitmapHandler
import app.bitmap.BitmapKeyPool
import app.bitmap.BitmapSizeKey
import app.bitmap.BitmapStrategy
import app.cache.BitmapUtil
import app.cache.SizedLruCache
import app.camera.CameraImage
import app.camera.CameraStateValue
import app.camera.Checks
import app.camera.ImageListenerRelay
import app.camera.compat.CameraAccessFailure
import app.camera.compat.CameraHandlerHolder
import app.camera.compat.ExecutorSessionCallback
import app.camera.session.OutputTarget
import app.camera.session.SessionHolder
import app.common.CommonUtils
import app.compat.CompatUtils
import app.core.AdSdkRegistry
import app.core.ApplicationComponent
import app.core.CameraStateOwner
import app.db.SqlDatabase
import app.db.SqlQuery
import app.decode.FrameCallback
import app.digest.DigestHolder
import app.drawable.DrawableResource
import app.editor.EditorHolder
import app.emoji.EmojiDelegate
import app.factory.PoolFactory
import app.init.LazyInitializer
import app.invalidation.ResultUtils
import app.io.AtomicOutputStream
import app.io.DebugLog
import app.load.CacheKey
import app.load.DecodeOptions
import app.load.LoadComponent
import app.media.ByteReader
import app.media.CssColors
import app.media.CueConsumer
import app.media.MediaLog
import app.media.MediaPlatform
import app.output.CueOutputOptions
import app.parse.ParseFailure
import app.pool.ObjectPool
import app.res.Styleables
import app.source.SourceHandle
import app.subtitle.CueTextParser
import ext.crash.CrashReporter
import app.tasks.TaskCallable
import app.util.LazyValue
import app.webvtt.CssStyleParser
import app.webvtt.CueInfo
import app.webvtt.CueParser
import app.webvtt.CueStyle
import app.webvtt.WebvttCueList
import app.webvtt.WebvttHeader
import app.work.OperationState
import app.work.future.ResultFuture

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.rewarded.RewardItem
import com.mbridge.msdk.out.RewardInfo

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.util.Arrays
import java.util.Currency
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

/**
 * One object stands in for many interfaces at once. Only the members matching the constructor that
 * built this instance can be called without a cast failure.
 */
open class MultiRoleHolder : AdSdkRegistry, CueTextParser, androidx.work.z_2, LoadComponent, BitmapStrategy, RewardItem {
    /**
     * Role code set by the constructor. `getAmount` and `getType` branch on 22, `toString` on 14,
     * 17 and 19, and the `(kind, variant)` constructor on several more.
     */
    var kind: Int = 0
    /**
     * First collaborator of the current role. Its type changes with `kind`, so every reader casts
     * it.
     */
    var primary: Any? = null
    /**
     * Second collaborator of the current role, cast by readers in the same way as `primary`.
     */
    var secondary: Any? = null

    /**
     * Only `kind` is set, so both collaborator fields stay null until assigned directly.
     */
    constructor(kind: Int, ignored: Any?) {
        this.kind = kind
    }

    /**
     * The argument order is reversed relative to storage: `second` goes to `secondary`, `first` to
     * `primary`.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    constructor(second: Any?, kind: Int) {
        this.kind = kind
        secondary = second
    }

    /**
     * The handler goes into `secondary` and the first argument into `primary`.
     */
    constructor(first: Any?, handler: BitmapHandler, kind: Int) {
        this.kind = kind
        primary = first
        secondary = handler
    }

    /**
     * Kind 17 makes `toString` print the error code name followed by the exception, which may be
     * null.
     */
    constructor(error: CacheErrorCode, exception: Exception?) {
        this.kind = 17
        primary = error
        secondary = exception
    }

    /**
     * Kind 19 is the start-error counterpart of kind 17, with the same `toString` layout.
     */
    constructor(error: StartErrorCode, exception: Exception?) {
        this.kind = 19
        primary = error
        secondary = exception
    }

    /**
     * Passes a null exception, so `toString` ends with "with exception null".
     */
    constructor(error: CacheErrorCode) : this(error, null)

    /**
     * Kind 12 keeps the context in `primary` and stores in `secondary` the value built around a
     * `LazyInitializer` that captures this object.
     */
    constructor(context: Context) {
        this.kind = 12
        primary = context
        secondary = kotlin.jvm.internal.g0_2.I(LazyInitializer(this, 3))
    }

    /**
     * Kind 0 is the work-dependency role. `getDependentWorkIds` and `hasCompletedAllPrerequisites`
     * read `primary` as the database; `secondary` gets a `ConfigFactory` bound to the same
     * database.
     */
    constructor(database: SqlDatabase) {
        this.kind = 0
        primary = database
        secondary = ConfigFactory(this, database, 0)
    }

    /**
     * Kind 21 leaves `primary` null and keeps a latch that starts at one. The request runs as a
     * `FutureTask` on the executor, so this constructor may return before the task has run.
     */
    constructor(request: com.facebook.n_2) {
        this.kind = 21
        secondary = CountDownLatch(1)
        com.facebook.p_2.c().execute(FutureTask(TaskCallable(2, this, request)))
    }

    /**
     * Kind 3 is the camera role used by `configureSession`: the device in `primary`, its handler
     * holder in `secondary`.
     */
    constructor(device: CameraDevice, handlerHolder: CameraHandlerHolder) {
        this.kind = 3
        primary = device
        secondary = handlerHolder
    }

    /**
     * Kind 2 creates the observable state holder and posts a `CameraStateValue(5, null)` into it
     * before any observer can attach.
     */
    constructor(owner: CameraStateOwner) {
        this.kind = 2
        primary = owner
        val stateData = androidx.lifecycle.g0_2<Any?>()
        secondary = stateData
        // The initial value is posted after the holder is stored, so readers of `secondary` see it
        // already filled.
        stateData.k(CameraStateValue(5, null))
    }

    /**
     * Kind 29 is the atomic-file role. The backup path is the main path plus ".bak", so
     * "settings.xml" pairs with "settings.xml.bak".
     */
    constructor(file: File) {
        this.kind = 29
        primary = file
        secondary = File("${file.path}.bak")
    }

    /**
     * Kind 1 is the emoji-editing role. `createInputConnection`, `wrapKeyListener` and
     * `applyStyleAttributes` use the `EditorHolder` made here around the same `EditText`.
     */
    constructor(editText: EditText) {
        this.kind = 1
        primary = editText
        secondary = EditorHolder(editText)
    }

    /**
     * Fills the collaborator fields according to `kind` alone. The second argument plays no part
     * in the branch chosen.
     */
    constructor(kind: Int, variant: Int) {
        this.kind = kind
        when (kind) {
            // Kind 10 is the WebVTT role: a byte reader for the whole input and a CSS parser with
            // its own reader for STYLE blocks.
            10 -> {
                primary = ByteReader()
                secondary = CssStyleParser()
            }
            // Kind 11 is the work-status role used by `addWorkStatus`.
            11 -> {
                primary = androidx.lifecycle.g0_2<Any?>()
                secondary = ResultFuture()
                // Runs only after both fields are assigned, because `addWorkStatus` casts
                // `primary` and `secondary`. The holder therefore starts with the `k8` state.
                addWorkStatus(androidx.work.z_2.k8)
            }
            // Kind 14 is the bitmap store. Keys come from the pool, and the group map holds
            // bitmaps under them.
            14 -> {
                primary = BitmapKeyPool(0)
                secondary = BitmapGroupMap(16)
            }
            // Kind 15 is the digest cache used by `getOrComputeHash`: an LRU of up to 1000 entries
            // plus a synchronized pool of at most 10 digest holders.
            15 -> {
                primary = SizedLruCache(1000L)
                secondary = PoolFactory.synchronizedPool(10, androidx.appcompat.widget.n_2(this, 26))
            }
            // Kind 24 leaves both fields null.
            24 -> {
            }
            // Kind 25 starts with an empty string and an empty list.
            25 -> {
                primary = ""
                secondary = ArrayList<Any?>()
            }
            28 -> {
                // Kind 28 writes through a `DataOutputStream` into this byte buffer. The buffer
                // starts at 512 bytes and grows as needed.
                primary = ByteArrayOutputStream(512)
                secondary = DataOutputStream(primary as ByteArrayOutputStream)
            }
            else -> {
                primary = androidx.lifecycle.g0_2<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 4 keeps only the source handle. `secondary` stays null.
     */
    constructor(source: SourceHandle) {
        this.kind = 4
        primary = source
    }

    /**
     * Returns null for a null connection without touching the delegate. The cast in the next line
     * still runs first, so a non-`EditorHolder` `secondary` fails even then.
     */
    fun createInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        val helper = secondary as EditorHolder
        if (connection == null) return null
        return (helper.delegate as EmojiDelegate).wrapInputConnection(connection, info)
    }

    /**
     * Reads the main file, first restoring from the backup if one exists. A present backup is
     * taken as the good copy: the main file is deleted and the backup renamed over it. A missing
     * main file ends in `FileNotFoundException`.
     */
    @Throws(FileNotFoundException::class)
    fun openFileForRead(): FileInputStream {
        if ((secondary as File).exists()) {
            (primary as File).delete()
            (secondary as File).renameTo(primary as File)
        }
        return FileInputStream(primary as File)
    }

    /**
     * Converts micro-units to whole units, so 1500000 micros becomes 1.5. `Currency.getInstance`
     * throws `IllegalArgumentException` for a code it does not know.
     */
    fun logPurchaseRevenue(adValue: AdValue) {
        val revenue = adValue.valueMicros.toDouble() / 1000000
        val currency = Currency.getInstance(adValue.currencyCode)
        // `secondary` must hold a lazily built value whose content is the app-events wrapper;
        // reading it creates that wrapper on first use.
        val value = (secondary as LazyValue).value as com.facebook.appevents.j_2
        // Builds the `BigDecimal` from the double's decimal text, so 1.5 becomes exactly 1.5
        // rather than the binary expansion of the double.
        val bigDecimal = BigDecimal(revenue.toString())
        val appEventsLogger = value.a
        // The purchase is logged only when the crash reporter has not shielded this logger. Any
        // `Throwable` from logging is reported, not rethrown, so revenue logging cannot crash the
        // caller.
        if (!CrashReporter.isShielded(appEventsLogger)) {
            try {
                if (!CrashReporter.isShielded(appEventsLogger)) {
                    try {
                        // Only warns about possible duplicate purchase events; it still logs the
                        // purchase.
                        if (PurchaseLoggingConfig.isImplicitLoggingEnabled()) {
                            Log.w(com.facebook.appevents.k_2.c, "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events")
                        }
                        appEventsLogger.g(bigDecimal, currency, null, false)
                    } catch (t: Throwable) {
                        CrashReporter.reportCrash(appEventsLogger, t)
                    }
                }
            } catch (t: Throwable) {
                CrashReporter.reportCrash(appEventsLogger, t)
            }
        }
        // The debug line is written whether or not the logger was shielded or failed.
        val currencyCode = currency.currencyCode
        Log.d("FacebookRevenue", "Revenue - Facebook - $revenue $currencyCode")
    }

    /**
     * `secondary` must be the `CardView`. Its shadow bounds are stored as given, while the padding
     * applied is the shadow value plus the content padding.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        // The bounds object is the card's own field, changed in place, so later reads of the card
        // see these values.
        val shadowBounds = cardView.mShadowBounds
        shadowBounds.set(left, top, right, bottom)
        // The applied padding is the given value plus the matching side of mContentPadding, so
        // left 8 with mContentPadding.left 4 gives 12.
        CardView.a(
            cardView,
            left + cardView.mContentPadding.left,
            top + cardView.mContentPadding.top,
            right + cardView.mContentPadding.right,
            bottom + cardView.mContentPadding.bottom,
        )
    }

    /**
     * Opens the main file for rewriting while keeping a recoverable old copy. `openFileForRead`
     * prefers the `.bak` file whenever it exists.
     */
    @Throws(IOException::class)
    fun openAtomicFile(): AtomicOutputStream {
        val file = primary as File
        val backupFile = secondary as File
        // With no backup yet, the current file is moved to the backup so its contents survive
        // until the write completes. A failed rename is only logged.
        if (file.exists()) {
            if (!backupFile.exists()) {
                if (!file.renameTo(backupFile)) {
                    DebugLog.warn("AtomicFile", "Couldn't rename file $file to backup file $backupFile")
                }
            } else {
                // An existing backup is kept as the good copy, and the main file is deleted as
                // possibly incomplete.
                file.delete()
            }
        }
        // The first open can fail because the parent directory is missing. The code then creates
        // the directories and tries exactly once more. If `mkdirs` returns false, that retry is
        // skipped and an `IOException` is thrown at once.
        try {
            return AtomicOutputStream(file)
        } catch (e: FileNotFoundException) {
            val parentFile = file.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $file", e)
            }
            try {
                return AtomicOutputStream(file)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $file", e2)
            }
        }
    }

    /**
     * Files the bitmap under a pooled key carrying its width, height and config. `renderBitmap`
     * builds the same three fields to find it again.
     */
    override fun submitBitmap(bitmap: Bitmap) {
        val keyPool = primary as BitmapKeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val key = keyPool.acquire() as BitmapSizeKey
        key.width = width
        key.height = height
        key.config = config
        (secondary as BitmapGroupMap).put(key, bitmap)
    }

    /**
     * Looks up a stored bitmap matching the requested width, height and config. It returns null
     * when the group map has none.
     */
    override fun renderBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val key = (primary as BitmapKeyPool).acquire() as BitmapSizeKey
        key.width = width
        key.height = height
        key.config = config
        return (secondary as BitmapGroupMap).get(key) as Bitmap?
    }

    /**
     * Returns null when the wrapped source has nothing pending. A non-null result from the wrapped
     * source never reaches the caller, because that branch ends in a throw.
     */
    override fun takePending(): CameraImage? {
        if ((primary as AdSdkRegistry).takePending() != null) {
            CompatUtils.requireObject(secondary)
            ResultUtils.checkState("Pending request should not be null", false)
            CompatUtils.requireObject(secondary)
            throw NullPointerException()
        }
        return null
    }

    /**
     * Lifecycle and size calls from here on pass straight through to the source held in `primary`.
     */
    override fun close() {
        (primary as AdSdkRegistry).close()
    }

    override fun getStatus(): Int {
        return (primary as AdSdkRegistry).getStatus()
    }

    override fun reset() {
        (primary as AdSdkRegistry).reset()
    }

    override fun getPosition(): Int {
        return (primary as AdSdkRegistry).getPosition()
    }

    /**
     * Formats from the bitmap's own fields; a 100 by 200 ARGB_8888 bitmap gives "[100x200],
     * ARGB_8888".
     */
    override fun getBitmapDescription(bitmap: Bitmap): String {
        return describeBitmap(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * Kind 22 reads a reward amount stored as text. "10" gives 10, while "ten" or null gives 0
     * with a warning. Other kinds read the integer amount of the other reward item type directly.
     */
    override fun getAmount(): Int {
        when (kind) {
            22 -> {
                var amount: Int
                try {
                    amount = Integer.parseInt((primary as RewardInfo).rewardAmount)
                } catch (e: Exception) {
                    Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
                    amount = 0
                }
                return amount
            }
            else -> return (primary as PAGRewardItem).rewardAmount
        }
    }

    override fun getHeight(): Int {
        return (primary as AdSdkRegistry).getHeight()
    }

    /**
     * Kind 22 takes the name from `RewardInfo`; every other kind reads `primary` as the other
     * reward item type.
     */
    override fun getType(): String {
        return when (kind) {
            22 -> (primary as RewardInfo).rewardName
            else -> (primary as PAGRewardItem).rewardName
        }
    }

    override fun getWidth(): Int {
        return (primary as AdSdkRegistry).getWidth()
    }

    override fun getSurface(): Surface? {
        return (primary as AdSdkRegistry).getSurface()
    }

    /**
     * Same format as `getBitmapDescription`, taken from explicit values.
     */
    override fun formatBitmapInfo(width: Int, height: Int, config: Bitmap.Config?): String {
        return describeBitmap(width, height, config)
    }

    /**
     * Parses one WebVTT document from `data[offset, offset + length)` and passes all cues to
     * `output` once, at the end of input. Style rules from STYLE blocks apply to every cue parsed
     * after them.
     */
    override fun parseWebVtt(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: CueOutputOptions,
        output: CueConsumer,
    ) {
        (primary as ByteReader).reset(data, offset + length)
        (primary as ByteReader).setPosition(offset)
        // Collects the rules of every STYLE block. Each cue parse receives this list so it can
        // match them.
        val styles = ArrayList<CueStyle>()
        try {
            // A bad header becomes an `IllegalArgumentException`, which stops parsing before any
            // cue is read.
            WebvttHeader.validate(primary as ByteReader)
        } catch (e: ParseFailure) {
            throw IllegalArgumentException(e)
        }
        // Skip the rest of the header block.
        while (!TextUtils.isEmpty((primary as ByteReader).readLine())) {
        }
        // Cues are kept in file order and emitted together only when input runs out.
        val cues = ArrayList<CueInfo>()
        while (true) {
            val reader = primary as ByteReader
            // 0 = end of input, 1 = comment, 2 = style block, 3 = cue
            var eventType = -1
            var lineStart = 0
            // Peeks at the next line to choose the block type. A null line means end of input, an
            // exact "STYLE" starts a style block, a line starting with "NOTE" starts a comment,
            // and anything else is taken as a cue.
            while (eventType == -1) {
                lineStart = reader.position
                val line = reader.readLine()
                eventType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinds to the peeked line, so each branch reads its block from the first line.
            reader.setPosition(lineStart)
            when (eventType) {
                0 -> {
                    ResultUtils.emitCues(WebvttCueList(cues), outputOptions, output)
                    return
                }
                // A NOTE comment is skipped up to and including the next empty line.
                1 -> {
                    val commentReader = primary as ByteReader
                    while (!TextUtils.isEmpty(commentReader.readLine())) {
                    }
                }
                // STYLE blocks are accepted only before the first cue. The `readLine` after the
                // check discards the "STYLE" line itself.
                2 -> {
                    if (!cues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.")
                    }
                    (primary as ByteReader).readLine()
                    val cssParser = secondary as CssStyleParser
                    val input = primary as ByteReader
                    val builder = cssParser.builder
                    builder.setLength(0)
                    // The span from here to the first empty line is the block. The CSS reader is
                    // pointed at the same bytes with exactly those bounds, so its tokens cannot
                    // run into the next block.
                    val blockStart = input.position
                    while (!TextUtils.isEmpty(input.readLine())) {
                    }
                    val blockData = input.data
                    val blockEnd = input.position
                    val css = cssParser.reader
                    css.reset(blockData, blockEnd)
                    css.setPosition(blockStart)
                    val parsedStyles = ArrayList<CueStyle>()
                    // Each pass parses one rule. Parsing of the block stops at the first rule that
                    // does not start with "::cue" or has no "{" after its selector.
                    while (true) {
                        CssStyleParser.skipWhitespace(css)
                        var selector: String?
                        if (css.limit - css.position >= 5 && "::cue" == css.readString(5)) {
                            val selectorStart = css.position
                            val token = CssStyleParser.nextToken(css, builder)
                            if (token != null) {
                                // A bare "::cue {" gives the empty selector, which matches all
                                // cues. The position is rewound so the "{" is read again by the
                                // check below.
                                if ("{" == token) {
                                    css.setPosition(selectorStart)
                                    selector = ""
                                } else {
                                    // For "::cue(", everything up to the first ')' is taken as the
                                    // selector. The decrement leaves the ')' unread for the next
                                    // token check, so "::cue(c.red)" gives "c.red".
                                    if ("(" == token) {
                                        var position = css.position
                                        val limit = css.limit
                                        var closed = false
                                        while (position < limit && !closed) {
                                            closed = css.data[position].toInt().toChar() == ')'
                                            position++
                                        }
                                        position--
                                        selector = css.readString(position - css.position).trim { it <= ' ' }
                                    } else {
                                        selector = null
                                    }
                                    // The parenthesized form must end in ")", otherwise the rule
                                    // is treated as malformed.
                                    if (")" != CssStyleParser.nextToken(css, builder)) {
                                        selector = null
                                    }
                                }
                            } else {
                                selector = null
                            }
                        } else {
                            selector = null
                        }
                        // A missing or malformed selector, or no "{" after it, ends parsing of
                        // this STYLE block.
                        if (selector == null || "{" != CssStyleParser.nextToken(css, builder)) {
                            break
                        }
                        val style = CueStyle()
                        // The empty selector keeps every target field unset.
                        if ("" != selector) {
                            val bracketIndex = selector.indexOf('[')
                            // A bracketed suffix sets the voice only if it matches the voice
                            // pattern. It is cut off either way before the tag and classes are
                            // read.
                            if (bracketIndex != -1) {
                                val voiceMatcher = CssStyleParser.voicePattern.matcher(selector.substring(bracketIndex))
                                if (voiceMatcher.matches()) {
                                    style.targetVoice = voiceMatcher.group(1)!!
                                }
                                selector = selector.substring(0, bracketIndex)
                            }
                            val sdkLevel = MediaPlatform.sdkInt
                            // Splits on dots. "b#id.red.big" gives tag "b", id "id" and classes
                            // {red, big}, while ".red" gives an empty tag and class red.
                            val parts = selector.split(Regex("\\.")).toTypedArray()
                            val tag = parts[0]
                            val hashIndex = tag.indexOf('#')
                            if (hashIndex != -1) {
                                style.targetTag = tag.substring(0, hashIndex)
                                style.targetId = tag.substring(hashIndex + 1)
                            } else {
                                style.targetTag = tag
                            }
                            if (parts.size > 1) {
                                val end = parts.size
                                Checks.checkArgument(end <= parts.size)
                                val classes = Arrays.copyOfRange(parts, 1, end)
                                style.targetClasses = HashSet(Arrays.asList(*classes))
                            }
                        }
                        var blockEnded = false
                        var token: String? = null
                        // Reads declarations until "}" or end of data. Each pass peeks one token
                        // and rewinds if it does not end the rule.
                        while (!blockEnded) {
                            val declarationStart = css.position
                            token = CssStyleParser.nextToken(css, builder)
                            blockEnded = token == null || "}" == token
                            if (!blockEnded) {
                                css.setPosition(declarationStart)
                                CssStyleParser.skipWhitespace(css)
                                val property = CssStyleParser.readIdentifier(css, builder)
                                // A declaration without a property name or a ':' after it is not
                                // applied. Parsing carries on from where those reads stopped.
                                if ("" != property && ":" == CssStyleParser.nextToken(css, builder)) {
                                    CssStyleParser.skipWhitespace(css)
                                    val valueBuilder = StringBuilder()
                                    var valueEnded = false
                                    // Builds the value by appending tokens directly until ";" or
                                    // "}". That terminator is rewound so it is read again below.
                                    // End of data gives a null value, which applies nothing.
                                    while (true) {
                                        val value: String?
                                        if (!valueEnded) {
                                            val valueStart = css.position
                                            val part = CssStyleParser.nextToken(css, builder)
                                            if (part != null) {
                                                if ("}" != part && ";" != part) {
                                                    valueBuilder.append(part)
                                                    continue
                                                }
                                                css.setPosition(valueStart)
                                                valueEnded = true
                                                continue
                                            }
                                            value = null
                                        } else {
                                            value = valueBuilder.toString()
                                        }
                                        if (value != null && "" != value) {
                                            val terminatorStart = css.position
                                            val terminator = CssStyleParser.nextToken(css, builder)
                                            // A ';' is consumed and a '}' is left in place. Any
                                            // other token drops this declaration.
                                            if (";" != terminator) {
                                                if ("}" != terminator) {
                                                    break
                                                }
                                                // Leave the closing brace for the declaration loop.
                                                css.setPosition(terminatorStart)
                                            }
                                            // Each recognised property updates one field of the
                                            // style. Unknown properties, and values that are not
                                            // listed, leave the style unchanged.
                                            if ("color" == property) {
                                                style.fontColor = CssColors.parse(value, true)
                                                style.hasFontColor = true
                                            } else if ("background-color" == property) {
                                                style.backgroundColor = CssColors.parse(value, true)
                                                style.hasBackgroundColor = true
                                            } else if ("ruby-position" == property) {
                                                // Ruby position uses 1 for "over" and 2 for "under";
                                                // other values keep the default.
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                // True for "all" and for any value starting with
                                                // "digits", such as "digits 2".
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.fontFamily = ResultUtils.toLowerCase(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            } else if ("font-size" == property) {
                                                // Lower-cases the value and splits it with the
                                                // font-size pattern. Group 2 picks the unit code
                                                // (percent 3, em 2, px 1) and group 1 the number, so
                                                // groups "1.5" and "em" give size 1.5 with unit 2.
                                                val specifiedValue = ResultUtils.toLowerCase(value)
                                                val sizeMatcher = CssStyleParser.fontSizePattern.matcher(specifiedValue)
                                                if (!sizeMatcher.matches()) {
                                                    MediaLog.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    style.fontSizeUnit = when (sizeMatcher.group(2)!!) {
                                                        "%" -> 3
                                                        "em" -> 2
                                                        "px" -> 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = sizeMatcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                        break
                                    }
                                }
                            }
                        }
                        // Only a rule closed by "}" is kept. A rule cut off by the end of the
                        // block data is dropped.
                        if ("}" == token) {
                            parsedStyles.add(style)
                        }
                    }
                    // The new rules are added after earlier ones, keeping the order in which the
                    // blocks appeared.
                    styles.addAll(parsedStyles)
                }
                // A cue begins either with its timing line or with an identifier line followed by
                // the timing line. The identifier is trimmed before parsing.
                3 -> {
                    val cueReader = primary as ByteReader
                    val pattern = CueParser.cueHeaderPattern
                    val firstLine = cueReader.readLine()
                    val cue: CueInfo?
                    if (firstLine == null) {
                        cue = null
                    } else {
                        val matcher = pattern.matcher(firstLine)
                        // The first line is the timing line, so the cue has no identifier.
                        if (matcher.matches()) {
                            cue = CueParser.parseCue(null, matcher, cueReader, styles)
                        } else {
                            // If neither of the first two lines matches, no cue is added. Parsing
                            // resumes after the lines already read, so any remaining lines are
                            // classified as new blocks.
                            val secondLine = cueReader.readLine()
                            if (secondLine != null) {
                                val secondLineMatcher = pattern.matcher(secondLine)
                                cue = if (secondLineMatcher.matches()) {
                                    CueParser.parseCue(firstLine.trim { it <= ' ' }, secondLineMatcher, cueReader, styles)
                                } else {
                                    null
                                }
                            } else {
                                cue = null
                            }
                        }
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
            }
        }
    }

    /**
     * Reports the bitmap's size in bytes as computed by `BitmapUtil`.
     */
    override fun getAllocationSize(bitmap: Bitmap): Int {
        return BitmapUtil.byteSize(bitmap)
    }

    /**
     * Wraps the listener in a relay that also holds this object, and registers the relay on the
     * wrapped source with the caller's executor.
     */
    override fun addListener(listener: ApplicationComponent, executor: Executor) {
        (primary as AdSdkRegistry).addListener(ImageListenerRelay(this, listener, 1), executor)
    }

    /**
     * Same shape as `takePending`: only a null from the wrapped source is returned.
     */
    override fun takeRequest(): CameraImage? {
        if ((primary as AdSdkRegistry).takeRequest() != null) {
            CompatUtils.requireObject(secondary)
            ResultUtils.checkState("Pending request should not be null", false)
            CompatUtils.requireObject(secondary)
            throw NullPointerException()
        }
        return null
    }

    /**
     * Drops both collaborators. After this, every method that casts `primary` or `secondary` fails
     * on the null value.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    /**
     * Checks the configuration, then rejects the reprocessing and high-speed forms this path does
     * not handle, and only then creates the session. The session runs on the handler held in
     * `secondary`.
     */
    @Throws(CameraAccessFailure::class)
    open fun configureSession(holder: SessionHolder) {
        validateSessionConfig(primary as CameraDevice, holder)
        val settings = holder.settings
        if (settings.inputConfig() != null) {
            throw IllegalArgumentException("Reprocessing sessions not supported until API 23")
        }
        // Session type 1 is the high-speed form named in the message, and it is refused here.
        if (settings.sessionType() == 1) {
            throw IllegalArgumentException("High speed capture sessions not supported until API 23")
        }
        // Wraps the state callback so its events are delivered on the configured executor.
        val callback = ExecutorSessionCallback(settings.executor(), settings.stateCallback())
        @Suppress("UNCHECKED_CAST")
        val outputSurfaces = extractSurfaces(settings.outputs() as List<OutputTarget>)
        val handlerHolder = secondary as CameraHandlerHolder
        val device = primary as CameraDevice
        val handler = handlerHolder.handler
        try {
            device.createCaptureSession(outputSurfaces, callback, handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessFailure(e)
        }
    }

    /**
     * Takes a bitmap from the group map, or null when none is stored.
     */
    override fun removeLast(): Bitmap? {
        return (secondary as BitmapGroupMap).removeLast() as Bitmap?
    }

    /**
     * Returns the ids of work specs that depend on `id`, one entry per row, with a null entry for
     * a null column. A null `id` binds SQL NULL; since `= NULL` is never true in SQL, the list
     * comes back empty.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        (primary as SqlDatabase).assertNotSuspendingTransaction()
        val cursor = CommonUtils.query(primary as SqlDatabase, statement)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Kinds 17 and 19 print the error name and the exception, such as "... CacheError: X with
     * exception null". Kind 14 prints the group map's own text, and other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> "AttributeStrategy:\n  " + (secondary as BitmapGroupMap?)
            17 -> "Chartboost CacheError: " + (primary as CacheErrorCode).name + " with exception " + (secondary as Exception?)
            19 -> "Chartboost StartError: " + (primary as StartErrorCode).name + " with exception " + (secondary as Exception?)
            else -> super.toString()
        }
    }

    /**
     * Number key listeners are returned unchanged, so numeric input keeps its own handling. Every
     * other listener, null included, is passed to the emoji delegate to wrap.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return if (keyListener !is NumberKeyListener) {
            val helper = secondary as EditorHolder
            (helper.delegate as EmojiDelegate).wrapKeyListener(keyListener)
        } else {
            keyListener
        }
    }

    fun isCornerOverlapPrevented(): Boolean {
        return (secondary as CardView).preventCornerOverlap
    }

    /**
     * Returns the hex digest of `key`, computing it only when the LRU has no entry. Concurrent
     * misses for one key may each compute it, and the later `put` simply overwrites with the same
     * string.
     */
    fun getOrComputeHash(key: CacheKey): String? {
        var hash: String? = null
        synchronized(primary as SizedLruCache) {
            hash = (primary as SizedLruCache).get(key) as String?
        }
        if (hash == null) {
            // Borrows a digest holder from the pool. The `finally` hands it back even when hashing
            // throws.
            val pooled = (secondary as ObjectPool).acquire()
            CommonUtils.checkNotNull(pooled)
            val holder = pooled as DigestHolder
            try {
                key.updateDigest(holder.messageDigest)
                val bytes = holder.messageDigest.digest()
                val chars = BitmapUtil.digestChars
                // Hex-encode the digest into the shared buffer.
                synchronized(chars) {
                    for (i in bytes.indices) {
                        // Each byte becomes two digits: byte 0xAB is 171, giving `hexDigits[10]`
                        // then `hexDigits[11]`.
                        val value = bytes[i].toInt() and 0xff
                        val index = i * 2
                        val hexDigits = BitmapUtil.hexDigits
                        chars[index] = hexDigits[value ushr 4]
                        chars[index + 1] = hexDigits[value and 0xf]
                    }
                    hash = String(chars)
                }
            } finally {
                (secondary as ObjectPool).release(holder)
            }
        }
        // Stores the result under the cache lock before returning, even when it came from the
        // cache just read.
        synchronized(primary as SizedLruCache) {
            (primary as SizedLruCache).put(key, hash)
            return hash
        }
    }

    /**
     * True when no prerequisite of `id` belongs to a work spec whose state differs from 2, which
     * includes having no prerequisites at all. A null `id` matches no rows, so the count is 0 and
     * the result is true.
     */
    fun hasCompletedAllPrerequisites(id: String?): Boolean {
        val statement = SqlQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        (primary as SqlDatabase).assertNotSuspendingTransaction()
        val cursor = CommonUtils.query(primary as SqlDatabase, statement)
        try {
            // With no row the answer is false. Otherwise the query's 0 or 1 becomes the boolean.
            return if (cursor.moveToFirst()) {
                val result = cursor.getInt(0)
                result != 0
            } else {
                false
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Reads attribute index 14 of the text view attributes, defaulting to enabled when it is
     * absent. The emoji delegate is switched on or off to match.
     */
    fun applyStyleAttributes(attrs: AttributeSet?, style: Int) {
        val editText = primary as EditText
        val context = editText.context
        val attributes = context.obtainStyledAttributes(attrs, Styleables.textViewAttrs, style, 0)
        val enabled: Boolean
        try {
            enabled = if (attributes.hasValue(14)) {
                attributes.getBoolean(14, true)
            } else true
        } finally {
            // The typed array is recycled before the delegate is touched, even if reading throws.
            attributes.recycle()
        }
        val helper = secondary as EditorHolder
        (helper.delegate as EmojiDelegate).setEnabled(enabled)
    }

    /**
     * Publishes every state to the observable holder in `primary`. A `y_2` state also completes
     * the future with that state, and a `w_2` state fails it with the state's `l` value. Other
     * states only update the holder.
     */
    fun addWorkStatus(state: OperationState?) {
        @Suppress("UNCHECKED_CAST")
        (primary as androidx.lifecycle.g0_2<Any?>).k(state)
        if (state is androidx.work.y_2) {
            (secondary as ResultFuture).set(state)
        } else if (state is androidx.work.w_2) {
            (secondary as ResultFuture).setException(state.l)
        }
    }

    companion object {
        /**
         * Get array list of [Surface] from output configurations.
         */
        @JvmStatic
        fun extractSurfaces(configs: List<OutputTarget>): ArrayList<Surface> {
            // One surface per output, in the same order as the configurations.
            val surfaces = ArrayList<Surface>(configs.size)
            for (config in configs) {
                surfaces.add(config.impl.surface())
            }
            return surfaces
        }

        /**
         * Validate a [SessionHolder] to see if we can create a
         * [CameraCaptureSession] with it.
         */
        @JvmStatic
        fun validateSessionConfig(cameraDevice: CameraDevice, holder: SessionHolder) {
            // A null state callback fails with a null-pointer error, and null outputs or executor
            // fail with `IllegalArgumentException`. A physical camera id on an output is only
            // logged and then ignored.
            val settings = holder.settings
            settings.stateCallback()!!
            @Suppress("UNCHECKED_CAST")
            val outputs = settings.outputs() as List<OutputTarget>?
                ?: throw IllegalArgumentException("Invalid output configurations")
            if (settings.executor() == null) {
                throw IllegalArgumentException("Invalid executor")
            }
            val deviceId = cameraDevice.id
            for (target in outputs) {
                val physicalId = target.impl.physicalCameraId()
                if (physicalId != null && !physicalId.isEmpty()) {
                    androidx.camera.extensions.internal.sessionprocessor.d_2.l(
                        "CameraDeviceCompat",
                        CompatUtils.concat("Camera ", deviceId, ": Camera doesn't support physicalCameraId ", physicalId, ". Ignoring.")
                    )
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): DrawableResource {
            // Decodes with a `FrameCallback` built from the requested size and options. Any result
            // that is not animated is rejected with an `IOException`.
            val decodedDrawable: Drawable = ImageDecoder.decodeDrawable(source, FrameCallback(width, height, options))
            if (decodedDrawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $decodedDrawable")
            }
            return DrawableResource(decodedDrawable, 2)
        }

        @JvmStatic
        fun describeBitmap(width: Int, height: Int, config: Bitmap.Config?): String {
            // Builds "[width x height], config" without spaces around the x, so 64, 32 and RGB_565
            // give "[64x32], RGB_565"; a null config prints "null".
            return CompatUtils.newBuilder("[", width, "x", height, "], ").append(config).toString()
        }
    }
}
