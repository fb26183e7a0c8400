package app.util

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

@OptIn(KoinInternalApi::class)
object DefinitionHelper {
    /** Registers [definition] as a single in [module] and returns its factory. */
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        // Only the definition's primary type is indexed by this call, so the factory is found
        // under that type and not under any secondary types.
        module.indexPrimaryType(factory)
        return factory
    }
}
