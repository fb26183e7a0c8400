/*
 * Maps the callModel table for a Room database. getCallModels runs a caller-supplied query and
 * builds one CallModel per cursor row, found by column name, while insertAdapter holds the INSERT
 * and binds one CallModel's seven fields to it.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel

/**
 * Room's implementation of [CallModelDao]; the columns follow CallModel's fields in order.
 */
class CallModelDao_Impl(val database: RoomDatabase) : CallModelDao {

    /**
     * INSERT OR ABORT makes a row whose id already exists fail with a constraint error instead of
     * replacing it.
     */
    val insertAdapter = object : EntityInsertionAdapter<CallModel>(database) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `callModel` (`id`,`name`,`avatar`,`video`,`duration`,`location`,`tracking`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CallModel) {
            // Placeholders are 1-based and follow the column list: id is 1, tracking is 7.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.avatar)
            statement.bindString(4, entity.video)
            statement.bindLong(5, entity.duration)
            statement.bindString(6, entity.location)
            statement.bindString(7, entity.tracking)
        }
    }

    /**
     * The query must select all seven columns under these names, or getColumnIndexOrThrow throws
     * IllegalArgumentException; the list is presized to the row count.
     */
    override fun getCallModels(query: SupportSQLiteQuery): List<CallModel> =
        database.query(query).use { cursor ->
            val list = ArrayList<CallModel>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    CallModel(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                        cursor.getString(cursor.getColumnIndexOrThrow("video")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getString(cursor.getColumnIndexOrThrow("location")),
                        cursor.getString(cursor.getColumnIndexOrThrow("tracking")),
                    )
                )
            }
            list
        }
}
