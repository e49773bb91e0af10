// Adapter: DatabaseCalls.perform (R8's wi5.e), Room's performSuspending(db, isReadOnly,
// inTransaction, block) with the block first: the block is a merged DAO-body lambda (Mapper) that
// gets the connection wrapped as ConnectionRef.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.withTransaction

object DatabaseCalls {
    suspend fun perform(block: Mapper, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        performSuspending(db, isReadOnly, inTransaction) { connection -> block.invoke(ConnectionRef(connection)) }
}

/** Room's withTransaction (RoomDatabase.withTransaction), as SnapshotCoroutine calls it. */
object TransactionRunner {
    suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
}

/** A DAO body whose result has the type [T] (what wi5.e gives back). */
interface ResultMapper<T> : Mapper

/** DatabaseCalls.perform under its R8 name (AgentRunJob, AgentSyncTask, the task screens). */
object wi5 {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> e(block: Mapper, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): T =
        DatabaseCalls.perform(block, db, isReadOnly, inTransaction) as T

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> e(block: ResultMapper<T>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): T =
        DatabaseCalls.perform(block, db, isReadOnly, inTransaction) as T
}
