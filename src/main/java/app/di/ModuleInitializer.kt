/*
 * Builds the app's Koin definitions and Navigation slide animations from a single function object
 * whose integer kind picks the branch that runs. Kinds 0 and 3 register view models as factories
 * straight into the module's index, while kinds 1 and 2 register singletons through
 * DefinitionHelper.createSingle. Every definition goes in the root scope with no qualifier, and
 * its builder is passed in as a numbered ModuleDefinition or DataModuleBlock. Kinds 4 and 5 hand a
 * fresh ModuleInitializer of kind 7 or 6 to NavOptionsBuilder.anim. That inner object then fills
 * the four enter and exit fields of the AnimBuilder.
 */
package app.di

import dao.CallModelDao
import app.viewmodel.OnboardingNativeAdViewModel
import app.media.CallModelRepository
import app.media.LightSaberRepository
import app.media.TaserSoundDataSource
import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.GunBackgroundDataSourceImpl
import app.media.SaberBackgroundDataSourceImpl
import app.media.TaserBackgroundDataSourceImpl
import app.media.CallModelDataSource
import app.media.SaberBackgroundDataSource
import app.media.TaserBackgroundDataSource
import app.media.CallModelDataSourceImpl
import app.media.TimerBombRepository
import app.media.LightSaberDataSourceImpl
import app.media.TaserSoundDataSourceImpl
import app.media.TaserSoundRepository
import app.media.TimerBombDataSourceImpl
import app.media.GunDataSource
import app.media.GunBackgroundDataSource
import app.media.GunDataSourceImpl
import app.media.LightSaberDataSource
import app.media.TimerBombDataSource
import app.media.TaserBackgroundRepository
import app.media.GunRepository
import app.modules.DataModuleBlock
import app.settings.SettingsStore
import app.util.DefinitionHelper
import app.wallpaper.SoundPlayer
import app.media.VideoDownloadContext
import app.wallpaper.TorchController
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
import viewmodel.ElectricListViewModel
import viewmodel.AppUpdateViewModel
import viewmodel.LightSaberDetailViewModel
import viewmodel.LanguageViewModel
import viewmodel.LightSaberListViewModel
import viewmodel.MainViewModel
import viewmodel.GunDetailViewModel
import viewmodel.GunListViewModel
import viewmodel.CrackListViewModel
import viewmodel.CallModelViewModel
import viewmodel.TaserListViewModel
import viewmodel.TimerBombListViewModel
import viewmodel.TaserDetailViewModel

/**
 * One lambda class serves every module block and builder callback; kind selects which body runs,
 * so each kind expects a different type for its receiver and a wrong pairing fails with
 * ClassCastException at the cast.
 */
