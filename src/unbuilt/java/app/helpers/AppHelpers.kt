/*
 * Gathers unrelated helpers in one class that implements many single-method callbacks, such as a
 * scaled value reader, a background lookup by image URL, an edit-text summary and a WorkSpec
 * migration. Metadata decoders are chosen by sample MIME type, alongside a matching support check.
 * Text is trimmed, its whitespace collapsed and its UTF-8 bytes packed into a 128-slot vector.
 * These text paths return null while CrashReporter reports crashing, or after a failure has been
 * reported. The companion holds shared instances and static helpers.
 */
package app.helpers

import a4.DvbAitDecoder
import a7.ValueSource
import ak.BiFunction
import ak.FlexibleTypeFactory
import an.ValueEvaluator
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.text.TextUtils
import android.util.TypedValue
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Format
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import b4.EmsgDecoder
import c4.IcyDecoder
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import d4.Id3Decoder
import e4.Scte35Decoder
import e5.SummaryProvider
import ext.crash.CrashReporter
import en.FlexibleType
import en.TypeBound
import fo.Consumer
import g5.Listener
import h3.Callback
import i.AdScreenLoader
import im.AdSdkRegistry
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import l5.DatabaseRefHolder
import l5.SqliteDatabaseWrapper
import n2.CreationExtrasDefault
import org.xmlpull.v1.XmlPullParserException
import p2.ViewModelKey
import ql.BridgeHelper
import v4.DefaultType
import v4.NavigatorName
import v4.NavigatorRegistry
import v4.ResourceType
import v4.ViewModelBase
import y4.Migration
import y6.HttpResponse
import z6.AdLoadRunnable
import z6.ValueUtils

