package com.pelnemex.bomb.gun.sound.simulator.prank.data.local

import android.content.Context
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Background
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CrackWallpaper
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.ElectricFire
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.Gun
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.LightSaber
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserBackground
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TaserSound
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.TimerBomb
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.Callable

/**
 * Reads a list shipped with the app (assets/data); kind picks it: 0 the guns, 1 the light sabers,
 * 2 and 3 the gun backgrounds, 5 the light saber backgrounds, 6 the taser sounds, 7 the timer
 * bombs, 8 and 9 the taser backgrounds, 10 the electric / fire effects, 11 the crack wallpapers,
 * 12 the app's own fake callers.
 */
class BundledListReader(val kind: Int) : Callable<List<Any>>, KoinComponent {
    override fun call(): List<Any> {
        // Kinds that are not listed, including 4 and 5, read the saber backgrounds. Kinds 2 and 3
        // read the same file, and so do 8 and 9.
        val (file, itemClass) = when (kind) {
            0 -> "data/guns.json" to Gun::class.java
            1 -> "data/light_sabers.json" to LightSaber::class.java
            2, 3 -> "data/gun_backgrounds.json" to Background::class.java
            6 -> "data/taser_sounds.json" to TaserSound::class.java
            7 -> "data/timer_bombs.json" to TimerBomb::class.java
            8, 9 -> "data/taser_backgrounds.json" to TaserBackground::class.java
            10 -> "data/electric_fire.json" to ElectricFire::class.java
            11 -> "data/crack_wallpapers.json" to CrackWallpaper::class.java
            12 -> "data/call_models.json" to CallModel::class.java
            else -> "data/saber_backgrounds.json" to Background::class.java
        }
        // Needs a Context in the Koin graph. The whole asset is read into memory, and a missing
        // file throws out of call.
        val json = get<Context>().assets.open(file).bufferedReader().readText()
        // KotlinJsonAdapterFactory maps JSON keys to the Kotlin properties of itemClass by
        // reflection. A new Moshi is built on every call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(List::class.java, itemClass)
        // The !! throws when the file holds the JSON literal null. An empty array gives an empty
        // list.
        return moshi.adapter<List<Any>>(type).fromJson(json)!!
    }
}
