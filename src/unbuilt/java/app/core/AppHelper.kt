package app.core

import resolution.FragmentHomeBinding
import resolution.ClassResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.n_2
import androidx.media3.common.Format
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.profileinstaller.ProfileInstaller
import app.invalidation.SqlStatement
import app.parcel.EmsgDecoder
import app.bundle.Id3Decoder
import billing.IntArrayPool
import com.applovin.impl.sdk.w_2
import com.facebook.internal.i0_2
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import ext.crash.CrashReporter
import types.KotlinType
import types.SimpleType
import types.TypeAttributes
import types.TypeConstructor
import types.FlexibleTypeImpl
import types.SimpleTypeImpl
import types.AnnotatedSimpleType
import types.RefinedTypeSupplier
import types.IntersectionType
import types.ConstructorSubstitution
import functions.BlockFunction
import loaders.AdLoader2
import metadata.MetadataMarker
import consumers.ErrorConsumer
import events.FloatEventListener
import bitmaps.BitmapProvider
import profiles.ProfileResultLogger
import hierarchy.HierarchyReporter
import migrations.EnqueueTimeUpdater
import ui.preference.SummaryProvider
import progress.ProgressProvider
import scopes.MemberScope
import intersection.ErrorScopes
import lists.ListConstants
import descriptors.TypeAliasDescriptor
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptorimpl.LazyClassDescriptor
import descriptorimpl.NamedDescriptor
import descriptorimpl.ClassHierarchyDescriptor
import utils.DescriptorUtils
import refinement.TypeRefiner
import refinement.DefaultTypeRefiner
import errors.ErrorTypes
import literals.IntegerLiteralTypeConstructor
import results.UnsupportedResult
import database.SqliteDatabaseWrapper
import subtitles.SubtitleDecoder
import dvb.DvbSubtitleDecoder
import pgs.PgsSubtitleDecoder
import ssa.SsaDecoder
import subrip.SubripDecoder
import ttml.TtmlDecoder
import tx3g.Tx3gDecoder
import mp4vtt.Mp4VttDecoder
import vtt.VttDecoder
import ait.AitDecoder
import icy.IcyDecoder
import scte35.Scte35Decoder
import task.dispatch.MetadataFormat
import tasks.TaskRunnable
import v4.Destination
import v4.StoreProvider
import v4.NavBackStackEntry
import v4.LazyTypeSupplier
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements many unrelated callback interfaces with fixed behaviour; the companion holds shared
 * instances and static factory helpers.
 */
