/*
 * Runs one deferred job, chosen by kind, on the target and argument it was built with, returning
 * the job's value or null. Each branch casts target and argument to the types that branch expects,
 * so a kind paired with the wrong objects throws ClassCastException only when call runs. Kinds 0
 * and 1 hand asset or stream input to CompositionLoader. Kind 2 runs a nested callable and signals
 * a latch. Kinds 3 to 9 write stats, fetch settings, a config file or saved settings. Any other
 * kind goes to i_2.a.
 */
package loader.task

import actions.NoArgAction
import android.content.Context
import app.adapters.MultiRoleHolder
import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.TaserBackgroundRepository
import com.airbnb.lottie.LottieAnimationView
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Language
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.vungle.ads.internal.executor.i_2
import configstorage.ConfigContainer
import configstorage.ConfigStore
import logging.StatsSink
import remoteconfig.FetchController
import settings.FetchSettings
import stats.StatsCollector
import viewmodel.LanguageViewModel
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class LoaderTask(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            // Lottie Animation Loading
            0 -> {
                val view = target as LottieAnimationView
                val fileName = argument as String
                // The key is built only when view.l is true, otherwise null is passed; for example
                // fileName "intro.json" gives "asset_intro.json".
                val cacheKey = if (view.l) "asset_$fileName" else null
                CompositionLoader.loadAsset(view.context, fileName, cacheKey)
            }

            // Lottie Composition from JSON stream
            1 -> {
                val inputStream = target as InputStream
                val cacheKey = argument as String
                CompositionLoader.loadJsonStream(inputStream, cacheKey)
            }

            // Loader callback execution
            2 -> {
                val loader = target as MultiRoleHolder
                val task = argument as Callable<*>
                // The result goes into loader.primary, and the finally block counts the latch down
                // even when task.call throws, so a waiting thread is released either way while the
                // exception still propagates; a null secondary skips the countdown.
                try {
                    loader.primary = task.call()
                } finally {
                    (loader.secondary as CountDownLatch?)?.countDown()
                }
                // Kinds 2 through 5 return null because their results are written into other
                // objects or storage.
                null
            }

            // Stats Logging
            3 -> {
                val logger = target as StatsCollector
                val data = argument as List<*>
                (logger.sink as StatsSink).log(logger.key as String, data)
                null
            }

            // Fetch settings persistence
            4 -> {
                val controller = target as FetchController
                val fetchSettings = argument as FetchSettings
                val prefs = controller.prefs

                // Holding prefs.lock keeps both values from being written apart by other code that
                // locks the same object; commit blocks until written, and its boolean result is
                // ignored.
                synchronized(prefs.lock) {
                    prefs.preferences.edit()
                        .putLong("fetch_timeout_in_seconds", fetchSettings.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", fetchSettings.minimumFetchIntervalInSeconds)
                        .commit()
                }
                null
            }

            // Config storage persistence
            5 -> {
                val store = target as ConfigStore
                val configData = argument as ConfigContainer

                val file = store.file
                // Locking on the file object serializes writers, and MODE_PRIVATE replaces the
                // file's previous contents with configData.toString() encoded as UTF-8.
                synchronized(file) {
                    val output = file.context.openFileOutput(file.fileName, Context.MODE_PRIVATE)
                    try {
                        output.write(configData.toString().toByteArray(kotlin.text.Charsets.UTF_8))
                    } finally {
                        // Closing in finally releases the stream even when write throws.
                        output.close()
                    }
                }
                null
            }

            // Background image persistence
            6 -> {
                val repository = target as BackgroundRepository
                val background = argument as Background
                val imageUrl = background.imageUrl
                // Branches 6 through 9 return whatever settings.put returns, since each put is the
                // last expression of its branch.
                repository.settings.put("background_gun", imageUrl)
            }

            // Background change persistence
            7 -> {
                val source = target as BackgroundSource
                val background = argument as Background
                val imageUrl = background.imageUrl
                source.settings.put("background_saber", imageUrl)
            }

            // Taser background persistence
            8 -> {
                val repository = target as TaserBackgroundRepository
                val background = argument as TaserBackground
                val url = background.url
                // A null url is stored as the empty string.
                repository.settings.put("background_taser", url ?: "")
            }

            // Language code persistence
            9 -> {
                val viewModel = target as LanguageViewModel
                val language = argument as Language
                val languageCode = language.id
                viewModel.settings.put(languageCode, "CURRENT_LANGUAGE")
            }

            // Default path: run the callable through the executor helper
            else -> {
                // The value returned by i_2.a becomes call's result.
                i_2.a(target as Callable<*>, argument as NoArgAction)
            }
        }
    }
}