class AppHelpers() : ValueEvaluator, Consumer,
    Callback, BiFunction, FlexibleTypeFactory, Migration, SummaryProvider, Listener, AdLoadRunnable {

    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Any?) : this()

    override fun evaluate(source: ValueSource?, scale: Float): Any {
        return ValueUtils.read(source) * scale
    }
    override fun createFlexibleType(proto: AdSdkRegistry, flexibleId: String, lowerBound: TypeBound, upperBound: TypeBound): FlexibleType {
        // Every call throws.
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun accept(error: Any?) {
        // A null or non-Throwable argument makes this cast throw.
        val e = error as Throwable
        e.printStackTrace()
    }

    override fun apply(backgrounds: Any?, imageUrl: Any?): Any {
        // Returns the first Background whose imageUrl equals url, where a null url matches a null
        // imageUrl, or else a new default Background; a non-Background element reached before a
        // match makes the cast throw.
        val backgroundList = backgrounds as List<*>
        val url = imageUrl as String?
        val result = backgroundList.find { (it as Background).imageUrl == url } as Background?
        return result ?: Background()
    }
    /**
     * Creates a metadata decoder for the given [Format].
     */
    fun createMetadataDecoder(format: Format): com.facebook.applinks.b_2 {
        // These five types match the ones isMetadataMimeType accepts; a null or any other type
        // reaches the else branch and throws.
        val mimeType = format.sampleMimeType

        return when (mimeType) {
            "application/id3" -> Id3Decoder(null)
            "application/x-emsg" -> EmsgDecoder()
            "application/x-icy" -> IcyDecoder()
            "application/x-scte35" -> Scte35Decoder()
            "application/vnd.dvb.ait" -> DvbAitDecoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
        }
    }

    /**
     * Returns whether support is available for decoding the given [Format].
     */
    fun isMetadataMimeType(format: Format): Boolean {
        val sampleMimeType = format.sampleMimeType
        // The constants sit on the left of each comparison, so a null MIME type yields false.
        return "application/id3" == sampleMimeType
                || "application/x-emsg" == sampleMimeType
                || "application/x-scte35" == sampleMimeType
                || "application/x-icy" == sampleMimeType
                || "application/vnd.dvb.ait" == sampleMimeType
    }

    override fun onComplete() {
    }

    override fun provideSummary(preference: Preference?): CharSequence? {
        // A preference of any other type makes this cast throw.
        val editTextPreference = preference as EditTextPreference
        // An empty or unset text shows the not_set string; otherwise the stored text is shown.
        val text = editTextPreference.text
        return if (TextUtils.isEmpty(text)) {
            editTextPreference.context.getString(R.string.not_set)
        } else {
            text
        }
    }

    override fun onEvent(value: Int, param: Any?) {
    }

    override fun migrate(db: SqliteDatabaseWrapper) {
        // Only rows whose last_enqueue_time is 0 change, and they become -1.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    fun normalizeWhitespace(str: String): String?  {
        // Returns null while CrashReporter reports this instance as crashing, and also after
        // reporting any exception thrown below.
        if (CrashReporter.isCrashing(this)) return null
        return runCatching {
            var start = 0
            var end = str.length - 1
            var startFound = false
            // First advances start past leading characters with codes 0 to 32, then moves end back
            // over trailing ones; an all-space string leaves start one past end, which gives an
            // empty substring.
            while (start <= end) {
                val index = if (!startFound) start else end
                val match = str[index].code <= 32 // <= 0x20
                if (!startFound) {
                    if (!match) startFound = true else start++
                } else {
                    if (!match) break else end--
                }
            }
            val text = str.subSequence(start, end + 1).toString()
            // Collapses each inner whitespace run to one space, e.g. '  a   b  ' trims to 'a   b'
            // and joins to 'a b'.
            TextUtils.join(" ", text.split("\\s+".toRegex()).toTypedArray())
        }.fold(
            onSuccess = { it },
            onFailure = { CrashReporter.reportCrash(this, it);null }
        )
    }
    // Bytes of the normalized text, padded with zeros or cut to 128 entries
    private fun String.toByteVector(): IntArray {
        val ints = IntArray(128)
        // The cast throws when normalizeWhitespace returns null; vectorize turns that failure into
        // null.
        val bytes = (normalizeWhitespace(this) as String).toByteArray(charset = Charset.forName("UTF-8"))
        for (index in ints.indices) {
            if (index < bytes.size) {
                // Masking maps signed bytes to 0 to 255, e.g. 'é' encodes as 0xC3 0xA9 and is
                // stored as 195 and 169 rather than -61 and -87; slots past the text stay 0, and
                // bytes beyond 128 are dropped.
                ints[index] = bytes[index].toInt() and 0xFF
            } else ints[index] = 0
        }
        return ints
    }

    companion object {


        @JvmStatic
        fun isNonEmpty(s: String?): Boolean {
            return s != null && s.isNotEmpty()
        }
        /**
         * These are instances of a class with no fields of its own, plus one BridgeHelper, and
         * each is created once with the companion.
         */
        @JvmField
        val primaryInstance: AppHelpers = AppHelpers()
        @JvmField
        val secondaryInstance: AppHelpers = AppHelpers()
        @JvmField
        val tertiaryInstance: AppHelpers = AppHelpers()
        @JvmField
        val bridgeInstance: BridgeHelper = BridgeHelper()
        @JvmField
        val apiInstance: AppHelpers = AppHelpers()
        @JvmField
        val viewModelInstance: AppHelpers = AppHelpers()
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(urlStr: String?): HttpResponse {
            // A null or malformed string throws MalformedURLException, and a non-HTTP scheme fails
            // the cast; connect runs before wrapping, so HttpResponse receives an already opened
            // GET.
            val connection = URL(urlStr).openConnection() as HttpURLConnection
            return HttpResponse(connection.also {
                it.requestMethod = "GET"
                it.connect()
            })
        }
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun inferType(
            result: TypedValue,
            type: ResourceType?,
            expectedType: DefaultType,
            name: String,
            expectedTypeName: String
        ): ResourceType {
            // A null type falls back to expectedType; a non-null one must be that same instance,
            // compared by identity, or parsing fails.
            val typeOrDefault = type?.let {
                return@let if (it !== expectedType) {
                    throw XmlPullParserException(
                        "Type is $name but found $expectedTypeName: ${result.data}"
                    )
                } else {
                    it
                }
            } ?: expectedType
            return typeOrDefault
        }
        @JvmStatic
        fun Int.toDisplayName(context: Context): String =
            if (this <= 0xFFFFFF) toString() else try {
                context.resources.getResourceName(this)
            } catch (e: Resources.NotFoundException) {
                toString()
            }
        @JvmStatic
        fun ViewModelStore.getViewModel(): ViewModelBase {
            val provider = AdScreenLoader(this, ViewModelBase.factory, CreationExtrasDefault.INSTANCE)
            val modelClass = ViewModelBase::class
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key joins the DefaultKey prefix and the qualified class name, so each call on
            // one store asks for the same entry.
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as ViewModelBase
        }

        @JvmStatic
        fun getFacebookMlDir(): File? {
            // Returns null while crashing, after a reported exception, or when the missing
            // directory cannot be made; the inner return null exits the function directly and
            // bypasses fold.
            if (CrashReporter.isCrashing(AppHelpers::class.java)) return null
            return runCatching {
                val file = File(com.facebook.p_2.a().filesDir, "facebook_ml/")
                if (!file.exists() && !file.mkdirs()) return null
                file
            }.fold(
                onSuccess = { it },
                onFailure = { CrashReporter.reportCrash(AppHelpers::class.java, it);null }
            )
        }
        @JvmField
        var sharedInstance: AppHelpers? = null

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // Names are cached in NavigatorRegistry.names, so the annotation is read once per
            // class; a missing or empty value throws IllegalArgumentException and nothing is
            // cached.
            var name: String? = NavigatorRegistry.names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = if (annotation != null) annotation.value else null
                require(isNonEmpty(name)) { "No @Navigator.Name annotation found for " + navigatorClass.simpleName }
                NavigatorRegistry.names[navigatorClass] = name
            }
            return name!!
        }

        @JvmStatic
        fun createLinePath(
            startX: Float,
            startY: Float,
            targetX: Float,
            targetY: Float
        ): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(targetX, targetY)
            }
        }

        @JvmStatic
        fun triggerTableName(tableName: String, triggerType: String) =
            "`room_table_modification_trigger_${tableName}_${triggerType}`"

        @JvmStatic
        fun getOrCreateConnection(
            refHolder: DatabaseRefHolder,
            sqLiteDatabase: SQLiteDatabase
        ): SqliteDatabaseWrapper {
            // Reuses the held wrapper only while its delegate equals sqLiteDatabase, and otherwise
            // stores a new one; a ref of any other type fails the cast.
            var wrapper = refHolder.ref as SqliteDatabaseWrapper?
            if (wrapper == null || wrapper.delegate != sqLiteDatabase) {
                wrapper = SqliteDatabaseWrapper(sqLiteDatabase)
                refHolder.ref = wrapper
            }
            return wrapper
        }
    }
    fun vectorize(texts: String): IntArray? {
        // Returns null while crashing, or after a reported failure, which includes the cast
        // failure on a null normalized string.
        if (CrashReporter.isCrashing(this)) return null
        return runCatching {
            texts.toByteVector()
        }.fold(
            onSuccess = { it },
            onFailure = { CrashReporter.reportCrash(this, it);null }
        )

    }
}
