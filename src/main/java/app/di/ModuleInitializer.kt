package app.di

import dao.CallModelDao
import app.viewmodel.AppRepository
import app.media.Analytics
import app.media.AudioEngine
import app.media.AudioFocus
import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.CachedBackgroundRepository
import app.media.CachedBackgroundSource
import app.media.CachedTaserBackgroundRepository
import app.media.Clock
import app.media.Equalizer
import app.media.Haptics
import app.media.Logger2
import app.media.Notifier
import app.media.PlaybackController
import app.media.PrankEffect
import app.media.PrankSound
import app.media.Scheduler
import app.media.ShakeDetector
import app.media.SoundCatalog
import app.media.SoundEffect
import app.media.SoundPool
import app.media.Storage
import app.media.TaserBackgroundRepository
import app.media.VolumeController
import app.modules.CoreModule
import app.modules.DataModuleBlock
import app.modules.NavigationModule
import app.modules.NetworkModule
import app.settings.SettingsStore
import app.util.DefinitionHelper
import app.wallpaper.ConsentForm2
import app.wallpaper.FeatureFlags
import app.wallpaper.UpdateChecker
import app.wallpaper.Vibrations
import app.wallpaper.VideoPlayerHolder
import com.pelnemex.bomb.gun.sound.simulator.prank.R
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.AppDatabase
import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier._q
import viewmodel.AdCache
import viewmodel.AdConfig2
import viewmodel.AdListener2
import viewmodel.AdPolicy
import viewmodel.AdRequest2
import viewmodel.AdTracker
import viewmodel.AdsConsent
import viewmodel.AdsLoader
import viewmodel.BannerAd
import viewmodel.CallModelViewModel
import viewmodel.InterstitialAd2
import viewmodel.Navigator
import viewmodel.RewardedAd2

/**
 * One lambda class serves every module block and builder callback; kind selects which body runs,
 * so each kind expects a different type for p1 and a wrong pairing fails with ClassCastException
 * at the cast.
 */
