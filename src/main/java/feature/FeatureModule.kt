/*
 * Koin module whose definitions are supplied by ModuleInitializer(0).
 */
package feature

import app.di.ModuleInitializer
import org.koin.dsl.module

val featureModule = module(moduleDeclaration = ModuleInitializer(0))
