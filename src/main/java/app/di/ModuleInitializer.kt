package app.di

import al.b_2
import app.config.ConfigSource
import app.data.AppRepository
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
import ok.x_2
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
class ModuleInitializer(
    @JvmField val kind: Int,
) : b_2 {
    /**
     * Always returns the shared unit value, never null, so callers can treat every kind as a
     * Unit-returning block.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = x_2.a
        val rootScope = jp.a_2.c
        // Definition kind 1 registers a single, kind 2 a factory.
        return when (kind) {
            0 -> {
                val module = p1 as gp.a_2
                // AppRepository is registered as a factory, so each lookup builds a new instance
                // rather than sharing one.
                module.a(ep.a_2(cp.a_2(rootScope, AppRepository::class, ModuleDefinition(0), 2)))
                unit
            }

            // Kind 1 holds the core singles; each is registered first and then queued for eager
            // creation, and the pairs must stay together so no single is skipped when the module
            // is created at start.
            1 -> {
                val module = p1 as gp.a_2
                val coreModule = CoreModule.module
                val settingsStore = DefinitionHelper.createSingle(cp.a_2(rootScope, SettingsStore::class, ModuleDefinition(1), 1), module)
                // Read once here so every single below sees the same eager list and flag.
                val eagerInstances = module.c
                val createdAtStart = module.a
                // Singles are queued for eager creation when the module is created at start.
                if (createdAtStart) eagerInstances.add(settingsStore)
                // AppDatabase takes ModuleDefinition(12), out of sequence with its neighbours; the
                // number picks the creation body, so it must stay paired with this type and not
                // follow list order.
                val appDatabase = DefinitionHelper.createSingle(cp.a_2(rootScope, AppDatabase::class, ModuleDefinition(12), 1), module)
                if (createdAtStart) eagerInstances.add(appDatabase)
                val configSource = DefinitionHelper.createSingle(cp.a_2(rootScope, ConfigSource::class, ModuleDefinition(20), 1), module)
                if (createdAtStart) eagerInstances.add(configSource)
                val audioEngine = DefinitionHelper.createSingle(cp.a_2(rootScope, AudioEngine::class, ModuleDefinition(21), 1), module)
                if (createdAtStart) eagerInstances.add(audioEngine)
                val playbackController = DefinitionHelper.createSingle(cp.a_2(rootScope, PlaybackController::class, ModuleDefinition(22), 1), module)
                if (createdAtStart) eagerInstances.add(playbackController)
                val soundPool = DefinitionHelper.createSingle(cp.a_2(rootScope, SoundPool::class, ModuleDefinition(23), 1), module)
                if (createdAtStart) eagerInstances.add(soundPool)
                val backgroundRepository = DefinitionHelper.createSingle(cp.a_2(rootScope, BackgroundRepository::class, ModuleDefinition(24), 1), module)
                if (createdAtStart) eagerInstances.add(backgroundRepository)
                val cachedBackgroundRepository = DefinitionHelper.createSingle(cp.a_2(rootScope, CachedBackgroundRepository::class, ModuleDefinition(25), 1), module)
                if (createdAtStart) eagerInstances.add(cachedBackgroundRepository)
                val soundCatalog = DefinitionHelper.createSingle(cp.a_2(rootScope, SoundCatalog::class, ModuleDefinition(26), 1), module)
                if (createdAtStart) eagerInstances.add(soundCatalog)
                val volumeController = DefinitionHelper.createSingle(cp.a_2(rootScope, VolumeController::class, ModuleDefinition(27), 1), module)
                if (createdAtStart) eagerInstances.add(volumeController)
                // Numbers 2 to 19 continue after the 20 to 27 run above; each is matched to its
                // type, and reordering the lines must not renumber them.
                val soundEffect = DefinitionHelper.createSingle(cp.a_2(rootScope, SoundEffect::class, ModuleDefinition(2), 1), module)
                if (createdAtStart) eagerInstances.add(soundEffect)
                val shakeDetector = DefinitionHelper.createSingle(cp.a_2(rootScope, ShakeDetector::class, ModuleDefinition(3), 1), module)
                if (createdAtStart) eagerInstances.add(shakeDetector)
                val taserBackgroundRepository = DefinitionHelper.createSingle(cp.a_2(rootScope, TaserBackgroundRepository::class, ModuleDefinition(4), 1), module)
                if (createdAtStart) eagerInstances.add(taserBackgroundRepository)
                val cachedTaserBackgroundRepository = DefinitionHelper.createSingle(cp.a_2(rootScope, CachedTaserBackgroundRepository::class, ModuleDefinition(5), 1), module)
                if (createdAtStart) eagerInstances.add(cachedTaserBackgroundRepository)
                val haptics = DefinitionHelper.createSingle(cp.a_2(rootScope, Haptics::class, ModuleDefinition(6), 1), module)
                if (createdAtStart) eagerInstances.add(haptics)
                val prankSound = DefinitionHelper.createSingle(cp.a_2(rootScope, PrankSound::class, ModuleDefinition(7), 1), module)
                if (createdAtStart) eagerInstances.add(prankSound)
                val prankEffect = DefinitionHelper.createSingle(cp.a_2(rootScope, PrankEffect::class, ModuleDefinition(8), 1), module)
                if (createdAtStart) eagerInstances.add(prankEffect)
                val audioFocus = DefinitionHelper.createSingle(cp.a_2(rootScope, AudioFocus::class, ModuleDefinition(9), 1), module)
                if (createdAtStart) eagerInstances.add(audioFocus)
                val backgroundSource = DefinitionHelper.createSingle(cp.a_2(rootScope, BackgroundSource::class, ModuleDefinition(10), 1), module)
                if (createdAtStart) eagerInstances.add(backgroundSource)
                val cachedBackgroundSource = DefinitionHelper.createSingle(cp.a_2(rootScope, CachedBackgroundSource::class, ModuleDefinition(11), 1), module)
                if (createdAtStart) eagerInstances.add(cachedBackgroundSource)
                val equalizer = DefinitionHelper.createSingle(cp.a_2(rootScope, Equalizer::class, ModuleDefinition(13), 1), module)
                if (createdAtStart) eagerInstances.add(equalizer)
                val notifier = DefinitionHelper.createSingle(cp.a_2(rootScope, Notifier::class, ModuleDefinition(14), 1), module)
                if (createdAtStart) eagerInstances.add(notifier)
                val scheduler = DefinitionHelper.createSingle(cp.a_2(rootScope, Scheduler::class, ModuleDefinition(15), 1), module)
                if (createdAtStart) eagerInstances.add(scheduler)
                val storage = DefinitionHelper.createSingle(cp.a_2(rootScope, Storage::class, ModuleDefinition(16), 1), module)
                if (createdAtStart) eagerInstances.add(storage)
                val analytics = DefinitionHelper.createSingle(cp.a_2(rootScope, Analytics::class, ModuleDefinition(17), 1), module)
                if (createdAtStart) eagerInstances.add(analytics)
                val logger = DefinitionHelper.createSingle(cp.a_2(rootScope, Logger2::class, ModuleDefinition(18), 1), module)
                if (createdAtStart) eagerInstances.add(logger)
                val clock = DefinitionHelper.createSingle(cp.a_2(rootScope, Clock::class, ModuleDefinition(19), 1), module)
                if (createdAtStart) eagerInstances.add(clock)
                unit
            }

            // Kind 2 mixes two definition sources: numbers 28 and 29 come from ModuleDefinition,
            // the rest from DataModuleBlock starting at 0.
            2 -> {
                val module = p1 as gp.a_2
                val networkModule = NetworkModule.module
                val vibrations = DefinitionHelper.createSingle(cp.a_2(rootScope, Vibrations::class, ModuleDefinition(28), 1), module)
                val eagerInstances = module.c
                val createdAtStart = module.a
                // Eager queueing follows the same rule as kind 1: only when the module is flagged
                // created at start.
                if (createdAtStart) eagerInstances.add(vibrations)
                val consentForm = DefinitionHelper.createSingle(cp.a_2(rootScope, ConsentForm2::class, ModuleDefinition(29), 1), module)
                if (createdAtStart) eagerInstances.add(consentForm)
                val updateChecker = DefinitionHelper.createSingle(cp.a_2(rootScope, UpdateChecker::class, DataModuleBlock(0), 1), module)
                if (createdAtStart) eagerInstances.add(updateChecker)
                val videoPlayerHolder = DefinitionHelper.createSingle(cp.a_2(rootScope, VideoPlayerHolder::class, DataModuleBlock(1), 1), module)
                if (createdAtStart) eagerInstances.add(videoPlayerHolder)
                val featureFlags = DefinitionHelper.createSingle(cp.a_2(rootScope, FeatureFlags::class, DataModuleBlock(2), 1), module)
                if (createdAtStart) eagerInstances.add(featureFlags)
                unit
            }

            // Kind 3 registers only factories, so none of these are queued for eager creation and
            // each lookup builds a fresh instance.
            3 -> {
                val module = p1 as gp.a_2
                val navigationModule = NavigationModule.module
                module.a(ep.a_2(cp.a_2(rootScope, Navigator::class, DataModuleBlock(3), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdsLoader::class, DataModuleBlock(7), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdsConsent::class, DataModuleBlock(8), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, BannerAd::class, DataModuleBlock(9), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, InterstitialAd2::class, DataModuleBlock(10), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, RewardedAd2::class, DataModuleBlock(11), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdCache::class, DataModuleBlock(12), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdTracker::class, DataModuleBlock(13), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdPolicy::class, DataModuleBlock(14), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdRequest2::class, DataModuleBlock(15), 2)))
                // DataModuleBlock 4, 5 and 6 are placed after 15; the number is bound to the type,
                // not to position, so these must keep their values if lines move.
                module.a(ep.a_2(cp.a_2(rootScope, AdListener2::class, DataModuleBlock(4), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, AdConfig2::class, DataModuleBlock(5), 2)))
                module.a(ep.a_2(cp.a_2(rootScope, CallModelViewModel::class, DataModuleBlock(6), 2)))
                unit
            }

            // Kinds 4 and 5 hand a nested block to the builder; 4 installs kind 7 and 5 installs
            // kind 6, so the two animation sets stay crossed over.
            4 -> {
                val builder = p1 as v4.l0_2
                builder.a(ModuleInitializer(7))
                unit
            }

            5 -> {
                val builder = p1 as v4.l0_2
                builder.a(ModuleInitializer(6))
                unit
            }

            6 -> {
                // Kind 6 sets slide-in-right and slide-out-left on c and d, and the reverse pair
                // on a and b.
                val builder = p1 as v4.c_2
                builder.c = R.anim.anim_slide_in_right
                builder.d = R.anim.anim_slide_out_left
                builder.a = R.anim.anim_slide_in_left
                builder.b = R.anim.anim_slide_out_right
                unit
            }

            else -> {
                val builder = p1 as v4.c_2
                // Kind 7 uses the same four animations as kind 6 but with the field pairs swapped,
                // so a gets slide-in-right where kind 6 puts it on c.
                builder.a = R.anim.anim_slide_in_right
                builder.b = R.anim.anim_slide_out_left
                builder.c = R.anim.anim_slide_in_left
                builder.d = R.anim.anim_slide_out_right
                unit
            }
        }
    }
}