@OptIn(KoinInternalApi::class)
class ModuleInitializer(
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    /**
     * Always returns the shared unit value, never null, so callers can treat every kind as a
     * Unit-returning block.
     */
    override fun invoke(p1: Any?) {
        val unit = Unit
        val rootScope = _q("_root_")
        // Definition kind 1 registers a single, kind 2 a factory.
        return when (kind) {
            0 -> {
                val module = p1 as Module
                // AppRepository is registered as a factory, so each lookup builds a new instance
                // rather than sharing one.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AppRepository::class, null, ModuleDefinition(0), Kind.Factory)))
                unit
            }

            // Kind 1 holds the core singles; each is registered first and then queued for eager
            // creation, and the pairs must stay together so no single is skipped when the module
            // is created at start.
            1 -> {
                val module = p1 as Module
                val coreModule = CoreModule.module
                val settingsStore = DefinitionHelper.createSingle(BeanDefinition(rootScope, SettingsStore::class, null, ModuleDefinition(1), Kind.Singleton), module)
                // Read once here so every single below sees the same eager list and flag.
                val eagerInstances = module.eagerInstances
                val createdAtStart = false // the app's modules are declared without createdAtStart
                // Singles are queued for eager creation when the module is created at start.
                if (createdAtStart) eagerInstances.add(settingsStore)
                // AppDatabase takes ModuleDefinition(12), out of sequence with its neighbours; the
                // number picks the creation body, so it must stay paired with this type and not
                // follow list order.
                val appDatabase = DefinitionHelper.createSingle(BeanDefinition(rootScope, AppDatabase::class, null, ModuleDefinition(12), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(appDatabase)
                val configSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, CallModelDao::class, null, ModuleDefinition(20), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(configSource)
                val audioEngine = DefinitionHelper.createSingle(BeanDefinition(rootScope, AudioEngine::class, null, ModuleDefinition(21), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(audioEngine)
                val playbackController = DefinitionHelper.createSingle(BeanDefinition(rootScope, PlaybackController::class, null, ModuleDefinition(22), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(playbackController)
                val soundPool = DefinitionHelper.createSingle(BeanDefinition(rootScope, SoundPool::class, null, ModuleDefinition(23), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(soundPool)
                val backgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, BackgroundRepository::class, null, ModuleDefinition(24), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(backgroundRepository)
                val cachedBackgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, CachedBackgroundRepository::class, null, ModuleDefinition(25), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(cachedBackgroundRepository)
                val soundCatalog = DefinitionHelper.createSingle(BeanDefinition(rootScope, SoundCatalog::class, null, ModuleDefinition(26), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(soundCatalog)
                val volumeController = DefinitionHelper.createSingle(BeanDefinition(rootScope, VolumeController::class, null, ModuleDefinition(27), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(volumeController)
                // Numbers 2 to 19 continue after the 20 to 27 run above; each is matched to its
                // type, and reordering the lines must not renumber them.
                val soundEffect = DefinitionHelper.createSingle(BeanDefinition(rootScope, SoundEffect::class, null, ModuleDefinition(2), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(soundEffect)
                val shakeDetector = DefinitionHelper.createSingle(BeanDefinition(rootScope, ShakeDetector::class, null, ModuleDefinition(3), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(shakeDetector)
                val taserBackgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserBackgroundRepository::class, null, ModuleDefinition(4), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserBackgroundRepository)
                val cachedTaserBackgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, CachedTaserBackgroundRepository::class, null, ModuleDefinition(5), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(cachedTaserBackgroundRepository)
                val haptics = DefinitionHelper.createSingle(BeanDefinition(rootScope, Haptics::class, null, ModuleDefinition(6), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(haptics)
                val prankSound = DefinitionHelper.createSingle(BeanDefinition(rootScope, PrankSound::class, null, ModuleDefinition(7), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(prankSound)
                val prankEffect = DefinitionHelper.createSingle(BeanDefinition(rootScope, PrankEffect::class, null, ModuleDefinition(8), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(prankEffect)
                val audioFocus = DefinitionHelper.createSingle(BeanDefinition(rootScope, AudioFocus::class, null, ModuleDefinition(9), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(audioFocus)
                val backgroundSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, BackgroundSource::class, null, ModuleDefinition(10), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(backgroundSource)
                val cachedBackgroundSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, CachedBackgroundSource::class, null, ModuleDefinition(11), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(cachedBackgroundSource)
                val equalizer = DefinitionHelper.createSingle(BeanDefinition(rootScope, Equalizer::class, null, ModuleDefinition(13), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(equalizer)
                val notifier = DefinitionHelper.createSingle(BeanDefinition(rootScope, Notifier::class, null, ModuleDefinition(14), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(notifier)
                val scheduler = DefinitionHelper.createSingle(BeanDefinition(rootScope, Scheduler::class, null, ModuleDefinition(15), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(scheduler)
                val storage = DefinitionHelper.createSingle(BeanDefinition(rootScope, Storage::class, null, ModuleDefinition(16), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(storage)
                val analytics = DefinitionHelper.createSingle(BeanDefinition(rootScope, Analytics::class, null, ModuleDefinition(17), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(analytics)
                val logger = DefinitionHelper.createSingle(BeanDefinition(rootScope, Logger2::class, null, ModuleDefinition(18), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(logger)
                val clock = DefinitionHelper.createSingle(BeanDefinition(rootScope, Clock::class, null, ModuleDefinition(19), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(clock)
                unit
            }

            // Kind 2 mixes two definition sources: numbers 28 and 29 come from ModuleDefinition,
            // the rest from DataModuleBlock starting at 0.
            2 -> {
                val module = p1 as Module
                val networkModule = NetworkModule.module
                val vibrations = DefinitionHelper.createSingle(BeanDefinition(rootScope, Vibrations::class, null, ModuleDefinition(28), Kind.Singleton), module)
                val eagerInstances = module.eagerInstances
                val createdAtStart = false // the app's modules are declared without createdAtStart
                // Eager queueing follows the same rule as kind 1: only when the module is flagged
                // created at start.
                if (createdAtStart) eagerInstances.add(vibrations)
                val consentForm = DefinitionHelper.createSingle(BeanDefinition(rootScope, ConsentForm2::class, null, ModuleDefinition(29), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(consentForm)
                val updateChecker = DefinitionHelper.createSingle(BeanDefinition(rootScope, UpdateChecker::class, null, DataModuleBlock(0), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(updateChecker)
                val videoPlayerHolder = DefinitionHelper.createSingle(BeanDefinition(rootScope, VideoPlayerHolder::class, null, DataModuleBlock(1), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(videoPlayerHolder)
                val featureFlags = DefinitionHelper.createSingle(BeanDefinition(rootScope, FeatureFlags::class, null, DataModuleBlock(2), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(featureFlags)
                unit
            }

            // Kind 3 registers only factories, so none of these are queued for eager creation and
            // each lookup builds a fresh instance.
            3 -> {
                val module = p1 as Module
                val navigationModule = NavigationModule.module
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, Navigator::class, null, DataModuleBlock(3), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdsLoader::class, null, DataModuleBlock(7), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdsConsent::class, null, DataModuleBlock(8), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, BannerAd::class, null, DataModuleBlock(9), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, InterstitialAd2::class, null, DataModuleBlock(10), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RewardedAd2::class, null, DataModuleBlock(11), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdCache::class, null, DataModuleBlock(12), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdTracker::class, null, DataModuleBlock(13), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdPolicy::class, null, DataModuleBlock(14), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdRequest2::class, null, DataModuleBlock(15), Kind.Factory)))
                // DataModuleBlock 4, 5 and 6 are placed after 15; the number is bound to the type,
                // not to position, so these must keep their values if lines move.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdListener2::class, null, DataModuleBlock(4), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AdConfig2::class, null, DataModuleBlock(5), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, CallModelViewModel::class, null, DataModuleBlock(6), Kind.Factory)))
                unit
            }

            // Kinds 4 and 5 hand a nested block to the builder; 4 installs kind 7 and 5 installs
            // kind 6, so the two animation sets stay crossed over.
            4 -> {
                val builder = p1 as NavOptionsBuilder
                builder.anim(ModuleInitializer(7))
                unit
            }

            5 -> {
                val builder = p1 as NavOptionsBuilder
                builder.anim(ModuleInitializer(6))
                unit
            }

            6 -> {
                // Kind 6 sets slide-in-right and slide-out-left on c and d, and the reverse pair
                // on a and b.
                val builder = p1 as AnimBuilder
                builder.popEnter = R.anim.anim_slide_in_right
                builder.popExit = R.anim.anim_slide_out_left
                builder.enter = R.anim.anim_slide_in_left
                builder.exit = R.anim.anim_slide_out_right
                unit
            }

            else -> {
                val builder = p1 as AnimBuilder
                // Kind 7 uses the same four animations as kind 6 but with the field pairs swapped,
                // so a gets slide-in-right where kind 6 puts it on c.
                builder.enter = R.anim.anim_slide_in_right
                builder.exit = R.anim.anim_slide_out_left
                builder.popEnter = R.anim.anim_slide_in_left
                builder.popExit = R.anim.anim_slide_out_right
                unit
            }
        }
    }
}
