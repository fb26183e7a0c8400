/*
 * Supplies components to a dependency container: most kinds look up an Executor under a qualifier
 * annotation and wrap it with PublicKeyFetcher.from, and kind 4 delegates to
 * AnalyticsConnectorRegistrar. The container calls create, which routes by kind to
 * createDispatcher or the registrar. The companion holds one shared instance for each executor
 * kind in use, each tied to one of four qualifiers.
 */
package component

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import container.ComponentContainer
import coroutines.CoroutineContextType
import dispatch.PublicKeyFetcher
import java.util.concurrent.Executor
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightweightExecutor
import qualifiers.UiExecutor
import registry.ComponentFactory
import registry.Qualified

/**
 * A single class serves several factories, chosen by kind; each shared instance below
 * fixes one value, so the dispatch in create must stay in step with these constants.
 */
class ExecutorFactory(val kind: Int) : ComponentFactory {

    // Looks up the executor registered under this factory's qualifier and wraps it.
    fun createDispatcher(container: ComponentContainer): CoroutineContextType {
        // Kinds 0 to 3 map to the blocking, lightweight, background and UI qualifiers, and 5 to 7
        // repeat the first three; everything else, including 8 and 4 if passed here, resolves the
        // UI executor.
        return when (kind) {
            0 -> {
                // The cast fails with ClassCastException if the container holds something other
                // than an Executor under this qualifier.
                val executor = container.get(Qualified(BlockingExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            1 -> {
                val executor = container.get(Qualified(LightweightExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            2 -> {
                val executor = container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            3 -> {
                val executor = container.get(Qualified(UiExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            5 -> {
                val executor = container.get(Qualified(BlockingExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            6 -> {
                val executor = container.get(Qualified(LightweightExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            7 -> {
                val executor = container.get(Qualified(BackgroundExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
            else -> {
                val executor = container.get(Qualified(UiExecutor::class.java, Executor::class.java))
                PublicKeyFetcher.from(executor as Executor)
            }
        }
    }

    /**
     * Returns Any, so callers must cast; every kind except 4 yields the CoroutineContextType from
     * createDispatcher.
     */
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            0 -> createDispatcher(container)
            1 -> createDispatcher(container)
            2 -> createDispatcher(container)
            3 -> createDispatcher(container)
            // No companion instance uses 4, so this branch runs only for a directly constructed
            // ExecutorFactory(4).
            4 -> AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
            5 -> createDispatcher(container)
            6 -> createDispatcher(container)
            7 -> createDispatcher(container)
            else -> createDispatcher(container)
        }
    }

    /**
     * Each Secondary instance uses a kind four above its primary, for example 6 for lightweight,
     * and resolves the same qualifier.
     */
    companion object {
        @JvmField val blockingExecutorFactory  = ExecutorFactory(0)
        @JvmField val lightweightExecutorFactory  = ExecutorFactory(1)
        @JvmField val backgroundExecutorFactory  = ExecutorFactory(2)
        @JvmField val uiExecutorFactory  = ExecutorFactory(3)
        @JvmField val blockingExecutorFactorySecondary  = ExecutorFactory(5)
        @JvmField val lightweightExecutorFactorySecondary  = ExecutorFactory(6)
        @JvmField val backgroundExecutorFactorySecondary  = ExecutorFactory(7)
        @JvmField val uiExecutorFactorySecondary  = ExecutorFactory(8)
    }

}
