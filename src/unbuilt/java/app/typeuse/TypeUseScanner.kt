/*
 * Works in one of two modes, recorded in kind, which decides what its shared fields hold. Kind 1,
 * built from a ScopeRef, an AdLoader2 and a type context, resolves annotations for an item and
 * gathers that item's entry tree through collectAnnotatedTypes. Kind 0, built from a class name,
 * keeps a sentinel EntryNode whose chain toString renders as name=value pairs. Companion helpers
 * walk entry trees depth first and work out nullability from a type's bounds and type arguments,
 * with computeTypeInfo relying on nullabilityOf.
 */
package app.typeuse

import analysis.AnalysisContext
import annotations.AnnotationResolver
import annotations.AnnotationsValue
import annotations.TypeContext
import annotations.TypeSettings
import containers.AdLoader2
import declarations.DeclarationHelper
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import elements.ClassTypeElement
import entries.EntryNode
import lazyvalues.LazyValue
import mapping.DescriptorMapper
import markers.AnnotatedItem
import markers.TypeElement
import names.ClassDescriptorRef
import qualifiers.AnnotatedTypeEntry
import qualifiers.Nullability
import qualifiers.TypeInfo
import scopes.ScopeRef
import typemapping.TypeMapping
import types.AnnotatedDeclaration
import types.SimpleType
import types.TypeConstants
import typesystem.TypeSystem
import typeutils.ResultUtils
import v4.ChildrenFunction
import java.util.Arrays

class TypeUseScanner {

    /**
     * Set to 1 by the ScopeRef constructors and to 0 by the class-name constructors; toString
     * prints entries only for 0.
     */
    @JvmField
    var kind: Int

    /**
     * Holds an AdLoader2 in kind 1 and an EntryNode sentinel in kind 0, so calling settings or
     * collectAnnotatedTypes on a kind-0 instance throws ClassCastException.
     */
    @JvmField
    val analysisContext: Any

    /**
     * In kind 0 this starts as the very same EntryNode object as analysisContext.
     */
    @JvmField
    var supertypingMode: Any?

    @JvmField
    val defaultSubtype: Boolean

    /**
     * toString's kind-0 branch uses this flag to skip values that are empty.
     */
    @JvmField
    val expectedMimeType: Boolean

    /**
     * Holds a ScopeRef in kind 1 and the class name in kind 0, and toString prints it before the
     * '{'.
     */
    @JvmField
    val pattern: Any?

    constructor(
        pattern: ScopeRef?,
        defaultSubtype: Boolean,
        containerContext: AdLoader2,
        supertypingMode: TypeContext?,
        expectedMimeType: Boolean,
    ) {
        kind = 1
        this.pattern = pattern
        this.defaultSubtype = defaultSubtype
        analysisContext = containerContext
        this.supertypingMode = supertypingMode
        this.expectedMimeType = expectedMimeType
    }

    /**
     * variant is ignored, so this behaves exactly like the one-argument constructor.
     */
    constructor(className: String?, variant: Int) : this(className)

    constructor(className: String?) {
        kind = 0
        analysisContext = EntryNode()
        supertypingMode = analysisContext
        defaultSubtype = false
        expectedMimeType = false
        pattern = className
    }

    /**
     * Delegates with expectedMimeType set to false.
     */
    constructor(pattern: ScopeRef?, defaultSubtype: Boolean, containerContext: AdLoader2, supertypingMode: TypeContext?) :
        this(pattern, defaultSubtype, containerContext, supertypingMode, false)

    /**
     * Reached through the AdLoader2's own analysisContext cast to AnalysisContext, so it only
     * works in kind 1.
     */
    val settings: TypeSettings
        get() = ((analysisContext as AdLoader2).analysisContext as AnalysisContext).settings

    /** Collects the entry built for the given item and all its descendant entries, depth first. */
    fun collectAnnotatedTypes(element: AnnotatedItem): ArrayList<Any?> {
        val typeMapping = TypeMapping.INSTANCE
        val value = ((analysisContext as AdLoader2).annotationsProvider as LazyValue).value as AnnotationsValue
        // The TypeSettings object doubles as the resolver that turns raw annotations into
        // qualifiers.
        val resolver: AnnotationResolver = settings
        val qualifiers = resolver.resolveAnnotations(value, (element as AnnotatedDeclaration).annotations)
        val root = AnnotatedTypeEntry(element, qualifiers, null)
        val childrenOf = ChildrenFunction(9, this, typeMapping)
        // The root is added first, so the result always starts with the root entry, followed by
        // its descendants in pre-order.
        val list = ArrayList<Any?>(1)
        collectRecursive(root, list, childrenOf)
        return list
    }

