package app.modules

import app.di.ModuleInitializer
import org.koin.dsl.module

/** The repositories and their sources. */
object CoreModule {
    /**
     * The number picks which definitions ModuleInitializer declares, so 1 to 3 must stay paired
     * with these modules.
     */
    val module = module(moduleDeclaration = ModuleInitializer(1))
}

/** The device helpers: vibration, sound, torch, video. */
object DeviceModule {
    val module = module(moduleDeclaration = ModuleInitializer(2))
}

/** The screens' view models. */
object ViewModelModule {
    val module = module(moduleDeclaration = ModuleInitializer(3))
}
