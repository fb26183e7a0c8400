/*
 * Declares the Room database for call records and its one DAO accessor.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.local

import androidx.room.RoomDatabase
import dao.CallModelDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getCallDao(): CallModelDao
}
