package com.pelnemex.bomb.gun.sound.simulator.prank.data.local

import dao.ConfigFactory
import dao.ConfigSource
import app.invalidation.c_2
import app.invalidation.m_2
import app.invalidation.z_2
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import k5.e_2
import persistence.OpenHelperDelegate

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile, so the unlocked first read in getCallDao sees an instance that another thread has
     * finished publishing.
     */
    @Volatile
    @JvmField
    var _callDao: ConfigFactory? = null

    override fun d(): m_2 {
        // There are no shadow tables or views. Only the "callModel" table is tracked.
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return m_2(
            this, _shadowTablesMap, _viewTables,
            "callModel"
        )
    }

    override fun e(open_helper_configuration: c_2): e_2 {
        val open_helper = z_2(
            open_helper_configuration,
            OpenHelperDelegate(this, 1, 1),
            "033370e372915f1fe856d7cadd47bb5f", "3195a96f2414160de09c4999f5d64bff"
        )
        val _sqliteConfig: k5.c_2 = k5.c_2(
            open_helper_configuration.a,
            open_helper_configuration.b,
            open_helper,
            false,
            false
        )
        return open_helper_configuration.c.c(_sqliteConfig)
    }

    override fun f(autoMigrationSpecs: LinkedHashMap<Class<Any?>?, Any?>?): List<g5.b_2> {
        // No auto-migrations are supplied.
        return Arrays.asList()
    }

    override fun h(): Set<Class<*>> {
        return HashSet()
    }

    override fun i(): MutableMap<Class<out Any?>?, MutableList<Class<out Any?>?>?> {
        val _typeConvertersMap: MutableMap<Class<out Any?>?, MutableList<Class<out Any?>?>?> =
            HashMap<Class<out Any?>?, MutableList<Class<out Any?>?>?>()
        // ConfigSource is registered with an empty converter list.
        _typeConvertersMap.put(ConfigSource::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking. The fast path skips the lock once the DAO exists. The second null
     * check inside the lock stops two threads from each creating a ConfigFactory.
     */
    override fun getCallDao(): ConfigSource {
        if (_callDao != null) {
            return _callDao!!
        } else {
            synchronized(this) {
                if (_callDao == null) {
                    _callDao = ConfigFactory(this)
                }
                return _callDao!!
            }
        }
    }
}