@OptIn(KoinInternalApi::class)
class ModuleInitializer(
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    /**
     * Returns Unit in every branch, so callers get nothing back; the only effects are on the
     * receiver. The receiver is cast at the top of each branch, so a null receiver fails there
     * too.
     */
    override fun invoke(receiver: Any?) {
        // Every definition below uses this root-scope qualifier and a null name qualifier. Each
        // type is therefore keyed only by its class, and it resolves from the global scope rather
        // than from a custom one.
        val rootScope = _q("_root_")
        // Definition kind 1 registers a single, kind 2 a factory.
        return when (kind) {
            // Kind 0 holds a single view model definition, kept apart from the larger view model
            // group in kind 3.
            0 -> {
                // Kind 0 expects the Module that Koin passes to a module block; any other receiver
                // throws at this cast.
                val module = receiver as Module
                // OnboardingNativeAdViewModel is registered as a factory, so each lookup builds a
                // new instance rather than sharing one.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, OnboardingNativeAdViewModel::class, null, ModuleDefinition(0), Kind.Factory)))
                Unit
            }

            1 -> {
                val module = receiver as Module
                // The value createSingle returns is what would be queued for eager creation. The
                // module is passed in so the definition is recorded in that same module.
                val settingsStore = DefinitionHelper.createSingle(BeanDefinition(rootScope, SettingsStore::class, null, ModuleDefinition(1), Kind.Singleton), module)
                // Taken once and reused by every guarded add in this branch.
                val eagerInstances = module.eagerInstances
                // Because this is a constant false, every eagerInstances.add below is skipped.
                // Each single in this branch is therefore built lazily the first time something
                // resolves it, not when Koin starts.
                val createdAtStart = false // the app's modules are declared without createdAtStart
                // Singles are queued for eager creation when the module is created at start.
                if (createdAtStart) eagerInstances.add(settingsStore)
                // The numbers passed to ModuleDefinition don't follow registration order. They run
                // 1, 12, then 20 to 27, then 2 to 11 and 13 to 19. Match them by value, not by
                // position, when adding or moving a line.
                val appDatabase = DefinitionHelper.createSingle(BeanDefinition(rootScope, AppDatabase::class, null, ModuleDefinition(12), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(appDatabase)
                // Order within the module doesn't decide resolution, because Koin builds each
                // single on demand when it is first requested. A definition placed earlier can
                // still depend on one declared later.
                val callModelDao = DefinitionHelper.createSingle(BeanDefinition(rootScope, CallModelDao::class, null, ModuleDefinition(20), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(callModelDao)
                val lightSaberRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, LightSaberRepository::class, null, ModuleDefinition(21), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(lightSaberRepository)
                // The Impl class and the interface on the next line are separate singles, each
                // keyed by its own class. A lookup of LightSaberDataSource therefore never matches
                // the LightSaberDataSourceImpl definition; each one uses its own builder.
                val lightSaberDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, LightSaberDataSourceImpl::class, null, ModuleDefinition(22), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(lightSaberDataSourceImpl)
                val lightSaberDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, LightSaberDataSource::class, null, ModuleDefinition(23), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(lightSaberDataSource)
                // BackgroundRepository sits between the light saber and gun definitions here. Its
                // builder is ModuleDefinition(24), continuing the 20s run.
                val backgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, BackgroundRepository::class, null, ModuleDefinition(24), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(backgroundRepository)
                val gunBackgroundDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, GunBackgroundDataSourceImpl::class, null, ModuleDefinition(25), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(gunBackgroundDataSourceImpl)
                val gunBackgroundDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, GunBackgroundDataSource::class, null, ModuleDefinition(26), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(gunBackgroundDataSource)
                val gunRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, GunRepository::class, null, ModuleDefinition(27), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(gunRepository)
                // The ModuleDefinition numbering restarts here at 2 and climbs through the rest of
                // this branch, skipping 12, which is already taken by AppDatabase above.
                val gunDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, GunDataSourceImpl::class, null, ModuleDefinition(2), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(gunDataSourceImpl)
                val gunDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, GunDataSource::class, null, ModuleDefinition(3), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(gunDataSource)
                // The taser background and taser sound definitions follow the same pattern as the
                // gun group: a repository, then an Impl class, then an interface, each registered
                // as its own single.
                val taserBackgroundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserBackgroundRepository::class, null, ModuleDefinition(4), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserBackgroundRepository)
                val taserBackgroundDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserBackgroundDataSourceImpl::class, null, ModuleDefinition(5), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserBackgroundDataSourceImpl)
                val taserBackgroundDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserBackgroundDataSource::class, null, ModuleDefinition(6), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserBackgroundDataSource)
                val taserSoundRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserSoundRepository::class, null, ModuleDefinition(7), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserSoundRepository)
                val taserSoundDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserSoundDataSourceImpl::class, null, ModuleDefinition(8), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserSoundDataSourceImpl)
                val taserSoundDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, TaserSoundDataSource::class, null, ModuleDefinition(9), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(taserSoundDataSource)
                // BackgroundSource is registered as a single in its own right, apart from
                // BackgroundRepository above.
                val backgroundSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, BackgroundSource::class, null, ModuleDefinition(10), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(backgroundSource)
                val saberBackgroundDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, SaberBackgroundDataSourceImpl::class, null, ModuleDefinition(11), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(saberBackgroundDataSourceImpl)
                // Skips ModuleDefinition(12), so the numbers stay unique across this branch even
                // though they are out of order.
                val saberBackgroundDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, SaberBackgroundDataSource::class, null, ModuleDefinition(13), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(saberBackgroundDataSource)
                val timerBombRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, TimerBombRepository::class, null, ModuleDefinition(14), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(timerBombRepository)
                val timerBombDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, TimerBombDataSourceImpl::class, null, ModuleDefinition(15), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(timerBombDataSourceImpl)
                val timerBombDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, TimerBombDataSource::class, null, ModuleDefinition(16), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(timerBombDataSource)
                // The last group in this branch covers call model types, using builders 17 to 19.
                // Its DAO was registered earlier with builder 20.
                val callModelRepository = DefinitionHelper.createSingle(BeanDefinition(rootScope, CallModelRepository::class, null, ModuleDefinition(17), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(callModelRepository)
                val callModelDataSourceImpl = DefinitionHelper.createSingle(BeanDefinition(rootScope, CallModelDataSourceImpl::class, null, ModuleDefinition(18), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(callModelDataSourceImpl)
                val callModelDataSource = DefinitionHelper.createSingle(BeanDefinition(rootScope, CallModelDataSource::class, null, ModuleDefinition(19), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(callModelDataSource)
                Unit
            }

            // Kind 2 registers five further singles with the same lazy, never-eager handling as
            // kind 1.
            2 -> {
                val module = receiver as Module
                // ModuleDefinition numbering continues from kind 1 with 28 and 29, so no number
                // repeats across the two branches.
                val vibrations = DefinitionHelper.createSingle(BeanDefinition(rootScope, Vibrations::class, null, ModuleDefinition(28), Kind.Singleton), module)
                val eagerInstances = module.eagerInstances
                // Same constant as in kind 1, so none of the adds in this branch run either.
                val createdAtStart = false // the app's modules are declared without createdAtStart
                if (createdAtStart) eagerInstances.add(vibrations)
                val soundPlayer = DefinitionHelper.createSingle(BeanDefinition(rootScope, SoundPlayer::class, null, ModuleDefinition(29), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(soundPlayer)
                // From here the builders switch to DataModuleBlock, numbered from 0. Kind 2 uses 0
                // to 2, and kind 3 continues from 3.
                val torchController = DefinitionHelper.createSingle(BeanDefinition(rootScope, TorchController::class, null, DataModuleBlock(0), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(torchController)
                val videoPlayerHolder = DefinitionHelper.createSingle(BeanDefinition(rootScope, VideoPlayerHolder::class, null, DataModuleBlock(1), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(videoPlayerHolder)
                val videoDownloadContext = DefinitionHelper.createSingle(BeanDefinition(rootScope, VideoDownloadContext::class, null, DataModuleBlock(2), Kind.Singleton), module)
                if (createdAtStart) eagerInstances.add(videoDownloadContext)
                Unit
            }

            // Kind 3 registers 13 view models as factories, so every lookup builds a new instance.
            // Unlike the singles, they are indexed directly and are never candidates for eager
            // creation.
            3 -> {
                val module = receiver as Module
                // The DataModuleBlock numbers in this branch cover 3 to 15 without gaps but out of
                // order. For example, TimerBombListViewModel takes 3 while
                // LightSaberDetailViewModel takes 4 further down.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TimerBombListViewModel::class, null, DataModuleBlock(3), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, GunListViewModel::class, null, DataModuleBlock(7), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, GunDetailViewModel::class, null, DataModuleBlock(8), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, CrackListViewModel::class, null, DataModuleBlock(9), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TaserListViewModel::class, null, DataModuleBlock(10), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, TaserDetailViewModel::class, null, DataModuleBlock(11), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, ElectricListViewModel::class, null, DataModuleBlock(12), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, MainViewModel::class, null, DataModuleBlock(13), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LanguageViewModel::class, null, DataModuleBlock(14), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LightSaberListViewModel::class, null, DataModuleBlock(15), Kind.Factory)))
                // The numbering wraps here from 15 back to 4. The last three view models take 4, 5
                // and 6.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, LightSaberDetailViewModel::class, null, DataModuleBlock(4), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, AppUpdateViewModel::class, null, DataModuleBlock(5), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, CallModelViewModel::class, null, DataModuleBlock(6), Kind.Factory)))
                Unit
            }

            // Kind 4 expects a NavOptionsBuilder. The kind-7 object it passes to anim runs the
            // else branch below, which sets the four AnimBuilder fields with slide-in-right as
            // enter.
            4 -> {
                val builder = receiver as NavOptionsBuilder
                // The ModuleInitializer is built on each call, so every use of kind 4 hands anim a
                // fresh kind-7 object.
                builder.anim(ModuleInitializer(7))
                Unit
            }

            // Kind 5 mirrors kind 4 but passes kind 6. Its navigation therefore gets slide-in-left
            // as enter and slide-in-right as popEnter.
            5 -> {
                val builder = receiver as NavOptionsBuilder
                builder.anim(ModuleInitializer(6))
                Unit
            }

            6 -> {
                // Kind 6 sets slide-in-right and slide-out-left as popEnter and popExit, and the
                // reverse pair as enter and exit.
                val builder = receiver as AnimBuilder
                // Each field takes an animation resource id. Setting all four means none keeps the
                // AnimBuilder default.
                builder.popEnter = R.anim.anim_slide_in_right
                builder.popExit = R.anim.anim_slide_out_left
                builder.enter = R.anim.anim_slide_in_left
                builder.exit = R.anim.anim_slide_out_right
                Unit
            }

            else -> {
                // Any kind not matched above, including 7, any higher value or a negative one,
                // reaches this branch and casts the receiver to AnimBuilder. An unexpected kind
                // used with a Module therefore throws here rather than doing nothing.
                val builder = receiver as AnimBuilder
                // Kind 7 uses the same four animations as kind 6 but with the field pairs swapped,
                // so enter gets slide-in-right where kind 6 puts it on popEnter.
                builder.enter = R.anim.anim_slide_in_right
                // With exit set to slide-out-left and enter to slide-in-right, the new screen
                // comes in from the right while the old one leaves to the left.
                builder.exit = R.anim.anim_slide_out_left
                // The pop fields hold the reverse pair, so going back slides the screens the other
                // way.
                builder.popEnter = R.anim.anim_slide_in_left
                builder.popExit = R.anim.anim_slide_out_right
                Unit
            }
        }
    }
}
