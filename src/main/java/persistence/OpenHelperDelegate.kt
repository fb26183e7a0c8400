package persistence

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelnemex.bomb.gun.sound.simulator.prank.data.local.AppDatabase_Impl

/**
 * Room's open callback of AppDatabase [version]: creates and drops the callModel table and hands
 * the opened database to [database]. AppDatabase has the one [kind] 1.
 */
class OpenHelperDelegate(
    private val database: AppDatabase_Impl,
    version: Int,
    val kind: Int,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // onValidateSchema always reports valid, so Room never compares this table with what the
        // app expects; keep the column list and types in step with the model by hand.
        db.execSQL("CREATE TABLE IF NOT EXISTS `callModel` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `video` TEXT NOT NULL, `duration` INTEGER NOT NULL, `location` TEXT NOT NULL, `tracking` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `callModel`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Runs on every open, so the database object receives the connection each time.
        database.onOpenDatabase(db)
    }

    /**
     * Always valid: an existing table of a different shape is never detected here, and Room then
     * opens it as it is.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