    /** Renders the chained name=value entries, skipping null or empty values when configured to. */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder(32)
                builder.append(pattern as String?)
                builder.append('{')
                // Printing starts at the node after the head, so the head acts as a sentinel and
                // is never printed.
                var entry = (analysisContext as EntryNode).next as EntryNode?
                var separator = ""
                while (entry != null) {
                    val current: EntryNode = entry
                    // The cursor moves forward before the skip checks, so a continue still reaches
                    // the next node.
                    entry = current.next as EntryNode?
                    val value = current.value
                    // A null value is skipped only when defaultSubtype is set; otherwise it prints
                    // as "null".
                    if (value == null) {
                        if (defaultSubtype) {
                            continue
                        }
                    } else if (expectedMimeType) {
                        // CharSequence, Collection, Map and OptionalValue are checked through
                        // their own emptiness tests, arrays through their reflective length, and
                        // every other type counts as non-empty.
                        val isEmpty = when (value) {
                            is CharSequence -> value.length == 0
                            is Collection<*> -> value.isEmpty()
                            is Map<*, *> -> value.isEmpty()
                            is OptionalValue<*> -> !value.isPresent()
                            else -> value.javaClass.isArray && java.lang.reflect.Array.getLength(value) == 0
                        }
                        if (isEmpty) {
                            continue
                        }
                    }
                    // separator is empty before the first printed entry and ", " after it, so a
                    // chain with a=1 and b=null prints as Name{a=1, b=null}.
                    builder.append(separator)
                    val name = current.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets deepToString format
                        // primitive and nested arrays alike; stripping the outer brackets turns
                        // "[[1, 2]]" into "[1, 2]".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Builds a pre-order list: each node is added before its children, and a null child
         * iterable marks a leaf.
         */
        @JvmStatic
        fun collectRecursive(element: Any?, list: ArrayList<Any?>, childrenOf: ChildrenFunction) {
            list.add(element)
            (childrenOf.invoke(element) as Iterable<*>?)?.forEach {
                collectRecursive(it, list, childrenOf)
            }
        }

        /** Derives a nullability qualifier from the type arguments of a class type, or null when none can be told. */
        @JvmStatic
        fun computeTypeInfo(element: TypeElement): TypeInfo? {
            if (element is ClassTypeElement) {
                val arguments = ResultUtils.argumentsOf(element)
                // An empty argument list, or one made only of star projections, makes all() true,
                // so the method returns null.
                if (!arguments.all { ResultUtils.isStar(it as AnnotatedItem) }) {
                    // Candidates are all arguments when any of them has a direct nullability;
                    // otherwise they are only the arguments that map to declarations, and the
                    // result is null when none do.
                    val candidates = if (arguments.any { nullabilityOf(it as AnnotatedItem) != null }) {
                        arguments
                    } else {
                        if (!arguments.any { DeclarationHelper.asDeclarationOrNull(it as AnnotatedDeclaration) != null }) {
                            return null
                        }
                        arguments.mapNotNull { DeclarationHelper.asDeclarationOrNull(it as AnnotatedDeclaration) }
                    }
                    // The result is NULLABLE only when every candidate is a plain type, and
                    // NOT_NULL otherwise.
                    val nullability = if (candidates.all { ResultUtils.isPlainType(it as AnnotatedItem) }) {
                        Nullability.NULLABLE
                    } else {
                        Nullability.NOT_NULL
                    }
                    // mapNotNull builds a new list, so this identity check is true only when the
                    // candidates are the mapped declarations.
                    return TypeInfo(nullability, candidates !== arguments)
                }
            }
            return null
        }

        @JvmStatic
        fun getClassDescriptor(type: SimpleType): ClassDescriptorRef? {
            val typeSystem: TypeSystem = TypeConstants.typeSystem
            // A descriptor that is not a ClassDescriptor, null included, gives a null result.
            val descriptor: DeclarationDescriptor? = type.getTypeConstructor().getDeclarationDescriptor()
            val classDescriptor = descriptor as? ClassDescriptor
            return if (classDescriptor != null) DescriptorMapper.mapClassDescriptor(classDescriptor) else null
        }

        @JvmStatic
        fun nullabilityOf(item: AnnotatedItem): Nullability? {
            // The lower bound comes from the wrapper when there is one, and from the item itself
            // otherwise; if neither exists, the !! throws.
            val lower = ResultUtils.wrapperOf(item)?.let { ResultUtils.simpleTypeOf(it) }
                ?: ResultUtils.simpleTypeOfItem(item)!!
            // A nullable lower bound gives NULLABLE and a non-nullable upper bound gives NOT_NULL;
            // when the lower bound is not nullable but the upper bound is, the result is null.
            return if (ResultUtils.isNullableType(lower)) {
                Nullability.NULLABLE
            } else {
                val upper = ResultUtils.wrapperOf(item)?.let { ResultUtils.upperSimpleTypeOf(it) }
                    ?: ResultUtils.simpleTypeOfItem(item)!!
                if (!ResultUtils.isNullableType(upper)) Nullability.NOT_NULL else null
            }
        }
    }
}
