package app.di

import dao.CallModelDao
import androidx.room.Room
import app.media.Analytics
import app.media.AudioEngine
import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.CachedBackgroundRepository
import app.media.CachedBackgroundSource
import app.media.CachedTaserBackgroundRepository
import app.media.Logger2
import app.media.Notifier
import app.media.PlaybackController
import app.media.PrankEffect
import app.media.PrankSound
import app.media.Scheduler
import app.media.SoundEffect
import app.media.TaserBackgroundRepository
import app.media.VolumeController
import app.modules.CoreModule
import app.modules.NetworkModule
import app.settings.SettingsStore
import app.viewmodel.AppRepository
import app.wallpaper.ConsentForm2
import app.wallpaper.Vibrations
import org.koin.android.ext.koin.androidApplication
import app.wallpaper.FeatureFlags
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Dependency definitions, selected by index; some entries hand out an already registered instance.
class ModuleDefinition(
    val index: Int,
) : (Any, Any) -> Any {

    /**
     * The index picks which definition runs; indices from 28 up all fall through to the last two
     * branches, and any index above 28 yields a ConsentForm2 rather than failing.
     */
    override fun invoke(scope: Any, params: Any): Any = when (index) {
        0 -> {
            // Both casts throw ClassCastException if the caller passes anything other than a Koin
            // Scope and ParametersHolder, so every branch requires those argument types.
            val s = scope as Scope
            val p = params as ParametersHolder
            AppRepository(
            )
        }
        1 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            // The module reference is read but not used in producing the result.
            val sub = CoreModule.module
            SettingsStore(
                context = s.androidContext(),
            )
        }
        2 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            SoundEffect(
                volume = s.get<VolumeController>(),
            )
        }
        3 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // This branch creates nothing; it returns whatever SoundEffect the scope already
            // holds, so a SoundEffect definition must be registered or the lookup fails.
            s.get<SoundEffect>()
        }
        4 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            TaserBackgroundRepository(
                dao = s.get<SettingsStore>(),
            )
        }
        5 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // The delegate is resolved from the scope, so a TaserBackgroundRepository definition
            // has to be registered alongside this one.
            CachedTaserBackgroundRepository(
                delegate = s.get<TaserBackgroundRepository>(),
            )
        }
        6 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Returns the scope's existing cached repository rather than wrapping a new delegate.
            s.get<CachedTaserBackgroundRepository>()
        }
        7 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            PrankSound(
            )
        }
        8 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            PrankEffect(
                sound = s.get<PrankSound>(),
            )
        }
        9 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Resolves the existing PrankEffect, so every caller shares whatever instance the
            // scope keeps for it.
            s.get<PrankEffect>()
        }
        10 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            BackgroundSource(
                dao = s.get<SettingsStore>(),
            )
        }
        11 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            CachedBackgroundSource(
                delegate = s.get<BackgroundSource>(),
            )
        }
        12 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // The database name passed here fixes the on-disk file; changing it opens a different,
            // empty database.
            Room.databaseBuilder(
                s.androidContext(),
                AppDatabase::class.java,
                "TimeBomb Prank",
            ).build()
        }
        13 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Hands out the registered CachedBackgroundSource rather than building one.
            s.get<CachedBackgroundSource>()
        }
        14 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            Notifier(
            )
        }
        15 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            Scheduler(
                notifier = s.get<Notifier>(),
            )
        }
        16 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Returns the Scheduler already held by the scope.
            s.get<Scheduler>()
        }
        17 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Needs both CallModelDao and FeatureFlags registered; resolution fails if either is
            // missing.
            Analytics(
                dao = s.get<CallModelDao>(),
                videoDownloader = s.get<FeatureFlags>(),
            )
        }
        18 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            Logger2(
                repository = s.get<Analytics>(),
            )
        }
        19 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Returns the registered Logger2 instance.
            s.get<Logger2>()
        }
        20 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // The DAO comes from whatever AppDatabase the scope holds, so it depends on the
            // database definition above.
            s.get<AppDatabase>().getCallDao()
        }
        21 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // The engine is built from the settings store, so the settings definition must be
            // resolvable first.
            AudioEngine(
                sound = s.get<SettingsStore>(),
            )
        }
        22 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            PlaybackController(
                engine = s.get<AudioEngine>(),
            )
        }
        23 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Returns the registered PlaybackController.
            s.get<PlaybackController>()
        }
        24 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            BackgroundRepository(
                dao = s.get<SettingsStore>(),
            )
        }
        25 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            CachedBackgroundRepository(
                delegate = s.get<BackgroundRepository>(),
            )
        }
        26 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            // Returns the registered CachedBackgroundRepository.
            s.get<CachedBackgroundRepository>()
        }
        27 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = CoreModule.module
            VolumeController(
            )
        }
        28 -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            // From here on the branches read the network module reference instead of the core one.
            val sub = NetworkModule.module
            Vibrations(
                application = s.androidApplication(),
            )
        }
        else -> {
            val s = scope as Scope
            val p = params as ParametersHolder
            val sub = NetworkModule.module
            // Fallback for every index not matched above.
            ConsentForm2(
                application = s.androidApplication(),
            )
        }
    }
}
