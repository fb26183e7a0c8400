package dao

import androidx.sqlite.db.SupportSQLiteQuery
import com.pelnemex.bomb.gun.sound.simulator.prank.data.model.CallModel

/**
 * DAO of the callModel table (the callers the user added). CallModelDao_Impl is written by hand
 * the way Room generates it.
 */
interface CallModelDao {
    /** Runs a SELECT on callModel and reads every row as a CallModel. */
    fun getCallModels(query: SupportSQLiteQuery): List<CallModel>
}