class AppHelper @JvmOverloads constructor(arg: Any? = null) : MetadataMarker, SummaryProvider, ErrorConsumer, FloatEventListener, BitmapProvider, ProfileResultLogger, ClassResolver, HierarchyReporter, EnqueueTimeUpdater, FragmentHomeBinding, ProgressProvider {
    companion object {
        @JvmField
        var sessionListener: AdLoader2? = null

        @JvmField
        var currentInstance: AppHelper? = null

        @JvmField
        val defaultInstance: AppHelper = AppHelper()

        @JvmField
        val cacheInstance: AppHelper = AppHelper()

        @JvmField
        val fallbackInstance: AppHelper = AppHelper()

        @JvmField
        val mainInstance: AppHelper = AppHelper()

        @JvmField
        val secondaryInstance: AppHelper = AppHelper()

        @JvmField
        val tertiaryInstance: AppHelper = AppHelper()

        @JvmStatic
        fun simpleTypeWithRefinedFactory(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: MemberScope,
            refinedTypeFactory: BlockFunction?
        ): SimpleType {
            // The annotated wrapper is added only when there are attributes, so the common case
            // returns the bare type.
            val type: SimpleType = SimpleTypeImpl(constructor, arguments, nullable, memberScope, refinedTypeFactory)
            return if (!attributes.isEmpty()) AnnotatedSimpleType(type, attributes) else type
        }

        @JvmStatic
        fun checkPurchases(context: Context) {
            // Nothing is done while this class is shielded, and every throwable below is reported
            // instead of reaching the caller.
            if (CrashReporter.isShielded(AppHelper::class.java)) return
            try {
                // Runs only when the billing library's Purchase class can be found, so the app
                // works without that library.
                if (ReflectionHelper.findClass("com.android.billingclient.api.Purchase") != null) {
                    // Holding the lock keeps two callers from both seeing the flag unset and
                    // initializing twice.
                    val wrapper = synchronized(BillingClientWrapper.lock) {
                        var initialized: AtomicBoolean? = null
                        if (!CrashReporter.isShielded(BillingClientWrapper::class.java)) {
                            try {
                                initialized = BillingClientWrapper.initialized
                            } catch (throwable: Throwable) {
                                CrashReporter.reportCrash(BillingClientWrapper::class.java, throwable)
                            }
                        }
                        if (initialized!!.get()) {
                            BillingClientWrapper.getInstance()
                        } else {
                            // Initialization runs before the flag is set, so the flag is set only
                            // after an initialization attempt.
                            IntArrayPool.initialize(context)
                            var flag: AtomicBoolean? = null
                            if (!CrashReporter.isShielded(BillingClientWrapper::class.java)) {
                                try {
                                    flag = BillingClientWrapper.initialized
                                } catch (throwable: Throwable) {
                                    CrashReporter.reportCrash(BillingClientWrapper::class.java, throwable)
                                }
                            }
                            flag!!.set(true)
                            BillingClientWrapper.getInstance()
                        }
                    }
                    if (wrapper == null) return
                    // Purchases are queried only after billing setup has reported success;
                    // BillingClientHandler mode 0 sets and clears this flag.
                    if (IntArrayPool.billingReady().get()) {
                        // This flag selects between querying purchase history and querying current
                        // purchases.
                        if (CrackDetailCallback.isEnabled()) {
                            val callback = TaskRunnable(12)
                            if (!CrashReporter.isShielded(wrapper)) {
                                try {
                                    wrapper.queryPurchaseHistory(w_2(26, wrapper, callback))
                                } catch (throwable: Throwable) {
                                    CrashReporter.reportCrash(wrapper, throwable)
                                }
                            }
                        } else {
                            wrapper.queryPurchases(TaskRunnable(13))
                        }
                    }
                }
            } catch (throwable: Throwable) {
                CrashReporter.reportCrash(AppHelper::class.java, throwable)
            }
        }

        // Binds the arguments to the statement using 1-based indexes.
        @JvmStatic
        fun bindArgs(statement: SqlStatement, args: Array<out Any?>?) {
            // Null args means nothing is bound and the statement is left as is.
            if (args == null) return
            var index = 0
            while (index < args.size) {
                val arg = args[index]
                // Incremented before binding, so args[0] binds at index 1 and args[2] at index 3.
                index++
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Float -> statement.bindDouble(index, arg.toDouble())
                    is Double -> statement.bindDouble(index, arg)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + arg + " at index " + index
                                + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }

        @JvmStatic
        fun createSubtitleDecoder(format: Format): SubtitleDecoder {
            val mimeType = format.sampleMimeType
            if (mimeType != null) {
                val initializationData = format.initializationData
                when (mimeType) {
                    "application/dvbsubs" -> return DvbSubtitleDecoder(initializationData)
                    "application/pgs" -> return PgsSubtitleDecoder()
                    "application/x-mp4-vtt" -> return Mp4VttDecoder()
                    "text/vtt" -> return VttDecoder(10, 0)
                    "application/x-quicktime-tx3g" -> return Tx3gDecoder(initializationData)
                    "text/x-ssa" -> return SsaDecoder(initializationData)
                    "application/x-subrip" -> return SubripDecoder()
                    "application/ttml+xml" -> return TtmlDecoder()
                    else -> {}
                }
            }
            throw IllegalArgumentException(com.ironsource.adapters.ironsource.a_2.j("Unsupported MIME type: ", mimeType))
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination?,
            arguments: Bundle?,
            hostLifecycleState: n_2,
            viewModelStoreProvider: StoreProvider?
        ): NavBackStackEntry {
            // Every entry gets a fresh random id, so two entries for the same destination and
            // arguments stay distinct.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        // Compares after removing one pair of parentheses that encloses the whole value.
        @JvmStatic
        fun equalsIgnoringParentheses(current: String, other: String?): Boolean {
            // Identical strings match without any parsing.
            if (current == other) return true
            var enclosed = false
            if (!current.isEmpty()) {
                var depth = 0
                var index = 0
                var valid = true
                while (index < current.length) {
                    val ch = current[index]
                    // A value that does not start with '(' cannot be enclosed.
                    if (index == 0 && ch != '(') {
                        valid = false
                        break
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            valid = false
                            break
                        }
                    }
                    index++
                }
                // Unbalanced input such as "((a)" ends with depth 1 and is not treated as
                // enclosed.
                enclosed = valid && depth == 0
            }
            if (enclosed) {
                // Only one outer pair is removed and only the inner text is trimmed. "( x )"
                // matches "x", but "((x))" matches "(x)", not "x".
                val inner = current.substring(1, current.length - 1)
                return inner.trim() == other
            }
            return false
        }

        @JvmStatic
        fun flexibleType(lowerBound: SimpleType, upperBound: SimpleType): KotlinType {
            // Equal bounds collapse to a plain type instead of a flexible one.
            if (lowerBound == upperBound) return lowerBound
            return FlexibleTypeImpl(lowerBound, upperBound)
        }

        @JvmStatic
        fun getReplacementBehavior(format: Format): Int {
            val mimeType = format.sampleMimeType
            if (mimeType != null) {
                when (mimeType) {
                    "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                    "text/vtt" -> return 1
                    "application/x-quicktime-tx3g" -> return 2
                    "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
                    else -> {}
                }
            }
            throw IllegalArgumentException(com.ironsource.adapters.ironsource.a_2.j("Unsupported MIME type: ", mimeType))
        }

        @JvmStatic
        fun integerLiteralType(attributes: TypeAttributes, constructor: IntegerLiteralTypeConstructor): SimpleType {
            return simpleTypeWithMemberScope(
                attributes, constructor, ListConstants.EMPTY, false,
                ErrorTypes.createErrorScope(2, true, "unknown integer literal type"))
        }

        @JvmStatic
        fun simpleNotNullType(attributes: TypeAttributes, descriptor: ClassDescriptor, arguments: List<*>): SimpleType {
            val typeConstructor = descriptor.getTypeConstructor()
            return simpleType(attributes, typeConstructor, arguments, false, null)
        }

        @JvmStatic
        fun simpleType(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            refiner: TypeRefiner?
        ): SimpleType {
            var kotlinTypeRefiner = refiner
            // With no attributes, no arguments and non-null, the classifier's own default type is
            // reused.
            if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclarationDescriptor() != null) {
                val classifier = constructor.getDeclarationDescriptor()
                return classifier!!.getDefaultType()
            }
            val descriptor = constructor.getDeclarationDescriptor()
            val memberScope: MemberScope
            if (descriptor is TypeAliasDescriptor) {
                memberScope = descriptor.getDefaultType().getMemberScope()
            } else if (descriptor is ClassDescriptor) {
                // A missing refiner falls back to the default refiner before any scope is built.
                if (kotlinTypeRefiner == null) {
                    DescriptorUtils.lookup(DescriptorUtils.qualifiedName(descriptor))
                    kotlinTypeRefiner = DefaultTypeRefiner.instance
                }
                if (arguments.isEmpty()) {
                    val lazyDescriptor = descriptor as? LazyClassDescriptor
                    if (lazyDescriptor != null) {
                        // The lazy descriptor's refined scope is preferred, and its unrefined
                        // scope is used when the refined one is null.
                        memberScope = lazyDescriptor.getUnsubstitutedMemberScope(kotlinTypeRefiner)
                            ?: descriptor.getUnsubstitutedMemberScope()
                    } else {
                        memberScope = descriptor.getUnsubstitutedMemberScope()
                    }
                } else {
                    // Arguments are applied through a substitution over the constructor's
                    // parameters.
                    val substitution = ConstructorSubstitution.factory.create(constructor, arguments)
                    val lazyDescriptor = descriptor as? LazyClassDescriptor
                    if (lazyDescriptor != null) {
                        memberScope = lazyDescriptor.getMemberScope(substitution, kotlinTypeRefiner)
                            ?: descriptor.getMemberScope(substitution)
                    } else {
                        memberScope = descriptor.getMemberScope(substitution)
                    }
                }
            } else if (descriptor is NamedDescriptor) {
                memberScope = ErrorTypes.createErrorScope(4, true, descriptor.getName().value)
            } else {
                // A constructor without a recognized classifier must be an intersection type,
                // otherwise this throws.
                if (constructor !is IntersectionType) {
                    throw IllegalStateException("Unsupported classifier: $descriptor for constructor: $constructor")
                }
                memberScope = ErrorScopes.create("member scope for intersection type", constructor.types)
            }
            // The supplier keeps the inputs so a refined copy of the type can be built later.
            return simpleTypeWithRefinedFactory(
                attributes, constructor, arguments, nullable, memberScope,
                RefinedTypeSupplier(arguments, attributes, constructor, nullable))
        }

        @JvmStatic
        fun simpleTypeWithMemberScope(
            attributes: TypeAttributes,
            constructor: TypeConstructor,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: MemberScope
        ): SimpleType {
            // Same as simpleTypeWithRefinedFactory, but the supplier also carries the given member
            // scope.
            val type: SimpleType = SimpleTypeImpl(
                constructor, arguments, nullable, memberScope,
                LazyTypeSupplier(constructor, arguments, attributes, nullable, memberScope, 1))
            return if (!attributes.isEmpty()) AnnotatedSimpleType(type, attributes) else type
        }
    }

