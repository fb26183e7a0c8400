/*
 * Runs one of many unrelated zero-argument computations, chosen by the integer kind fixed at
 * construction, on the single source object stored with it. invoke switches on kind, casts source
 * to the type that branch expects, and returns the value it builds or looks up. Results include a
 * file checked against a shared set of active paths, a navigation controller restored from saved
 * state, a database helper, a loaded record, an iterator, an annotation hash and a reflected copy
 * of renderer options. Two helpers serve pairs of kinds and switch on kind again: buildTypeMap
 * serves kinds 25 and 26, and resolveScope serves kinds 20 and 22.
 */
package app.support

import a0.StorageValues
import adapters.TargetAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import arrays.ArrayHelpers
import binaryclasses.BinaryClass
import builders.GrowableList
import builtins.BuiltinNames
import builtins.BuiltinPackages
import builtinsjvm.BuiltInsInitializer
import builtinsjvm.PlatformBuiltIns
import callbacks.StateProvider
import collections.CollectionSizeHelper
import collections.EmptyMaps
import collections.EntryDeque
import collections.SetOperations
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import common.NoResult
import common.ValuePair
import components.JavaComponents
import constants.EnumConstant
import d6.ItemState
import descriptors.LazyTypeReference
import descriptors.RetentionKind
import functions.NoArgAction
import items.Item
import java.io.File
import java.lang.reflect.Modifier
import java.util.Arrays
import javaannotations.AnnotationParameterNames
import javaannotations.AnnotationTargetMapper
import javaannotations.RetentionAnnotation
import javaannotations.TargetAnnotation
import javaelements.ArrayArgument
import javaelements.EnumArgument
import kotlin.jvm.internal.Lambda
import l5.DatabaseHelper
import l5.DatabaseReference
import l5.OpenHelper
import lazyjava.PackageFragment
import lazyjava.PackageScopeBuilder
import lazyvalues.DeferredValue
import lists.ListHelpers
import module.ModuleUnit
import module.ScopeProvider
import names.Identifier
import names.QualifiedId
import nullability.AnnotationReportSettings
import nullability.ReportLevel
import packages.PackageView
import properties.ObservableValue
import reflectimpl.CallableRef
import reflectimpl.PropertyOne
import reflectimpl.PropertyOneGetter
import reflectimpl.PropertyTwo
import reflectimpl.PropertyTwoGetter
import reflectimpl.PropertyZero
import reflectimpl.PropertyZeroGetter
import reflectimpl.Signatures
import reflectimpl.TypeParameterRef
import reflectimpl.TypeRef
import reflectjava.ReflectArrayArgument
import reflectjava.ReflectEnumArgument
import rendering.OptionProperty
import rendering.Renderer
import rendering.RendererOptions
import scopes.TypeScope
import scoping.ScopeLists
import t8.ReportSource
import t8.SnapshotSource
import t8.SummarySource
import text.StringChecks
import types.ProjectedType
import types.TypeValue
import v4.GraphInflater
import v4.HostNavigationController
import v4.NavigationController
import app.helpers.AppHelpers
import app.playback.Loader
import app.playback.Report
import app.playback.ReportParser
import app.playback.ReportSchema
import app.playback.Snapshot
import app.playback.SnapshotParser
import app.playback.SnapshotSchema
import app.playback.Summary
import app.playback.SummaryParser
import app.playback.SummarySchema
import widgets.PostingView
import widgets.ViewTask
import x4.DialogNavigator
import x4.FragmentScreenNavigator

/**
 * The pairing of kind and source is a precondition: each branch casts source unchecked, so a
 * source of the wrong type for its kind throws ClassCastException on invoke.
 */
