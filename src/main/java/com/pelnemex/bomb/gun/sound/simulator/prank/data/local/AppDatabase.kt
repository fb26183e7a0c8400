package com.pelnemex.bomb.gun.sound.simulator.prank.data.local

import dao.ConfigSource
import app.invalidation.x_2

/**
 * Abstract database exposing one DAO. AppDatabase_Impl supplies the concrete implementation.
 */
abstract class AppDatabase : x_2() {
    abstract fun getCallDao(): ConfigSource
}