    fun clearCache() {
        if (CrashReporter.isShielded(this)) return
        try {
            val pendingMap = IntArrayPool.getPendingMap()
            var detailsMap: ConcurrentHashMap<*, *>? = null
            if (!CrashReporter.isShielded(BillingClientWrapper::class.java)) {
                try {
                    detailsMap = BillingClientWrapper.detailsMap
                } catch (throwable: Throwable) {
                    CrashReporter.reportCrash(BillingClientWrapper::class.java, throwable)
                }
            }
            // Pending entries are flushed before the map is cleared, because clearing first would
            // drop them unreported.
            CrackDetailCallback.flush(pendingMap, detailsMap)
            IntArrayPool.getPendingMap().clear()
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(this, throwable)
        }
    }


    /**
     * Must list the same MIME types that createSubtitleDecoder accepts.
     */
    fun isSubtitleMimeType(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "text/x-ssa" == mimeType ||
                "text/vtt" == mimeType ||
                "application/x-mp4-vtt" == mimeType ||
                "application/x-subrip" == mimeType ||
                "application/x-quicktime-tx3g" == mimeType ||
                "application/pgs" == mimeType ||
                "application/dvbsubs" == mimeType ||
                "application/ttml+xml" == mimeType
    }

    /**
     * Must list the same MIME types that createMetadataDecoder accepts.
     */
    fun isMetadataMimeType(format: MetadataFormat): Boolean {
        val mimeType = format.mimeType
        return "application/id3" == mimeType ||
                "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType ||
                "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    fun createMetadataDecoder(format: MetadataFormat): i0_2 {
        when (format.mimeType) {
            "application/id3" -> return Id3Decoder(null)
            "application/x-emsg" -> return EmsgDecoder()
            "application/x-scte35" -> return Scte35Decoder()
            "application/x-icy" -> return IcyDecoder()
            "application/vnd.dvb.ait" -> return AitDecoder()
            else -> throw IllegalArgumentException(com.ironsource.adapters.ironsource.a_2.j(
                "Attempted to create decoder for unsupported MIME type: ", format.mimeType))
        }
    }