class DispatchFunction(@JvmField val source: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), NoArgAction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 gets the file from the source's produceFile function. The shared set is
                // keyed by the absolute path, not the File object, so two File objects naming the
                // same location collide.
                val file = (source as DataStoreFile).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The contains test and the add run under one lock, so two threads cannot both
                // pass the test for the same path. If "/data/x.pb" is already in the set, a second
                // call for it throws IllegalStateException and leaves the set unchanged.
                synchronized(DataStoreFile.activeFilesLock) {
                    val set = DataStoreFile.activeFiles
                    if (set.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " +
                                file +
                                ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                    set.add(absolutePath)
                }
                return file
            }
            1 -> return com.facebook.internal.i_2.o(source as ViewModelStoreOwner)
            2 -> {
                val owner = source as NavigationController
                // Kind 2 returns a new GraphInflater on every call, built from the controller's
                // own context and navigator provider.
                return GraphInflater(owner.context, owner.navigatorProvider)
            }
            3 -> {
                val fragment = source as NavHostFragment
                // Kind 3 builds a navigation controller for a host fragment and restores its
                // state. The fragment must be attached: a null context throws before any
                // controller is created.
                val context = fragment.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller = HostNavigationController(context)
                // The controller's lifecycle observer is removed from any previous owner before it
                // is added to the fragment's lifecycle, so it is never registered on two owners at
                // once.
                if (fragment != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val viewLifecycleObserver = controller.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.lifecycle?.removeObserver(viewLifecycleObserver)
                    }
                    controller.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(viewLifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                // A different view model can be installed only while the back queue is empty. If
                // the controller's view model already matches the one from the store, nothing
                // changes and no check runs.
                if (controller.viewModel != AppHelpers.getViewModel(viewModelStore)) {
                    if (!controller.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.viewModel = AppHelpers.getViewModel(viewModelStore)
                }
                val navigatorProvider = controller.navigatorProvider
                // Both navigators are bound to the child fragment manager, so their destinations
                // are managed inside this fragment.
                navigatorProvider.addNavigator(DialogNavigator(fragment.requireContext(), fragment.childFragmentManager))
                val fragmentContext = fragment.requireContext()
                val childFragmentManager = fragment.childFragmentManager
                val id = fragment.id
                // An id of 0 or View.NO_ID is not a usable container id, so the fixed container id
                // is used instead.
                navigatorProvider.addNavigator(FragmentScreenNavigator(fragmentContext, childFragmentManager, if (id == 0 || id == View.NO_ID) R.id.nav_host_fragment_container else id))
                // consumeRestoredStateForKey hands the bundle over only once, so a second consume
                // of the same key during this restore returns null.
                val savedState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set before any parcelable is read, so the saved classes
                    // can be found when they are unmarshalled.
                    savedState.classLoader = context.classLoader
                    controller.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    // Restored back stack states replace whatever the controller's map held; they
                    // are not merged with it.
                    val map = controller.backStackStates
                    map.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two lists are paired by position: destIds [5, 9] with backStackIds ["a",
                    // "b"] gives 5 to "a" and 9 to "b". Both must be present, and backStackIds
                    // must be at least as long as destIds or the index lookup throws.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap[destId] = backStackIds[index]
                            index++
                        }
                    }
                    val backStackStateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStateIds != null) {
                        // Each saved key names its own parcelable array. Keys whose array is
                        // missing are skipped, and entries are added with addLast, so each deque
                        // keeps its saved order.
                        for (key in backStackStateIds) {
                            val parcelableArray = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$key")
                            if (parcelableArray != null) {
                                val entries = EntryDeque(parcelableArray.size)
                                val iterator = ArrayHelpers.iterate(parcelableArray)
                                while (iterator.hasNext()) {
                                    entries.addLast(iterator.next() as NavBackStackEntryState)
                                }
                                map[key] = entries
                            }
                        }
                    }
                    controller.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // A second provider registered under the same key in one registry throws, so this
                // branch can run only once per fragment registry.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateProvider(controller, 3))
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A graph id restored from saved state replaces the fragment's current graphId
                    // before that value is checked below.
                    fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", StateProvider(fragment, 4))
                val graphId = fragment.graphId
                // When graphId is 0, the fragment's arguments are consulted instead. If they also
                // give 0, no graph is set. Start destination arguments are passed only on this
                // arguments path; the graphId path passes null.
                if (graphId != 0) {
                    val graph = (controller.navInflater.value as GraphInflater).inflate(graphId)
                    controller.setGraph(graph, null)
                } else {
                    var argumentsGraphId = 0
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        argumentsGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    var startDestinationArgs: Bundle? = null
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (argumentsGraphId != 0) {
                        val graph = (controller.navInflater.value as GraphInflater).inflate(argumentsGraphId)
                        controller.setGraph(graph, startDestinationArgs)
                    }
                }
                return controller
            }
            4 -> return (source as DeferredValue).compute()
            5 -> {
                val config = source as DatabaseHelper
                // A null name, or useNoBackupDirectory turned off, passes the name through
                // unchanged. Only a named database with that flag set is relocated: name "app.db"
                // becomes the absolute path of app.db in the no-backup files directory. Both paths
                // apply the same write-ahead logging setting.
                return if (config.name == null || !config.useNoBackupDirectory) {
                    OpenHelper(config.context, config.name, DatabaseReference(null, 0), config.callback, config.allowDataLossOnRecovery).also {
                        it.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                    }
                } else {
                    OpenHelper(
                        config.context,
                        File(config.context.getNoBackupFilesDir(), config.name).absolutePath,
                        DatabaseReference(null, 0),
                        config.callback,
                        config.allowDataLossOnRecovery
                    ).also {
                        it.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                    }
                }
            }
            6 -> {
                val items = source as Array<Item>
                // Kind 6 returns an all-null ItemState array with one slot per item, so 3 items
                // give [null, null, null].
                return arrayOfNulls<ItemState>(items.size)
            }
            7 -> {
                val config = source as ReportSource
                // Kinds 7 to 9 each load one record from the source's store with the matching
                // schema and parser. The cast throws if the loader returns another type.
                return Loader(ReportSchema.INSTANCE, ReportParser.INSTANCE, config.store).load() as Report
            }
            8 -> {
                val config = source as SummarySource
                return Loader(SummarySchema.INSTANCE, SummaryParser.INSTANCE, config.store).load() as Summary
            }
            9 -> {
                val config = source as SnapshotSource
                return Loader(SnapshotSchema.INSTANCE, SnapshotParser.INSTANCE, config.store).load() as Snapshot
            }
            10 -> {
                return TargetAdapter(source as AdapterTarget)
            }
            11 -> {
                val view = source as PostingView
                // Kind 11 returns NoResult, not any result of the posted task.
                view.post(ViewTask(view, 3))
                return NoResult.INSTANCE
            }
            12 -> {
                // Kinds 12 and 13 return an iterator, over an array and over an iterable
                // respectively. This object keeps no iteration position between calls.
                return ArrayHelpers.iterate(source as Array<*>)
            }
            13 -> {
                return (source as Iterable<*>).iterator()
            }
            14 -> return Signatures.of((source as CallableRef).descriptor())

            15 -> return PropertyZeroGetter(source as PropertyZero)
            16 -> return PropertyOneGetter(source as PropertyOne)
            17 -> return PropertyTwoGetter(source as PropertyTwo)
            18 -> {
                // Kind 18 wraps each upper bound of the type parameter in a TypeRef with a null
                // second argument, keeping the order of the bounds. A parameter with no bounds
                // gives an empty list.
                val parameters = (source as TypeParameterRef).descriptor.upperBounds
                val types = ArrayList<TypeRef>(CollectionSizeHelper.sizeOrDefault(parameters, 10))
                for (param in parameters) {
                    types.add(TypeRef(param as TypeValue, null))
                }
                return types
            }
            19 -> {
                // Sum of the entry hashes, with array values hashed by content.
                var sum = 0
                // Each entry adds (127 × key hash) xor value hash. For key "a" (hash 97) and
                // Integer value 1: 97 × 127 = 12319, and 12319 xor 1 = 12318. An empty map gives 0
                // and entry order does not change the sum. A non-String key fails the cast, a null
                // value throws NullPointerException, and Int overflow wraps.
                for (entry in (source as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    val valueHash = when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    }
                    sum += (key.hashCode() * 127) xor valueHash
                }
                return sum
            }
            20 -> return resolveScope()
            21 -> {
                val builtIns = source as BuiltInsInitializer
                // Kind 21 is one-shot: the factory is run once and then cleared, so a second
                // invoke on the same initializer throws AssertionError.
                val initializer = builtIns.factory ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val jvmBuiltIns = initializer.invoke() as PlatformBuiltIns
                builtIns.factory = null
                return jvmBuiltIns
            }
            22 -> {
                return resolveScope()
            }
            23 -> {
                val reference = source as LazyTypeReference
                // Kind 23 resolves the stored key against its owner and returns the default type
                // of the result.
                return reference.owner.resolve(reference.key).defaultType()
            }
            24 -> {
                val settings = source as AnnotationReportSettings
                val parts = GrowableList(10)
                // Kind 24 lists the global level first, then the migration level only when it is
                // set, then one "@name:level" item per user-defined entry in map iteration order.
                // Global "strict", migration "warn" and one entry foo at "ignore" give ["strict",
                // "under-migration:warn", "@foo:ignore"].
                parts.add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    parts.add("under-migration:${migrationLevel.description}")
                }
                for (entry in settings.userDefinedLevels.entries) {
                    parts.add("@${entry.key}:${(entry.value as ReportLevel).description}")
                }
                return (ListHelpers.built(parts) as List<String>).toTypedArray()
            }
            25 -> return buildTypeMap()
            26 -> {
                return buildTypeMap()
            }
            27 -> {
                val scopeBuilder = source as PackageScopeBuilder
                // Kind 27 reads the package fragment's binary classes through its first delegated
                // property and builds one scope per class. Classes for which createScope returns
                // null are dropped.
                val entries = (StorageValues.getValue(scopeBuilder.packageFragment.binaryClasses, PackageFragment.delegatedProperties[0]) as Map<*, *>).values
                val scopes = ArrayList<Any>()
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    val scope = (scopeBuilder.resolutionContext.components as JavaComponents).scopeFactory.createScope(scopeBuilder.packageFragment, iterator.next() as BinaryClass)
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                return (ScopeLists.compact(scopes) as List<TypeScope>).toTypedArray()
            }
            28 -> {
                // Copies every non-static delegated option into a fresh options object.
                val renderer = source as Renderer
                val options = renderer.options
                val copy = RendererOptions()
                // Fields whose value is not an ObservableValue are skipped, so the copy keeps its
                // own initial values for them.
                for (field in RendererOptions::class.java.declaredFields) {
                    // Only instance fields are copied.
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        val fieldValue = field.get(options)
                        val property = if (fieldValue is ObservableValue) fieldValue else null
                        if (property != null) {
                            // The result is not used.
                            StringChecks.startsWith(field.name, "is", false)
                            val ownerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RendererOptions::class.java)
                            val fieldName = field.name
                            // The getter name is built from the field name: field "verbose" gives
                            // "getVerbose". The value read through the delegate is wrapped in a
                            // new OptionProperty tied to the copy, not to the source options.
                            val buffer = StringBuilder("get").append(field.name.replaceFirstChar { it.uppercaseChar() })
                            val value = property.getValue(options, kotlin.jvm.internal.v_2(ownerClass, fieldName, buffer.toString()))
                            field.set(copy, OptionProperty(value, copy))
                        }
                    }
                }
                // The two built-in annotation names are added to the copy's excluded set after all
                // fields are copied. The copy is then marked locked, and only then is the new
                // Renderer built on it.
                copy.setExcludedAnnotations(SetOperations.plus(copy.getExcludedAnnotations(), ListHelpers.listOfAll(BuiltinNames.extensionFunctionType, BuiltinNames.contextFunctionTypeParams)))
                copy.locked = true
                return Renderer(copy)
            }
            else -> {
                // Any kind not matched above, including negative values and values over 28, treats
                // source as a ProjectedType and returns its type.
                return (source as ProjectedType).type
            }
        }
    }

    /**
     * Turns a retention annotation (kind 25) or a target annotation (any other kind, used for 26)
     * into a one-entry parameter map. Returns EmptyMaps.EMPTY when the argument cannot be mapped.
     */
    fun buildTypeMap(): Map<*, *> {
        var computedMap: Map<*, *>? = null
        when (kind) {
            25 -> {
                val argument = (source as RetentionAnnotation).argument
                val enumArgument = if (argument is EnumArgument) argument else null
                // Only an enum argument is read. Its name is looked up in retentionNames, and a
                // name missing from that map gives null and so an empty map.
                val retention = enumArgument?.let {
                    AnnotationTargetMapper.retentionNames[Identifier.of((it as ReflectEnumArgument).value.name).asText()] as RetentionKind?
                }
                val retentionValue = if (retention != null) {
                    EnumConstant(QualifiedId.topLevel(BuiltinNames.annotationRetention), Identifier.of(retention.name))
                } else {
                    null
                }
                if (retentionValue != null) {
                    computedMap = com.facebook.internal.i_2.u(ValuePair(AnnotationParameterNames.retentionValue, retentionValue))
                }
                return computedMap ?: EmptyMaps.EMPTY
            }
            else -> {
                val argument = (source as TargetAnnotation).argument
                // An array argument maps all its elements, and a single enum argument is wrapped
                // as a one-element list. Any other argument, or a null mapping result, gives an
                // empty map.
                val targets = when (argument) {
                    is ArrayArgument -> AnnotationTargetMapper.mapTargets((argument as ReflectArrayArgument).elements())
                    is EnumArgument -> AnnotationTargetMapper.mapTargets(ListHelpers.listOfOne(argument))
                    else -> null
                }
                if (targets != null) {
                    computedMap = com.facebook.internal.i_2.u(ValuePair(AnnotationParameterNames.allowedTargets, targets))
                }
                return computedMap ?: EmptyMaps.EMPTY
            }
        }
    }

    /**
     * Kind 20 returns the member scope of the built-ins package view. Any other kind, used for 22,
     * applies the provider's factory to its input on every call, so nothing is cached here.
     */
    fun resolveScope(): TypeScope {
        return when (kind) {
            20 -> ((source as ModuleUnit).packageView(BuiltinPackages.builtInsPackage) as PackageView).memberScope
            else -> {
                val provider = source as ScopeProvider
                provider.factory.invoke(provider.input) as TypeScope
            }
        }
    }
}
