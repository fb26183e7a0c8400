/*
 * Concrete Room database with one table, callModel, and one DAO. createOpenHelper builds the
 * SQLite open helper from the configuration Room passes in, and hands OpenHelperDelegate this
 * database. onOpenDatabase stores an opened connection and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch only callModel. getCallDao lazily builds one
 * CallModelDao_Impl that all callers share. clearAllTables empties that single table.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.CallModelDao
import dao.CallModelDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import persistence.OpenHelperDelegate

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so a DAO stored inside the lock in getCallDao is seen by threads that take the
     * unlocked fast path.
     */
    @Volatile
    @JvmField
    var _callDao: CallModelDao_Impl? = null

    /**
     * There are no shadow tables or views, so both maps stay empty and callModel is the only table
     * watched for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables,
            "callModel"
        )
    }

    override fun createOpenHelper(open_helper_configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val open_helper = RoomOpenHelper(
            open_helper_configuration,
            OpenHelperDelegate(this, 1, 1),
            "033370e372915f1fe856d7cadd47bb5f", "3195a96f2414160de09c4999f5d64bff"
        )
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(
            open_helper_configuration.context,
            open_helper_configuration.name,
            open_helper,
            false,
            false
        )
        // Creation goes to whatever factory the database builder supplied, so the concrete SQLite
        // implementation is chosen outside this class.
        return open_helper_configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No auto-migrations are declared, so the spec map is ignored and an empty list is returned.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        // CallModelDao is registered with an empty converter list.
        _typeConvertersMap.put(CallModelDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking. The fast path skips the lock once the DAO exists. The second null
     * check inside the lock stops two threads from each creating a CallModelDao_Impl.
     */
    override fun getCallDao(): CallModelDao {
        if (_callDao != null) {
            return _callDao!!
        } else {
            synchronized(this) {
                if (_callDao == null) {
                    _callDao = CallModelDao_Impl(this)
                }
                return _callDao!!
            }
        }
    }

    /**
     * Must run off the main thread, because assertNotMainThread throws otherwise. Rows are deleted
     * but the table schema stays.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        openHelper.writableDatabase.execSQL("DELETE FROM `callModel`")
    }

    /** Called by OpenHelperDelegate.onOpen: keeps the opened database and starts tracking its tables. */
    fun onOpenDatabase(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