    override fun reportIncompleteHierarchy(descriptor: ClassHierarchyDescriptor, unresolvedClasses: ArrayList<*>?) {
        throw IllegalStateException(
            "Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes $unresolvedClasses")
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Allocates a new bitmap of the requested size and config, and no pixels are carried over.
     */
    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onFloatEvent(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getUnsupportedResult(): UnsupportedResult {
        throw IllegalStateException("not implemented")
    }

    override fun updateEnqueueTime(db: SqliteDatabaseWrapper) {
        // Rows must be marked before last_enqueue_time is overwritten below, since the WHERE
        // clause reads its old value.
        db.execSQL(
            "UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        val values = ContentValues(1)
        values.put("last_enqueue_time", System.currentTimeMillis())
        db.update(values, *arrayOfNulls<Any>(0))
    }

    override fun reportCannotInferVisibility(descriptor: DeclarationDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun provideSummary(preference: Preference?): CharSequence {
        // A null preference throws when it reaches the !! calls, whether or not it has a value.
        val listPreference = preference as ListPreference?
        if (TextUtils.isEmpty(listPreference?.l())) {
            return listPreference!!.b.getString(R.string.not_set)
        }
        return listPreference?.l()!!
    }




    override fun accept(value: Any?) {
        // A value that is not a Throwable throws ClassCastException here.
        val throwable = value as Throwable
        throwable.printStackTrace()
    }

    override fun logResultCode(resultCode: Int, throwable: Any?) {
        // RESULT_META_FILE_REQUIRED_BUT_NOT_FOUND and unknown codes map to an empty message.
        val msg: String = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the failure codes (baseline profile not found, IO and parse exceptions) are logged
        // as errors with the throwable attached. All other codes are logged at debug level.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", msg, throwable as Throwable?);
        } else {
            Log.d("ProfileInstaller", msg);
        }
    }

    /**
     * Values range from 0 to 1.
     */
    override fun getMinValue(): Float {
        return 0f
    }

    override fun getMaxValue(): Float {
        return 1f
    }

    override fun onStateChanged(state: Int) {}

    override fun onReset() {}

    override fun isEnabledFor(value: Float): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }
}
