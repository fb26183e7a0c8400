package app.di

import dao.CallModelDao
import androidx.room.Room
import app.media.CallModelRepository
import app.media.LightSaberRepository
import app.media.BackgroundRepository
import app.media.BackgroundSource
import app.media.GunBackgroundDataSourceImpl
import app.media.SaberBackgroundDataSourceImpl
import app.media.TaserBackgroundDataSourceImpl
import app.media.CallModelDataSourceImpl
import app.media.TimerBombRepository
import app.media.LightSaberDataSourceImpl
import app.media.TaserSoundDataSourceImpl
import app.media.TaserSoundRepository
import app.media.TimerBombDataSourceImpl
import app.media.GunDataSourceImpl
import app.media.TaserBackgroundRepository
import app.media.GunRepository
import app.settings.SettingsStore
import app.viewmodel.OnboardingNativeAdViewModel
import app.wallpaper.SoundPlayer
import app.wallpaper.Vibrations
import org.koin.android.ext.koin.androidApplication
import app.media.VideoDownloadContext
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// Dependency definitions, selected by index; some entries hand out an already registered instance.
class ModuleDefinition(
    val index: Int,
) : (Any, Any) -> Any {

    /**
     * The index picks which definition runs; indices from 28 up all fall through to the last two
     * branches, and any index above 28 yields a SoundPlayer rather than failing.
     */
    override fun invoke(scope: Any, params: Any): Any = when (index) {
        0 -> {
            OnboardingNativeAdViewModel(
            )
        }
        1 -> {
            // The scope cast throws ClassCastException if the caller passes anything other than a
            // Koin Scope.
            val s = scope as Scope
            SettingsStore(
                context = s.androidContext(),
            )
        }
        2 -> {
            val s = scope as Scope
            GunDataSourceImpl(
                delegate = s.get<GunRepository>(),
            )
        }
        3 -> {
            val s = scope as Scope
            // This branch creates nothing; it returns whatever GunDataSourceImpl the scope already
            // holds, so a GunDataSourceImpl definition must be registered or the lookup fails.
            s.get<GunDataSourceImpl>()
        }
        4 -> {
            val s = scope as Scope
            TaserBackgroundRepository(
                settings = s.get<SettingsStore>(),
            )
        }
        5 -> {
            val s = scope as Scope
            // The delegate is resolved from the scope, so a TaserBackgroundRepository definition
            // has to be registered alongside this one.
            TaserBackgroundDataSourceImpl(
                delegate = s.get<TaserBackgroundRepository>(),
            )
        }
        6 -> {
            val s = scope as Scope
            // Returns the scope's existing TaserBackgroundDataSourceImpl, not a new wrapper.
            s.get<TaserBackgroundDataSourceImpl>()
        }
        7 -> {
            TaserSoundRepository(
            )
        }
        8 -> {
            val s = scope as Scope
            TaserSoundDataSourceImpl(
                delegate = s.get<TaserSoundRepository>(),
            )
        }
        9 -> {
            val s = scope as Scope
            // Resolves the existing TaserSoundDataSourceImpl, so every caller shares whatever
            // instance the scope keeps for it.
            s.get<TaserSoundDataSourceImpl>()
        }
        10 -> {
            val s = scope as Scope
            BackgroundSource(
                settings = s.get<SettingsStore>(),
            )
        }
        11 -> {
            val s = scope as Scope
            SaberBackgroundDataSourceImpl(
                delegate = s.get<BackgroundSource>(),
            )
        }
        12 -> {
            val s = scope as Scope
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
            // Hands out the registered SaberBackgroundDataSourceImpl rather than building one.
            s.get<SaberBackgroundDataSourceImpl>()
        }
        14 -> {
            TimerBombRepository(
            )
        }
        15 -> {
            val s = scope as Scope
            TimerBombDataSourceImpl(
                delegate = s.get<TimerBombRepository>(),
            )
        }
        16 -> {
            val s = scope as Scope
            // Returns the TimerBombDataSourceImpl already held by the scope.
            s.get<TimerBombDataSourceImpl>()
        }
        17 -> {
            val s = scope as Scope
            // Needs both CallModelDao and VideoDownloadContext registered; resolution fails if
            // either is missing.
            CallModelRepository(
                dao = s.get<CallModelDao>(),
                videoDownloadContext = s.get<VideoDownloadContext>(),
            )
        }
        18 -> {
            val s = scope as Scope
            CallModelDataSourceImpl(
                repository = s.get<CallModelRepository>(),
            )
        }
        19 -> {
            val s = scope as Scope
            // Returns the registered CallModelDataSourceImpl instance.
            s.get<CallModelDataSourceImpl>()
        }
        20 -> {
            val s = scope as Scope
            // The DAO comes from whatever AppDatabase the scope holds, so it depends on the
            // database definition above.
            s.get<AppDatabase>().getCallDao()
        }
        21 -> {
            val s = scope as Scope
            // The repository is built from the settings store, so the settings definition must be
            // resolvable first.
            LightSaberRepository(
                settings = s.get<SettingsStore>(),
            )
        }
        22 -> {
            val s = scope as Scope
            LightSaberDataSourceImpl(
                delegate = s.get<LightSaberRepository>(),
            )
        }
        23 -> {
            val s = scope as Scope
            // Returns the registered LightSaberDataSourceImpl.
            s.get<LightSaberDataSourceImpl>()
        }
        24 -> {
            val s = scope as Scope
            BackgroundRepository(
                settings = s.get<SettingsStore>(),
            )
        }
        25 -> {
            val s = scope as Scope
            GunBackgroundDataSourceImpl(
                delegate = s.get<BackgroundRepository>(),
            )
        }
        26 -> {
            val s = scope as Scope
            // Returns the registered GunBackgroundDataSourceImpl.
            s.get<GunBackgroundDataSourceImpl>()
        }
        27 -> {
            GunRepository(
            )
        }
        28 -> {
            val s = scope as Scope
            Vibrations(
                application = s.androidApplication(),
            )
        }
        else -> {
            val s = scope as Scope
            // Fallback for every index not matched above.
            SoundPlayer(
                application = s.androidApplication(),
            )
        }
    }
}
